/*
 * Two strings that make up a scan record's media part.
 */
package data;

public class MediaEntry {

    public String first;
    public String second;
}
