package standins;

import android.app.Activity;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Stand-in for the system image's window layout tracker. A new listener is sent the activity
 * window's current bounds as its layout info.
 */
public class WindowTracker {

    public final ArrayList<Consumer> listeners = new ArrayList<>();

    public void addWindowLayoutInfoListener(Activity activity, Consumer consumer) {
        listeners.add(consumer);
        consumer.accept(activity.getWindowManager().getCurrentWindowMetrics().getBounds());
    }

    public void removeWindowLayoutInfoListener(Consumer consumer) {
        listeners.remove(consumer);
    }
}
