/*
 * Builds one analytics host. Field initializers create the logger, event logger, clock, config and
 * identity, and then the constructor creates the preferences from the context and initializes the
 * three hosted components. The static require methods let callers confirm that a component exists
 * and is initialized before they use it, and each throws IllegalStateException otherwise.
 */
package analytics;

import android.content.Context;

import clock.TimeSource;

import java.util.HashSet;

/**
 * The analytics host that the app creates. It creates and initializes its components.
 */
public class MeasurementHost {

    public final SessionPrefs prefs;
    public final AnalyticsLogger logger = new AnalyticsLogger(this);
    public final EventLogger eventLogger = new EventLogger(this);
    public final TimeSource clock = new TimeSource();
    public final Config config = new Config();
    private final Identity identity = new Identity();
    private final boolean enabled;

    public MeasurementHost(Context context, boolean enabled) {
        this.enabled = enabled;
        // Made here rather than in a field initializer because it needs the context.
        prefs = new SessionPrefs(this, context);
        prefs.initialize();
        logger.initialize();
        eventLogger.initialize();
    }

    public Identity getIdentity() {
        return identity;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static void requireStarted(SessionPrefs prefs) {
        requireReady(prefs);
    }

    public static void requireInitialized(AnalyticsLogger logger) {
        requireReady(logger);
    }

    public static void requireActive(EventLogger eventLogger) {
        requireReady(eventLogger);
    }

    /**
     * A null component fails first with its own message, so a component that was never created can
     * be told apart from one that was never initialized.
     */
    private static void requireReady(HostedComponent component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
        component.checkInitialized();
    }

    /**
     * The feature flags switched on for this host; none by default.
     */
    public static class Config {

        public final HashSet<String> enabledFlags = new HashSet<>();

        public boolean isFlagEnabled(String appId, String flag) {
            return enabledFlags.contains(flag);
        }
    }
}
