/*
 * The text of an alarm's open or close time in a scan record.
 */
package data;

public class TimeEntry {

    public String text;
}
