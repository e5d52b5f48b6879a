/*
 * One record shape serves three kinds of detail. The seven-string and alarm constructors both
 * chain to the private five-string one and then add either two strings or two times. The
 * notification constructor sets only the alert record, the two texts and the four lists, and an
 * alert nested in a notification is itself a DetailRecord.
 */
package model;

import java.util.List;

import time.TimeValue;

/**
 * The detail of a scanned code: an alert, a notification's content or an alarm. Each constructor
 * keeps its own arguments; the other fields stay null.
 */
public class DetailRecord {

    public String first;
    public String second;
    public String third;
    public String fourth;
    public String fifth;
    public String sixth;
    public String seventh;
    public TimeValue openTime;
    public TimeValue closeTime;
    public DetailRecord alert;
    public String primaryText;
    public String secondaryText;
    public List actions;
    public List buttons;
    public List tags;
    public List favorites;

    public DetailRecord(String first, String second, String third, String fourth, String fifth, String sixth, String seventh) {
        this(first, second, third, fourth, fifth);
        this.sixth = sixth;
        this.seventh = seventh;
    }

    /**
     * A call with literal nulls in the last two places must cast them, since this constructor and
     * the seven-string one would both match.
     */
    public DetailRecord(String first, String second, String third, String fourth, String fifth, TimeValue openTime, TimeValue closeTime) {
        this(first, second, third, fourth, fifth);
        this.openTime = openTime;
        this.closeTime = closeTime;
    }

    /**
     * The lists are kept by reference, so later changes made by the caller show here.
     */
    public DetailRecord(DetailRecord alert, String primaryText, String secondaryText, List actions, List buttons, List tags, List favorites) {
        this.alert = alert;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.actions = actions;
        this.buttons = buttons;
        this.tags = tags;
        this.favorites = favorites;
    }

    private DetailRecord(String first, String second, String third, String fourth, String fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
