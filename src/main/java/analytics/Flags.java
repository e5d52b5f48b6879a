package analytics;

/**
 * The named feature flags that a host's config may switch on.
 */
public final class Flags {

    /**
     * Passed as the flag argument to Config.isFlagEnabled; it stays off until added to
     * enabledFlags.
     */
    public static final String sessionElapsedTime = "session_elapsed_time";

    private Flags() {
    }
}
