package data;

import android.graphics.Point;

/**
 * A scanned code's record, as the scanner fills it. A part that the code lacks stays null.
 */
public class ScanRecord {

    public CardEntry card;
    public MediaEntry media;
    public CustomEntry custom;
    public NotificationEntry notification;
    public UrlEntry url;
    public ActionEntry action;
    public ButtonEntry button;
    public CampaignEntry campaign;
    public AlarmEntry alarm;
    public Point[] corners;
    public byte[] payload;
    public String messageText;
    public String channelId;
    /**
     * Numeric fields have no null state and stay 0 when the scanner leaves them unset.
     */
    public int priority;
    public int sourceType;
}
