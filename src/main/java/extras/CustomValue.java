/*
 * The custom part of a scanned code: three strings and an int kind, all fixed when it is built.
 */
package extras;

public class CustomValue {

    public final String first;
    public final String second;
    public final String third;
    public final int kind;

    public CustomValue(String first, String second, String third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }
}
