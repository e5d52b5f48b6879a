package model;

import extras.CustomValue;

import media.MediaValue;

import values.ActionValue;
import values.ButtonValue;
import values.CampaignValue;
import values.CardValue;

/**
 * The typed values of a scanned code; each is null when the code lacks that part.
 */
public interface ValueSource {

    CardValue getCardData();

    MediaValue getMediaInfo();

    CustomValue getCustomData();

    DetailRecord getNotificationContent();

    /**
     * Same type as getMediaInfo, so a URL and media info are told apart only by which getter
     * returns them.
     */
    MediaValue getUrl();

    ActionValue getActionInfo();

    CampaignValue getCampaignInfo();

    DetailRecord getAlarmInfo();

    ButtonValue getButtonInfo();
}
