/*
 * The four strings of a scanned code's button part, shaped like ButtonEntry but held in final
 * fields.
 */
package values;

public class ButtonValue {

    public final String first;
    public final String second;
    public final String third;
    public final String fourth;

    public ButtonValue(String first, String second, String third, String fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
