/*
 * Exercises NotificationParams built from a message Bundle. It covers typed reads of gcm.n keys
 * and light and vibrate arrays parsed from JSON strings. It also covers text localized through a
 * resource key and format arguments, and filtering down to the analytics and sender keys. The last
 * test reads and removes messages kept in SharedPreferences under their ids, with a
 * comma-separated id list, after setting ContextHolder.appContext.
 */
package messaging.notification;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;

import data.ContextHolder;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageDataTest {

    /**
     * Takes keys and values in turn, so an odd number of strings would index past the end of the
     * array.
     */
    private static NotificationParams params(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new NotificationParams(bundle);
    }

    @Test
    public void readsTypedValues() {
        NotificationParams p = params("gcm.notification.title", "Hi", "gcm.n.count", "5", "gcm.n.bad", "x",
                "gcm.n.on", "TRUE", "gcm.n.list", "[1,2]", "gcm.n.event_time", "123", "gcm.notification.e", "1");
        // The title was stored under the gcm.notification prefix but is found through the gcm.n
        // key.
        assertEquals("Hi", p.getRawString("gcm.n.title"));
        assertEquals(Integer.valueOf(5), p.getIntValue("gcm.n.count"));
        // A value that does not parse as an int gives null rather than an exception.
        assertNull(p.getIntValue("gcm.n.bad"));
        // Upper-case TRUE counts as true, and a missing key gives false.
        assertTrue(p.getBooleanValue("gcm.n.on"));
        assertFalse(p.getBooleanValue("gcm.n.missing"));
        assertEquals(2, p.getJsonArrayValue("gcm.n.list").length());
        assertNull(p.getJsonArrayValue("gcm.n.bad"));
        // The string 123 comes back as a Long.
        assertEquals(Long.valueOf(123), p.getEventTime());
        // The flag check finds gcm.notification.e set to 1. The source is cast back to the Bundle
        // it was built from.
        assertTrue(NotificationParams.hasNotificationFlag((Bundle) p.source));
        // Only the short gcm.n prefix is stripped, and the long form comes back unchanged.
        assertEquals("title", NotificationParams.stripGcmPrefix("gcm.n.title"));
        assertEquals("gcm.notification.title", NotificationParams.stripGcmPrefix("gcm.notification.title"));
    }

    @Test
    public void checksLightSettingsAndVibrateTimings() {
        String key = "gcm.n.light_settings";
        // A six-digit color gets full alpha, so #FF0000 becomes 0xFFFF0000, followed by the two
        // timings. An array with only two entries gives null.
        assertArrayEquals(new int[]{0xFFFF0000, 100, 200}, params(key, "[\"#FF0000\",100,200]").getLightSettings());
        assertNull(params(key, "[\"#FF0000\",100]").getLightSettings());
        // The eight-digit #00000000 gives null, while the six-digit #000000 below becomes opaque
        // black, 0xFF000000.
        assertNull(params(key, "[\"#00000000\",100,200]").getLightSettings());
        assertArrayEquals(new int[]{0xFF000000, 1, 2}, params(key, "[\"#000000\",1,2]").getLightSettings());
        assertArrayEquals(new long[]{10, 20, 30}, params("gcm.n.vibrate_timings", "[10,20,30]").getVibrateTimings());
        // A single vibrate timing is too few and gives null.
        assertNull(params("gcm.n.vibrate_timings", "[10]").getVibrateTimings());
    }

    @Test
    public void localizesText() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // A plain body value is returned as it is, even when a loc key is also present.
        assertEquals("Plain", params("gcm.n.body", "Plain", "gcm.n.body_loc_key", "fileSizeSuffix").getLocalizedString(res, "android", "gcm.n.body"));
        NotificationParams p = params("gcm.n.body_loc_key", "fileSizeSuffix", "gcm.n.body_loc_args", "[\"5\",\"KB\"]");
        // The loc key names a string in the android package, and the two args fill its format to
        // give 5 KB.
        assertEquals("5 KB", p.getLocalizedString(res, "android", "gcm.n.body"));
        // A resource name that is not found gives null.
        assertNull(params("gcm.n.body_loc_key", "noSuchString").getLocalizedString(res, "android", "gcm.n.body"));
        p = params("gcm.n.body_loc_key", "fileSizeSuffix", "gcm.n.body_loc_args", "[\"5\"]");
        // One arg where the format takes two also gives null.
        assertNull(p.getLocalizedString(res, "android", "gcm.n.body"));
    }

    @Test
    public void filtersAnalyticsKeys() {
        // Only from and the google.c.a key are kept, and gcm.n.title is dropped, giving a size of
        // 2.
        Bundle filtered = params("google.c.a.e", "1", "from", "sender", "gcm.n.title", "Hi").filterBundle();
        assertEquals(2, filtered.size());
        assertEquals("sender", filtered.getString("from"));
        assertEquals("1", filtered.getString("google.c.a.e"));
    }

    @Test
    public void readsAndRemovesStoredMessages() {
        // Set before getPreferences is called on a params object that was built with a null
        // source.
        ContextHolder.appContext = RuntimeEnvironment.getApplication();
        NotificationParams p = new NotificationParams(null, 0);
        SharedPreferences prefs = p.getPreferences();
        // The stored JSON has no to field, and the id list ends with a trailing comma.
        prefs.edit().putString("m1", "{\"data\":{\"k\":\"v\"}}").putString("notification_ids", "m0,m1,").commit();
        Map message = (Map) p.getStoredMessage("m1").get("message");
        // The returned message gains the lookup id as its to field, and its data object comes back
        // as a HashMap.
        assertEquals("m1", message.get("to"));
        assertEquals("v", ((HashMap) message.get("data")).get("k"));
        p.removeNotificationId("m1");
        assertFalse(prefs.contains("m1"));
        // Removing m1 deletes its entry and cuts m1 and its comma from the list, leaving m0 and a
        // comma.
        assertEquals("m0,", prefs.getString("notification_ids", null));
        // Once an id is removed, looking it up gives null.
        assertNull(p.getStoredMessage("m1"));
    }
}
