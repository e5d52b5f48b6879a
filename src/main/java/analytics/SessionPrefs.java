/*
 * Persists session values in the private preferences file named analytics.session. Each value is
 * an inner object bound to its key and to this instance's store. The session timeout check
 * compares a timestamp with the stored last activity time.
 */
package analytics;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Session values kept in a preferences file of their own, so that they outlast the process.
 */
public class SessionPrefs extends HostedComponent {

    /**
     * Thirty minutes, since 30 * 60 * 1000 = 1,800,000 ms.
     */
    private static final long SESSION_TIMEOUT_MILLIS = 30 * 60 * 1000L;

    public final SharedPreferences store;
    public final LongValue lastActivityTime = new LongValue("last_activity_time");
    public final LongValue sessionId = new LongValue("session_id");
    public final Flag startPending = new Flag("start_pending");
    public final TextValue referrer = new TextValue("referrer");

    public SessionPrefs(Object host, Context context) {
        super(host);
        store = context.getSharedPreferences("analytics.session", Context.MODE_PRIVATE);
    }

    public boolean isSessionExpired(long timestamp) {
        // A gap exactly equal to the timeout does not count as expired: last activity 1,000,000
        // and timestamp 2,800,000 give 1,800,000, which is not greater. An unset time reads as 0,
        // so any timestamp above 1,800,000 counts as expired.
        return timestamp - lastActivityTime.getValue() > SESSION_TIMEOUT_MILLIS;
    }

    public class LongValue extends Value {

        LongValue(String key) {
            super(key);
        }

        public long getValue() {
            return store.getLong(key, 0L);
        }

        public void setValue(long value) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            store.edit().putLong(key, value).apply();
        }
    }

    public class Flag extends Value {

        Flag(String key) {
            super(key);
        }

        public boolean isFlagSet() {
            return store.getBoolean(key, false);
        }

        public void setFlag(boolean value) {
            store.edit().putBoolean(key, value).apply();
        }
    }

    public class TextValue extends Value {

        TextValue(String key) {
            super(key);
        }

        public String getValue() {
            return store.getString(key, "");
        }
    }

    /**
     * A value stored under its key.
     */
    public abstract static class Value {

        public final String key;

        Value(String key) {
            this.key = key;
        }
    }
}
