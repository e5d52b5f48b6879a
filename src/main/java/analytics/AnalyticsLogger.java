package analytics;

import android.util.Log;

/**
 * Writes the host's log lines under the analytics log tag.
 */
public class AnalyticsLogger extends HostedComponent {

    public final Debug debug = new Debug();

    public AnalyticsLogger(Object host) {
        super(host);
    }

    /**
     * The tag every Debug line is written under; Debug reads it through its enclosing logger
     * instance.
     */
    public String getTag() {
        return "Analytics";
    }

    /**
     * Writes at DEBUG level.
     */
    public class Debug {

        public void log(String message) {
            Log.d(getTag(), message);
        }

        public void logValue(long value, String message) {
            log(message + ": " + value);
        }
    }
}
