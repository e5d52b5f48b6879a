/*
 * Checks how consent settings are written: "1" followed by one ConsentSource code per ConsentType,
 * in declaration order.
 */
package messaging.notification;

import static org.junit.Assert.assertEquals;

import analytics.ConsentSource;
import analytics.ConsentType;

import java.util.EnumMap;

import org.junit.Test;

public class ConsentTest {

    @Test
    public void encodesEachConsentSource() {
        NotificationParams p = new NotificationParams(16);
        // The asserted mapping is -30 to TCF, -20 to API, -10 to MANIFEST and 30 to
        // INITIALIZATION, which gives 1tami.
        p.setConsentStatus(ConsentType.AD_STORAGE, -30);
        p.setConsentStatus(ConsentType.ANALYTICS_STORAGE, -20);
        p.setConsentStatus(ConsentType.AD_USER_DATA, -10);
        p.setConsentStatus(ConsentType.AD_PERSONALIZATION, 30);
        assertEquals("1tami", p.toString());
        p.setConsentStatus(ConsentType.AD_STORAGE, 0);
        // 0 also gives API and 7 gives UNSET, while the untouched second type keeps its a.
        p.setConsentStatus(ConsentType.AD_USER_DATA, 7);
        assertEquals("1aa-i", p.toString());
        assertEquals("1----", new NotificationParams(16).toString());
    }

    @Test
    public void copiesTheCallersMap() {
        EnumMap<ConsentType, ConsentSource> map = new EnumMap<>(ConsentType.class);
        map.put(ConsentType.AD_USER_DATA, ConsentSource.MANIFEST);
        NotificationParams p = new NotificationParams(map);
        // Added after construction, so its absence from the string shows that the constructor
        // copied the map.
        map.put(ConsentType.AD_STORAGE, ConsentSource.API);
        p.putConsent(ConsentType.AD_PERSONALIZATION, ConsentSource.TCF);
        assertEquals("1--mt", p.toString());
    }
}
