package values;

public class FavoriteValue {

    public final String first;
    public final String second;

    /**
     * Stored as passed; the fields are final and never change after this.
     */
    public FavoriteValue(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
