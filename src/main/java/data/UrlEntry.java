/*
 * Two strings that make up a scan record's url part.
 */
package data;

public class UrlEntry {

    public String first;
    public String second;
}
