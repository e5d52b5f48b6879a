/*
 * Drives NotificationParams as a callback for three plugin targets: a video player event sink, a
 * method channel reply and WebView settings. Each test checks what its target received.
 */
package messaging.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.flutter.plugins.videoplayer.QueuingEventSink;

import java.util.Map;

import org.junit.Test;

import standins.DartReply;
import standins.WebSettingsStandIn;

public class PluginCallbacksTest {

    @Test
    public void sendsTheInitializedEvent() {
        QueuingEventSink sink = new QueuingEventSink();
        NotificationParams p = new NotificationParams(sink, 0);
        p.notifyInitialized(640, 480, 9000L, 0);
        // The second event, with rotation 90, carries rotationCorrection. The first, with rotation
        // 0, leaves the key out, as the check on the next lines shows.
        p.notifyInitialized(640, 480, 9000L, 90);
        Map first = (Map) sink.queue.get(0);
        assertEquals(Map.of("event", "initialized", "width", 640, "height", 480, "duration", 9000L), first);
        assertFalse(first.containsKey("rotationCorrection"));
        assertEquals(90, ((Map) sink.queue.get(1)).get("rotationCorrection"));
    }

    @Test
    public void repliesToThePermissionRequest() {
        DartReply reply = new DartReply();
        NotificationParams p = new NotificationParams(reply, 0);
        // complete hands the granted flag over as the reply's result, and onRequestInProgress
        // answers with the error code permissionRequestInProgress.
        p.complete(true);
        assertEquals(true, reply.result);
        p.onRequestInProgress();
        assertEquals("permissionRequestInProgress", reply.errorCode);
    }

    @Test
    public void enablesPayments() {
        WebSettingsStandIn settings = new WebSettingsStandIn();
        // The payment flag is passed straight on to the settings object given at construction.
        new NotificationParams(settings, 0).setPaymentEnabled(true);
        assertTrue(settings.paymentRequestEnabled);
    }
}
