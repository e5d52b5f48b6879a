/*
 * Five strings plus open and close times of a scan record's alarm.
 */
package data;

public class AlarmEntry {

    public String first;
    public String second;
    public String third;
    public String fourth;
    public String fifth;
    public TimeEntry openTime;
    public TimeEntry closeTime;
}
