package io.flutter.plugins.videoplayer;

import java.util.ArrayList;

/**
 * Stand-in for the video player plugin's event sink. It queues each event, in order, as the sink
 * does until the Dart side listens.
 */
public class QueuingEventSink {

    public final ArrayList<Object> queue = new ArrayList<>();

    public void success(Object event) {
        queue.add(event);
    }
}
