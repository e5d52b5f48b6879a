package standins;

import channel.ReplyHandler;

/**
 * Stand-in for the Dart side's reply to a method channel call: it keeps what it was given.
 */
public class DartReply implements ReplyHandler {

    public Object result;
    public String errorCode;
    public String errorMessage;
    public Object errorDetails;

    @Override
    public void success(Object result) {
        this.result = result;
    }

    @Override
    public void error(String code, String message, Object details) {
        errorCode = code;
        errorMessage = message;
        errorDetails = details;
    }
}
