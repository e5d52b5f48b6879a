/*
 * Converts a ScanRecord and its nested entries into value objects through NotificationParams
 * getters. The tests check that fields copy across and that the media and URL values get their
 * kinds. They also check that null array elements are dropped and that a record with no parts
 * gives null from every part getter. Notification content is rebuilt on each call, so a change to
 * the entry after one read shows in the next.
 */
package messaging.notification;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Point;
import android.graphics.Rect;

import data.ActionEntry;
import data.AlarmEntry;
import data.AlertEntry;
import data.ButtonEntry;
import data.CampaignEntry;
import data.CardEntry;
import data.CustomEntry;
import data.FavoriteEntry;
import data.MediaEntry;
import data.NotificationEntry;
import data.ScanRecord;
import data.TimeEntry;
import data.UrlEntry;

import java.util.Arrays;
import java.util.List;

import model.DetailRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import values.ActionValue;
import values.ButtonValue;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @Test
    public void turnsEveryPartIntoValues() {
        ScanRecord r = new ScanRecord();
        r.sourceType = 2;
        r.priority = 1;
        r.channelId = "ch";
        r.messageText = "text";
        r.payload = new byte[]{7};
        // Two opposite corners given in no particular order; the bounding rect is built from the
        // smallest and largest x and y.
        r.corners = new Point[]{new Point(5, 40), new Point(30, 10)};
        r.card = new CardEntry();
        r.card.first = "card";
        r.media = new MediaEntry();
        r.media.second = "media";
        r.url = new UrlEntry();
        r.url.first = "https://example.org";
        r.custom = new CustomEntry();
        r.custom.third = "custom";
        r.action = new ActionEntry();
        r.action.first = "go";
        r.action.second = "label";
        r.button = new ButtonEntry();
        r.button.fourth = "button";
        r.campaign = new CampaignEntry();
        r.campaign.fourteenth = "campaign";
        r.alarm = new AlarmEntry();
        r.alarm.fifth = "alarm";
        r.alarm.openTime = new TimeEntry();
        r.alarm.openTime.text = "08:00";
        NotificationEntry n = new NotificationEntry();
        n.alert = new AlertEntry();
        n.alert.seventh = "12:00";
        n.primaryText = "primary";
        // Each of these arrays holds one null, which the converted lists are expected to leave
        // out.
        n.actions = new ActionEntry[]{r.action, null};
        n.buttons = new ButtonEntry[]{null, r.button};
        n.favorites = new FavoriteEntry[]{new FavoriteEntry(), null};
        r.notification = n;
        NotificationParams p = new NotificationParams(r, 0);

        assertEquals(2, p.getSourceType());
        assertEquals(1, p.getPriority());
        assertEquals("ch", p.getChannelId());
        assertEquals("text", p.getMessageText());
        assertArrayEquals(new byte[]{7}, p.getPayload());
        assertEquals(2, p.getCorners().length);
        // Left and right come from the x range 5 to 30, and top and bottom from the y range 10 to
        // 40.
        assertEquals(new Rect(5, 10, 30, 40), p.getBoundingRect());
        assertEquals("card", p.getCardData().first);
        // The media value's kind is 3 and the URL value's kind is 4, although the test sets no
        // kind on either entry.
        assertEquals(3, p.getMediaInfo().kind);
        assertEquals("media", p.getMediaInfo().second);
        assertEquals(4, p.getUrl().kind);
        assertEquals("https://example.org", p.getUrl().first);
        assertEquals("custom", p.getCustomData().third);
        ActionValue action = p.getActionInfo();
        // First and second swap places: the label set as the entry's second field becomes the
        // value's first.
        assertEquals("label", action.first);
        assertEquals("go", action.second);
        assertEquals("button", p.getButtonInfo().fourth);
        assertEquals("campaign", p.getCampaignInfo().fourteenth);
        DetailRecord alarm = p.getAlarmInfo();
        assertEquals("alarm", alarm.fifth);
        assertEquals("08:00", alarm.openTime.text);
        // An unset close time stays null.
        assertNull(alarm.closeTime);
        DetailRecord content = p.getNotificationContent();
        assertEquals("12:00", content.alert.seventh);
        assertEquals("primary", content.primaryText);
        // Of two actions and two buttons, one of each is null, leaving one item in each list. The
        // button kept is the one from the second slot.
        assertEquals(1, content.actions.size());
        assertEquals("button", ((ButtonValue) content.buttons.get(0)).fourth);
        assertEquals(1, content.favorites.size());
        // Unset tags give an empty list, not null.
        assertEquals(List.of(), content.tags);
        // Setting tags after the first read changes the next read.
        n.tags = new String[]{"a", "b"};
        assertEquals(Arrays.asList("a", "b"), p.getNotificationContent().tags);
    }

    @Test
    public void emptyRecordHasNoParts() {
        NotificationParams p = new NotificationParams(new ScanRecord(), 0);
        // An empty record gives null from every part getter, including the bounding rect, which
        // has no corners to work from.
        assertNull(p.getBoundingRect());
        assertNull(p.getCardData());
        assertNull(p.getMediaInfo());
        assertNull(p.getUrl());
        assertNull(p.getCustomData());
        assertNull(p.getActionInfo());
        assertNull(p.getButtonInfo());
        assertNull(p.getCampaignInfo());
        assertNull(p.getAlarmInfo());
        assertNull(p.getNotificationContent());
    }
}
