/*
 * Groups a scanned notification's alert, its repeated parts as arrays, and its two texts.
 */
package data;

public class NotificationEntry {

    public AlertEntry alert;
    public ActionEntry[] actions;
    public ButtonEntry[] buttons;
    public String[] tags;
    public FavoriteEntry[] favorites;
    public String primaryText;
    public String secondaryText;
}
