package channel;

/**
 * A method channel's reply to the Dart side, handed in by the plugin.
 */
public interface ReplyHandler {

    void success(Object result);

    /**
     * The error path, carrying a code, a message and any details for the Dart side.
     */
    void error(String code, String message, Object details);
}
