package capture;

import android.os.CancellationSignal;

/**
 * A capture session's state, guarded by lock, with its pending close work.
 */
public class SessionState {

    public final Object lock = new Object();
    public final CancellationSignal closer = new CancellationSignal();
    public State state = State.IDLE;

    /**
     * Only the state changes here; closer is not cancelled and lock is not taken.
     */
    public void release() {
        state = State.RELEASED;
    }

    /**
     * The session's states in lifecycle order.
     */
    public enum State {
        IDLE,
        PREPARED,
        AWAITING_SURFACES,
        SURFACES_READY,
        OPENING,
        OPENED,
        CLOSING,
        RELEASED
    }
}
