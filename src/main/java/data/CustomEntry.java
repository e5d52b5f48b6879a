/*
 * Three strings that make up a scan record's custom part.
 */
package data;

public class CustomEntry {

    public String first;
    public String second;
    public String third;
}
