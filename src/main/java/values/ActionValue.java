/*
 * An immutable pair of strings for a scanned code's action part.
 */
package values;

public class ActionValue {

    public final String first;
    public final String second;

    public ActionValue(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
