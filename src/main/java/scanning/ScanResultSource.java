package scanning;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * A scanned code as the scanner found it.
 */
public interface ScanResultSource {

    /**
     * Read-only view of one scanned code; this interface has no setters.
     */
    int getSourceType();

    int getPriority();

    String getChannelId();

    String getMessageText();

    byte[] getPayload();

    Point[] getCorners();

    Rect getBoundingRect();
}
