/*
 * An IOException for documents that cannot be parsed. The constructor is private, so instances
 * come only from malformed, which keeps the message and cause.
 */
package errors;

import java.io.IOException;

/**
 * A document that could not be parsed.
 */
public class ContentParseException extends IOException {

    private ContentParseException(String message, Throwable cause) {
        super(message, cause);
    }

    public static ContentParseException malformed(String message, Throwable cause) {
        return new ContentParseException(message, cause);
    }
}
