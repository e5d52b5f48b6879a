package values;

public class CardValue {

    public final String first;
    public final String second;

    /**
     * Both strings are stored as passed; no null check is made.
     */
    public CardValue(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
