/*
 * An immutable time text tagged with an int kind, used for alarm times.
 */
package time;

public class TimeValue {

    public final String text;
    public final int kind;

    public TimeValue(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }
}
