/*
 * Tests registering a window layout listener through reflection. NotificationParams, built with
 * the test's class loader, finds the add and remove methods on a tracker object. It maps each
 * layout info through the given function and passes the result to the consumer. It returns a
 * registration that holds the remove method, the tracker and the consumer.
 */
package messaging.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standins.WindowTracker;

import window.ListenerRegistration;

@RunWith(RobolectricTestRunner.class)
public class WindowLayoutTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final NotificationParams p = new NotificationParams(getClass().getClassLoader(), 0);

    @Test
    public void registersAndRemovesTheListener() throws Exception {
        WindowTracker tracker = new WindowTracker();
        ArrayList<Object> received = new ArrayList<>();
        // The tracker sends the current bounds at once, so the mapped width is in received before
        // the call returns.
        ListenerRegistration registration = p.registerWindowLayoutListener(tracker, received::add, activity, info -> ((Rect) info).width());
        assertEquals(activity.getWindowManager().getCurrentWindowMetrics().getBounds().width(), received.get(0));
        assertEquals(1, tracker.listeners.size());
        // remove is a Method, invoked on the stored tracker with the stored consumer.
        registration.remove.invoke(registration.tracker, registration.consumer);
        assertTrue(tracker.listeners.isEmpty());
    }

    @Test
    public void trackerWithoutTheMethodsThrowsUnwrapped() {
        // An object without the tracker methods throws NoSuchMethodException as it is, not wrapped
        // in another exception.
        assertThrows(NoSuchMethodException.class, () -> p.registerWindowLayoutListener(new Object(), value -> { }, activity, info -> info));
    }
}
