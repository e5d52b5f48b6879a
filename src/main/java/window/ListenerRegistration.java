package window;

import java.lang.reflect.Method;

/**
 * A registered window layout listener with the tracker's method that removes it.
 */
public class ListenerRegistration {

    /**
     * Removing the listener calls this method on tracker, passing consumer.
     */
    public final Method remove;
    public final Object tracker;
    public final Object consumer;

    public ListenerRegistration(Method remove, Object tracker, Object consumer) {
        this.remove = remove;
        this.tracker = tracker;
        this.consumer = consumer;
    }
}
