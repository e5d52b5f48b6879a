/*
 * Shows a caller building a message's data bundle by hand and printing what NotificationParams
 * reads from it: the title, light settings, vibrate timings and event time.
 */
package example;

import android.os.Bundle;

import java.util.Arrays;

import messaging.notification.NotificationParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The caller's part: a message's data bundle as the app receives it, read through NotificationParams.
 * Run with: mvn -B test -Dtest=NotificationExample
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationExample {

    @Test
    public void readMessageData() {
        Bundle data = new Bundle();
        data.putString("gcm.notification.title", "Parcel delivered");
        // Array-valued settings travel as JSON array text inside a single string value.
        data.putString("gcm.n.light_settings", "[\"#00FF00\",500,1000]");
        data.putString("gcm.n.vibrate_timings", "[0,200,100,200]");
        data.putString("gcm.n.event_time", "1765500000000");
        NotificationParams params = new NotificationParams(data);
        // The title is stored under the gcm.notification. prefix but read back by its gcm.n. key.
        System.out.println("title: " + params.getRawString("gcm.n.title"));
        System.out.println("light settings: " + Arrays.toString(params.getLightSettings()));
        System.out.println("vibrate timings: " + Arrays.toString(params.getVibrateTimings()));
        System.out.println("event time: " + params.getEventTime());
    }
}
