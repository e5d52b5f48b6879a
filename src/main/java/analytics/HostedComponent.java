package analytics;

import android.os.Looper;

/**
 * A component of an analytics host. It is ready once initialize() has run.
 */
public class HostedComponent {

    public final Object host;
    private boolean initialized;

    public HostedComponent(Object host) {
        this.host = host;
    }

    public void initialize() {
        initialized = true;
    }

    /**
     * Throws until initialize() has run; once set, initialized is never cleared.
     */
    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /**
     * Throws only on the main looper's thread; a thread with no looper passes.
     */
    public void checkOnWorkerThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
