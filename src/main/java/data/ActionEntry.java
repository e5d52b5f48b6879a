/*
 * A two-string action part of a scan record, set directly.
 */
package data;

public class ActionEntry {

    public String first;
    public String second;
}
