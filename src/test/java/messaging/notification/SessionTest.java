/*
 * Tests session handling in NotificationParams wrapped around an initialized HostedComponent.
 * Starting a session logs a _s event and sets the session id as a user property and in prefs. It
 * follows this with a _ssr event that carries any stored referrer, while activity 29 minutes later
 * starts nothing new. Work must run off the main thread, so most calls go through a single-thread
 * executor and wait for it. A host built with false logs nothing and leaves the start flag
 * pending.
 */
package messaging.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import analytics.EventLogger;
import analytics.Flags;
import analytics.HostedComponent;
import analytics.InitToken;
import analytics.MeasurementHost;

import android.util.Log;

import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /**
     * Time in milliseconds; the expected session id is TIME / 1000, that is 1_700_000_123.
     */
    private static final long TIME = 1_700_000_123_456L;

    private final MeasurementHost host = new MeasurementHost(RuntimeEnvironment.getApplication(), true);
    private final NotificationParams session = sessionOf(host);

    private static NotificationParams sessionOf(MeasurementHost host) {
        HostedComponent component = new HostedComponent(host);
        component.initialize();
        return new NotificationParams(component);
    }

    private static void onWorker(Runnable work) throws Exception {
        // Runs the work on a new single thread and waits for it. get rethrows any failure wrapped
        // in an ExecutionException, so an exception thrown in the work still fails the test.
        Executors.newSingleThreadExecutor().submit(work).get();
    }

    @Test
    public void startsASessionAfterThirtyIdleMinutesOnly() throws Exception {
        String oldId = host.getIdentity().appInstanceId;
        onWorker(() -> session.onSessionEvent(TIME, 5, false));
        // The session id is the event time in whole seconds, set as the _sid property and stored
        // in prefs.
        assertEquals(TIME / 1000, host.eventLogger.properties.get("_sid"));
        assertEquals(TIME / 1000, host.prefs.sessionId.getValue());
        assertFalse(host.prefs.startPending.isFlagSet());
        // Starting the session also replaces the app instance id.
        assertNotEquals(oldId, host.getIdentity().appInstanceId);
        EventLogger.Event event = host.eventLogger.events.get(0);
        assertEquals("_s", event.name);
        assertEquals(TIME / 1000, event.params.getLong("_sid"));
        // Activity 29 minutes later adds no event but moves the last activity time forward.
        onWorker(() -> session.onSessionEvent(TIME + 29 * 60_000, 5, false));
        assertEquals(1, host.eventLogger.events.size());
        assertEquals(TIME + 29 * 60_000, host.prefs.lastActivityTime.getValue());
    }

    @Test
    public void logsTheStoredReferrer() throws Exception {
        // The referrer is written straight into the backing store under the referrer's key before
        // the session starts.
        host.prefs.store.edit().putString(host.prefs.referrer.key, "campaign").commit();
        onWorker(() -> session.startSession(TIME, 5));
        // Index 1 is the _ssr event, logged after _s, with the referrer under _ffr.
        EventLogger.Event event = host.eventLogger.events.get(1);
        assertEquals("_ssr", event.name);
        assertEquals("campaign", event.params.getString("_ffr"));
    }

    @Test
    public void disabledHostLogsNothing() throws Exception {
        MeasurementHost disabled = new MeasurementHost(RuntimeEnvironment.getApplication(), false);
        onWorker(() -> sessionOf(disabled).onSessionEvent(TIME, 5, false));
        assertTrue(disabled.eventLogger.events.isEmpty());
        assertTrue(disabled.prefs.startPending.isFlagSet());
    }

    @Test
    public void startsInTheForegroundWithElapsedTimeByFlag() throws Exception {
        onWorker(session::checkAppForeground);
        // Without the flag, the start event's elapsed value is 0.
        assertEquals(0, host.eventLogger.events.get(0).elapsed);
        // With the last activity reset to 0 and sessionElapsedTime enabled, the next start gives a
        // positive elapsed value.
        host.prefs.lastActivityTime.setValue(0);
        host.config.enabledFlags.add(Flags.sessionElapsedTime);
        onWorker(session::checkAppForeground);
        assertTrue(host.eventLogger.events.get(1).elapsed > 0);
    }

    @Test
    public void refusesTheMainThread() {
        // Called on the test's main thread, the session event throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> session.onSessionEvent(TIME, 5, false));
    }

    @Test
    public void checksTheDebugLogTag() {
        NotificationParams p = new NotificationParams(host, new InitToken());
        assertFalse(p.isDebugLogEnabled());
        // Setting debug level for the host logger's tag through ShadowLog turns the check true.
        ShadowLog.setLoggable(host.logger.getTag(), Log.DEBUG);
        assertTrue(p.isDebugLogEnabled());
    }
}
