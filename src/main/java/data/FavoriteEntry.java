/*
 * Two strings for each favorite listed in a notification entry.
 */
package data;

public class FavoriteEntry {

    public String first;
    public String second;
}
