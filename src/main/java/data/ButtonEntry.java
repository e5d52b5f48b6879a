/*
 * Four strings of a button part of a scan record, set directly.
 */
package data;

public class ButtonEntry {

    public String first;
    public String second;
    public String third;
    public String fourth;
}
