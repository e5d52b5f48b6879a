package analytics;

/**
 * Where a consent setting came from, each with its own code character.
 */
public enum ConsentSource {
    UNSET('-'),
    INITIALIZATION('i'),
    API('a'),
    MANIFEST('m'),
    TCF('t');

    private final char code;

    ConsentSource(char code) {
        this.code = code;
    }

    /**
     * Each source has a distinct character, so one character identifies exactly one source.
     */
    public char code() {
        return code;
    }
}
