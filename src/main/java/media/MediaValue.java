/*
 * An immutable pair of strings tagged with an int kind, which ValueSource returns for both media
 * and url.
 */
package media;

public class MediaValue {

    public final int kind;
    public final String first;
    public final String second;

    public MediaValue(int kind, String first, String second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
