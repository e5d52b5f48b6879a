package analytics;

import java.util.UUID;

/**
 * The app instance's identity within analytics.
 */
public class Identity {

    public String appInstanceId;

    public Identity() {
        resetId();
    }

    /**
     * Replaces the id with a fresh random UUID string; the earlier id is not kept.
     */
    public void resetId() {
        appInstanceId = UUID.randomUUID().toString();
    }
}
