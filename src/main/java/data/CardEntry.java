/*
 * Two strings that make up a scan record's card part.
 */
package data;

public class CardEntry {

    public String first;
    public String second;
}
