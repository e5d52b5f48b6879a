/*
 * Collects analytics user properties and events in memory for the host that owns it, with no
 * readiness or thread check. Properties go into a map keyed by name, and events go into a list in
 * logging order. Both collections are public, so readers take them straight from the fields.
 */
package analytics;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps the user properties by name and the events in the order they are logged.
 */
public class EventLogger extends HostedComponent {

    public final HashMap<String, Object> properties = new HashMap<>();
    public final ArrayList<Event> events = new ArrayList<>();

    public EventLogger(Object host) {
        super(host);
    }

    /**
     * The timestamp and origin are dropped, and a repeated name replaces the earlier value.
     */
    public void setProperty(long timestamp, Object value, String origin, String name) {
        properties.put(name, value);
    }

    public void logEvent(long timestamp, long elapsed, Bundle params, String origin, String name) {
        events.add(new Event(name, origin, params, timestamp, elapsed));
    }

    public static class Event {

        public final String name;
        public final String origin;
        public final Bundle params;
        public final long timestamp;
        public final long elapsed;

        Event(String name, String origin, Bundle params, long timestamp, long elapsed) {
            this.name = name;
            this.origin = origin;
            this.params = params;
            this.timestamp = timestamp;
            this.elapsed = elapsed;
        }
    }
}
