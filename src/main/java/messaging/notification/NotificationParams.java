/*
 * Wraps one untyped source object and exposes a different API depending on what that object is. It
 * reads push-message fields from a Bundle, using either the short or the long key prefix. It also
 * exposes barcode scan fields from a ScanRecord, layout edges from a ListLayoutManager, and
 * session start logic from a HostedComponent. Smaller roles cover consent codes, font-provider
 * queries, XML parsing, reflective window-layout listeners and reply callbacks. Each method casts
 * source to the one type it needs, so it only works on an instance built with a matching source,
 * otherwise it throws ClassCastException. The kind field picks behavior only in onResult and
 * toString.
 */
package messaging.notification;

import analytics.AnalyticsLogger;
import analytics.ConsentSource;
import analytics.ConsentType;
import analytics.EventLogger;
import analytics.Flags;
import analytics.HostedComponent;
import analytics.InitToken;
import analytics.MeasurementHost;
import analytics.SessionPrefs;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;

import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk;

import capture.SessionState;

import channel.ReplyHandler;

import clock.TimeSource;

import components.ComponentCreator;
import components.ComponentLookup;

import data.ActionEntry;
import data.AlarmEntry;
import data.AlertEntry;
import data.ButtonEntry;
import data.CampaignEntry;
import data.CardEntry;
import data.ContextHolder;
import data.CustomEntry;
import data.FavoriteEntry;
import data.LogWriter;
import data.MediaEntry;
import data.NotificationEntry;
import data.ScanRecord;
import data.TimeEntry;
import data.UrlEntry;

import errors.ContentParseException;

import extras.CustomValue;

import feed.XmlDocumentParser;

import fonts.ProviderQuery;

import futures.OutcomeCallback;

import io.flutter.plugins.videoplayer.QueuingEventSink;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.MissingFormatArgumentException;
import java.util.Objects;
import java.util.concurrent.CancellationException;

import kt.NullChecks;
import kt.ValueConsumer;

import layout.ChildBoundsCallback;
import layout.LayoutOwner;
import layout.ListLayoutManager;
import layout.ListLayoutParams;

import layoutinfo.InfoAdapter;

import media.MediaValue;

import model.DetailRecord;
import model.ValueSource;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import parsing.ContentParser;

import quirks.QuirkLookup;

import registrar.FactoryDelegate;

import scanning.ScanResultSource;

import stream.SourceInputStream;

import tasks.ResultListener;
import tasks.TaskHolder;

import time.TimeValue;

import util.MapHelper;

import values.ActionValue;
import values.ButtonValue;
import values.CampaignValue;
import values.CardValue;
import values.FavoriteValue;

import window.ConsumerHandler;
import window.ListenerRegistration;

/**
 * The many interfaces let one instance be handed to several callers. Which of their methods work
 * depends only on the runtime type of source, fixed by the constructor used, plus getPreferences
 * for a null source.
 */
public class NotificationParams implements ChildBoundsCallback, ProviderQuery, com.dexterous.flutterlocalnotifications.PermissionRequestListener, ContentParser, ValueSource, ComponentCreator, ResultListener, OutcomeCallback, ScanResultSource {

    /**
     * Tag set by each constructor; only kinds 16 (consent string in toString) and 21 (task
     * completion in onResult) change behavior here.
     */
    public final int kind;
    /**
     * Untyped target of every method. It is not final because getPreferences fills it lazily when
     * it is still null.
     */
    public Object source;

    /**
     * Shared instance created on first getInstance call; it has kind 4 and a null source, so only
     * getPreferences and its callers apply to it.
     */
    public static NotificationParams instance = null;


    /**
     * Leaves source null; the boolean argument is never read.
     */
    public NotificationParams(
            int kind, boolean unused) {

        this.kind = kind;
    }

    /**
     * Counts complete runs of k among n items by stepping a counter t and resetting it at each k.
     * For k of at least 1, t ends below k, so the tail check never adds and the result is n / k
     * rounded down. For example, n=5 and k=2 gives 2. For k of 0, every item hits the t > k branch
     * and the tail check adds one more, so n=2 gives 3.
     */
    public static int countGroups(int n, int k) {
        int t = 0, g = 0;
        for (int i = 0; i < n; ++i) {
            if (++t == k) {
                ++g;
                t = 0;
            } else if (t > k) {
                ++g;
                t = 1;
            }
        }
        if (t + 1 > k) {
            ++g;
        }
        return g;
    }

    /**
     * Accepts a character code; true for ASCII digits and the two keypad symbols '#' and '*'.
     */
    public static boolean isDialChar(int ch) {
        return ('0' <= ch && ch <= '9') || ch == '#' || ch == '*';
    }

    /**
     * Checks both key spellings because a message may carry the flag under either prefix; only the
     * exact string "1" counts.
     */
    public static boolean hasNotificationFlag(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.notification.e"));
    }

    /**
     * Deep-converts a JSON array into plain Java collections by recursing with toMap for objects.
     * Scalars, including the JSONObject.NULL sentinel, are added unchanged.
     */
    public static ArrayList toList(JSONArray array) throws JSONException {
        ArrayList list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    /**
     * Mirror of toList for objects; the two methods call each other so any nesting depth becomes
     * HashMap/ArrayList trees.
     */
    public static HashMap toMap(JSONObject json) throws JSONException {
        HashMap map = new HashMap();
        Iterator keys = json.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            Object value = json.get(key);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * Used only to shorten keys in log messages: "gcm.n.title" becomes "title" (6 chars removed),
     * while a "gcm.notification." key is returned as is.
     */
    public static String stripGcmPrefix(String key) {
        return key.startsWith("gcm.n.") ? key.substring(6) : key;
    }

    /**
     * Lazy creation with no synchronization, so two threads racing here could each build an
     * instance.
     */
    public static NotificationParams getInstance() {
        if (instance == null) {
            instance = new NotificationParams(4, false);
        }
        return instance;
    }

    /**
     * Requires a ScanRecord source; returns null when the scan carries no card section.
     */
    @Override
    public CardValue getCardData() {
        CardEntry card = ((ScanRecord) source).card;
        if (card != null) {
            return new CardValue(card.first, card.second);
        }
        return null;
    }

    /**
     * Expects a JSON string of exactly three elements: a color string, then two integers. For
     * example, ["#FF0000", 100, 200] yields {0xFFFF0000, 100, 200}. Returns null when the key is
     * absent, empty or malformed, or when validation fails.
     */
    public int[] getLightSettings() {
        JSONArray lightSettings = getJsonArrayValue("gcm.n.light_settings");
        if (lightSettings == null) {
            return null;
        }
        // Allocated before validation but only returned after all three slots are filled.
        int[] lightsSettings = new int[3];
        try {
            // A wrong length is raised as JSONException so it reaches the same log-and-skip path
            // as malformed JSON.
            if (lightSettings.length() != 3) {
                throw new JSONException("lightSettings don't have all three fields");
            }

            // Color.parseColor throws IllegalArgumentException for an unrecognized string, which
            // the second catch logs with its message.
            int argb = Color.parseColor(lightSettings.optString(0));
            // A transparent color is rejected.
            if (argb == Color.TRANSPARENT) {
                throw new IllegalArgumentException("Transparent color is invalid");
            }
            lightsSettings[0] = argb;
            // optInt yields 0 when an element is missing or not numeric, so the duration slots
            // never fail parsing.
            lightsSettings[1] = lightSettings.optInt(1);
            lightsSettings[2] = lightSettings.optInt(2);
            return lightsSettings;
        } catch (JSONException ex) {
            Log.w("NotificationParams", "LightSettings is invalid: " + lightSettings + ". Skipping setting LightSettings");
        } catch (IllegalArgumentException ex) {
            Log.w("NotificationParams", "LightSettings is invalid: " + lightSettings + ". " + ex.getMessage() + ". Skipping setting LightSettings");
        }
        return null;
    }

    @Override
    public View getChildAt(int index) {
        // Delegates to the ListLayoutManager source; other source types throw ClassCastException.
        return ((ListLayoutManager) source).childAt(index);
    }

    @Override
    public MediaValue getMediaInfo() {
        // Returns null without a media section; the constant 3 passed here differs from the 4 that
        // getUrl passes to the same value type.
        MediaEntry media = ((ScanRecord) source).media;
        if (media != null) {
            return new MediaValue(3, media.first, media.second);
        }
        return null;
    }

    @Override
    public int getChildCount() {
        return ((ListLayoutManager) source).childCount();
    }

    /**
     * Looks up key + "_loc_args". For "gcm.n.body" that is "gcm.n.body_loc_args", and getRawString
     * still falls back to the "gcm.notification." form. Each element is turned into a string with
     * optString. The String[] is returned as Object[] so it can be passed straight as format
     * arguments to Resources.getString.
     */
    public Object[] getLocArgs(String key) {
        JSONArray locArgsJSON = getJsonArrayValue(key.concat("_loc_args"));
        if (locArgsJSON == null) {
            return null;
        }
        int n = locArgsJSON.length();
        String[] locArgsArray = new String[n];
        for (int i = 0; i < n; ++i) {
            locArgsArray[i] = locArgsJSON.optString(i);
        }
        return locArgsArray;
    }

    @Override
    public int getBottomEdge(View view) {
        // Bottom edge as laid out, extended by the decoration inset and the bottom margin.
        ListLayoutParams layoutParams = (ListLayoutParams) view.getLayoutParams();
        ((ListLayoutManager) this.source).getClass();
        // For example, a view with bottom 100, inset bottom 4 and margin 8 yields 112.
        return view.getBottom() + layoutParams.insets.bottom + layoutParams.bottomMargin;
    }

    public String getLocKey(String key) {
        // Reads key + "_loc_key", with the same prefix fallback as every getRawString lookup.
        return getRawString(key.concat("_loc_key"));
    }

    @Override
    public CustomValue getCustomData() {
        // Null when the scan has no custom section; the trailing 13 is passed through to
        // CustomValue unchanged.
        CustomEntry custom = ((ScanRecord) source).custom;
        if (custom != null) {
            return new CustomValue(custom.first, custom.second, custom.third, 13);
        }
        return null;
    }

    /**
     * Builds the full notification record from the ScanRecord source, returning null when the scan
     * has none. Absent arrays become empty lists and null elements inside arrays are skipped, so
     * the lists never hold nulls from this method.
     */
    @Override
    public DetailRecord getNotificationContent() {
        NotificationEntry notification = ((ScanRecord) source).notification;

        if (notification == null) {
            return null;
        }
        DetailRecord alert = null;

        AlertEntry alertJ = notification.alert;
        if (alertJ != null) {
            alert = new DetailRecord(alertJ.first, alertJ.second, alertJ.third, alertJ.fourth, alertJ.fifth, alertJ.sixth, alertJ.seventh);
        }

        ArrayList actions = new ArrayList();
        ActionEntry[] actionsJ = notification.actions;
        if (actionsJ != null) {
            for (int i = 0; i < actionsJ.length; ++i) {
                ActionEntry actionJ = actionsJ[i];
                if (actionJ != null) {
                    // Arguments are passed as second then first, the same order getActionInfo
                    // uses.
                    actions.add(new ActionValue(actionJ.second, actionJ.first));
                }
            }
        }

        ArrayList buttons = new ArrayList();
        ButtonEntry[] buttonsJ = notification.buttons;
        if (buttonsJ != null) {
            for (int i = 0; i < buttonsJ.length; ++i) {
                ButtonEntry buttonJ = buttonsJ[i];
                if (buttonJ != null) {
                    buttons.add(new ButtonValue(buttonJ.first, buttonJ.second, buttonJ.third, buttonJ.fourth));
                }
            }
        }

        // Arrays.asList gives a fixed-size list backed by the tags array, whereas the empty
        // fallback is a growable ArrayList.
        List tags = (notification.tags != null) ? Arrays.asList(notification.tags) : new ArrayList();

        ArrayList favorites = new ArrayList();
        FavoriteEntry[] favoritesJ = notification.favorites;
        if (favoritesJ != null) {
            for (int i = 0; i < favoritesJ.length; ++i) {
                FavoriteEntry favoriteJ = favoritesJ[i];
                if (favoriteJ != null) {
                    favorites.add(new FavoriteValue(favoriteJ.first, favoriteJ.second));
                }
            }
        }

        return new DetailRecord(alert, notification.primaryText, notification.secondaryText, actions, buttons, tags, favorites);
    }

    public Long getEventTime() {
        // Returns null for a missing, empty or non-numeric value; for example, "12345" gives
        // 12345L, and "12a" is logged and dropped.
        String eventTime = getRawString("gcm.n.event_time");
        if (!TextUtils.isEmpty(eventTime)) {
            try {
                return Long.parseLong(eventTime);
            } catch (NumberFormatException e) {
                Log.w("NotificationParams", "Couldn't parse value of " + stripGcmPrefix("gcm.n.event_time") + "(" + eventTime + ") into a long");
            }
        }
        return null;
    }

    /**
     * Resolves a display string in three steps. First it uses the literal value under key. Failing
     * that, it uses the string resource named by key + "_loc_key", formatted with key +
     * "_loc_args" when those exist. A null result tells the caller to use its default.
     */
    public String getLocalizedString(Resources resources, String packageName, String key) {
        String val = getRawString(key);
        if (!TextUtils.isEmpty(val)) {
            return val;
        }
        String locKey = getLocKey(key);
        if (TextUtils.isEmpty(locKey)) {
            return null;
        }
        // getIdentifier returns 0 when packageName has no string resource with that name, which is
        // treated as not found.
        int id = resources.getIdentifier(locKey, "string", packageName);
        if (id == 0) {
            Log.w("NotificationParams", stripGcmPrefix(key.concat("_loc_key")) + " resource not found: " + key + " Default value will be used.");
            return null;
        }
        Object[] locArgs = getLocArgs(key);
        if (locArgs == null) {
            // Without arguments the resource is returned unformatted, so format specifiers in it
            // stay literal.
            return resources.getString(id);
        }
        try {
            // MissingFormatArgumentException arises when the resource has more specifiers than
            // locArgs supplies; that case falls back to the default rather than failing.
            return resources.getString(id, locArgs);
        } catch (MissingFormatArgumentException e) {
            Log.w("NotificationParams", "Missing format argument for " + stripGcmPrefix(key) + ": " + Arrays.toString(locArgs) + " Default value will be used.", e);
            return null;
        }
    }

    /**
     * The preferences are loaded on first use into source in private mode, then reused.
     */
    public SharedPreferences getPreferences() {
        // Only a null source is replaced; an instance built with any other source type fails on
        // the cast below. The instance from getInstance starts with a null source for this reason.
        if (source == null) {
            source = ContextHolder.appContext.getSharedPreferences("io.flutter.plugins.firebase.messaging", Context.MODE_PRIVATE);
        }
        return (SharedPreferences) source;
    }

    /**
     * Requires a Bundle source. A "gcm.n." key that is absent is retried under its
     * "gcm.notification." form, so "gcm.n.title" can be served by "gcm.notification.title". When
     * neither key exists the result is null.
     */
    public String getRawString(String key) {
        Bundle bundle = (Bundle) source;
        // The long form is tried only when the short key is missing, so a short-key value always
        // wins even if both are present.
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            String notificationKey = key.replace("gcm.n.", "gcm.notification.");
            if (bundle.containsKey(notificationKey)) {
                key = notificationKey;
            }
        }
        return bundle.getString(key);
    }

    /**
     * Parses a JSON array of vibration durations; it needs at least two entries, so "[0, 200,
     * 100]" gives {0, 200, 100} while "[300]" is logged and skipped.
     */
    public long[] getVibrateTimings() {
        JSONArray vibrateTimings = getJsonArrayValue("gcm.n.vibrate_timings");
        if (vibrateTimings == null) {
            return null;
        }
        try {
            if (vibrateTimings.length() <= 1) {
                throw new JSONException("vibrateTimings have invalid length");
            }

            int len = vibrateTimings.length();
            long[] longVibrateTimings = new long[len];
            for (int i = 0; i < len; ++i) {
                // optLong turns a non-numeric element into 0 instead of failing the whole array.
                longVibrateTimings[i] = vibrateTimings.optLong(i);
            }
            return longVibrateTimings;
        } catch (JSONException | NumberFormatException ex) {
            Log.w("NotificationParams", "User defined vibrateTimings is invalid: " + vibrateTimings + ". Skipping setting vibrateTimings.");
        }
        return null;
    }

    /**
     * Sends one "initialized" event map to the QueuingEventSink source; width and height are
     * stored through MapHelper.putPair.
     */
    public void notifyInitialized(int width, int height, long duration, int rotationDegrees) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("event", "initialized");
        MapHelper.putPair(width, event, "width", height, "height");
        event.put("duration", duration);
        // A rotation of 0 is omitted, so the key is present only when a correction is needed.
        if (rotationDegrees != 0) {
            event.put("rotationCorrection", rotationDegrees);
        }
        QueuingEventSink eventSink = (QueuingEventSink) source;
        eventSink.success(event);
    }


    /**
     * Returns a copy of the Bundle source keeping only "from" and keys starting with
     * "google.c.a.". The source itself is left untouched.
     */
    public Bundle filterBundle() {
        Bundle filteredBundle = new Bundle(((Bundle) source));
        // Keys are read from the source while removals happen on the copy, so the set being
        // iterated is never modified.
        for (String key : ((Bundle) source).keySet()) {
            if (!key.startsWith("google.c.a.") && !key.equals("from")) {
                filteredBundle.remove(key);
            }
        }
        return filteredBundle;
    }

    /**
     * Deletes the message stored under notificationId and then its entry in the comma-terminated
     * id list. For example, "a,b,c," with id "b" becomes "a,c,". Each edit is applied separately.
     */
    public void removeNotificationId(String notificationId) {
        getPreferences().edit().remove(notificationId).apply();
        String storedIds = getPreferences().getString("notification_ids", "");
        // An empty list means there is nothing to strip, so no second write happens.
        if (!storedIds.isEmpty()) {
            storedIds = storedIds.replace(notificationId.concat(","), "");
            getPreferences().edit().putString("notification_ids", storedIds).apply();
        }
    }

    public void setPaymentEnabled(boolean enable) {
        ((WebSettingsBoundaryInterface) source).setPaymentRequestEnabled(enable);
    }

    public Class loadConsumerClass() throws ClassNotFoundException {
        // Loads the interface through the ClassLoader source so it matches the loader of the
        // reflected window API; ClassNotFoundException propagates when the runtime lacks it.
        Class consumer = ((ClassLoader) this.source).loadClass("java.util.function.Consumer");
        NullChecks.checkNotNullValue(consumer, "loader.loadClass(\"java.util.function.Consumer\")");
        return consumer;
    }


    @Override
    public void complete(boolean value) {
        ((ReplyHandler) source).success(value);
    }

    /**
     * If the session has expired, a start is marked pending. The session starts at once only when
     * this process has foreground importance; otherwise the pending flag waits for onSessionEvent
     * to start it.
     */
    public void checkAppForeground() {
        // Must run on the session's worker thread; the checks below throw if the host parts are
        // not started or initialized.
        HostedComponent session = (HostedComponent) this.source;
        session.checkOnWorkerThread();
        MeasurementHost host = (MeasurementHost) session.host;
        SessionPrefs prefs = host.prefs;
        MeasurementHost.requireStarted(prefs);
        TimeSource clock = host.clock;
        // The getClass calls on clock only fail fast when it is null; the times themselves come
        // from System and SystemClock directly.
        clock.getClass();
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            MeasurementHost.requireStarted(prefs);
            // Marking the start pending before the foreground check means a background process
            // still starts the session on its next onSessionEvent.
            prefs.startPending.setFlag(true);
            ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(processInfo);
            // Any importance other than foreground, including visible, leaves only the pending
            // flag set.
            if (processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return;
            }
            MeasurementHost.requireInitialized(host.logger);
            AnalyticsLogger logger = host.logger;
            logger.debug.log("Detected application was in foreground");
            clock.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            long elapsedRealtime;
            // Elapsed realtime is passed only when the host flag enables it; otherwise 0 is sent
            // to startSession.
            if (host.config.isFlagEnabled(null, Flags.sessionElapsedTime)) {
                clock.getClass();
                elapsedRealtime = SystemClock.elapsedRealtime();
            } else {
                elapsedRealtime = 0L;
            }
            this.startSession(currentTimeMillis, elapsedRealtime);
        }
    }

    @Override
    public Object handleRequest(ComponentLookup request) {
        // Forwards component creation to the FactoryDelegate source.
        return ((FactoryDelegate) source).create(request);
    }

    /**
     * Reports whether Android logging is enabled at DEBUG for the host logger's tag; requires an
     * initialized logger.
     */
    public boolean isDebugLogEnabled() {
        MeasurementHost host = (MeasurementHost) source;
        MeasurementHost.requireInitialized(host.logger);
        AnalyticsLogger logger = host.logger;
        return Log.isLoggable(logger.getTag(), Log.DEBUG);
    }

    @Override
    public void onResult(Object obj) {
        // Only kind 21 reacts; every other kind ignores the result.
        switch (this.kind) {
            case 21:
                // For kind 21 the source is a parent instance, and that parent's own source must
                // be a TaskHolder, as set by the TaskHolder constructor.
                TaskHolder holder = (TaskHolder) ((NotificationParams) source).source;
                holder.owner.complete();
                break;
        }
    }

    /**
     * Records activity at timestamp and starts a session when one is due. An expired session marks
     * a start pending and resets the identity id before the new timestamp is stored. A start is
     * then made whenever the pending flag is set, including one left pending by
     * checkAppForeground.
     */
    public void onSessionEvent(long timestamp, long elapsed, boolean flag) {
        HostedComponent session = (HostedComponent) this.source;
        session.checkOnWorkerThread();
        session.checkInitialized();
        MeasurementHost host = (MeasurementHost) session.host;
        SessionPrefs prefs = host.prefs;
        MeasurementHost.requireStarted(prefs);
        if (prefs.isSessionExpired(timestamp)) {
            MeasurementHost.requireStarted(prefs);
            prefs.startPending.setFlag(true);
            host.getIdentity().resetId();
        }
        MeasurementHost.requireStarted(prefs);
        // Updated on every call, whether or not the session expired or a start follows.
        prefs.lastActivityTime.setValue(timestamp);
        if (prefs.startPending.isFlagSet()) {
            startSession(timestamp, elapsed);
        }
    }

    @Override
    public void close() {
        // The provider client is null when acquisition found no provider, so nothing is released
        // then.
        if (source != null) {
            ((ContentProviderClient) source).release();
        }
    }

    /**
     * Runs a query against the ContentProviderClient source with the fixed selection "query = ?",
     * so selectionArgs should hold one value. Returns null when there is no client or the remote
     * call throws RemoteException.
     */
    @Override
    public Cursor queryProvider(Uri uri, String[] projection, String[] selectionArgs) {

        ContentProviderClient client = (ContentProviderClient) source;
        if (client == null) {
            return null;
        } else {
            try {
                return client.query(uri, projection, "query = ?", selectionArgs, null, null);
            } catch (RemoteException e) {
                Log.w("FontsProvider", "Unable to query the content provider", e);
                return null;
            }
        }
    }

    /**
     * Maps a numeric status to a consent source and stores it in the EnumMap source. The mapping
     * is -30 to TCF, -20 and 0 to API, -10 to MANIFEST and 30 to INITIALIZATION; any other value,
     * such as 5, gives UNSET.
     */
    public void setConsentStatus(ConsentType consentType, int status) {
        ConsentSource consentState;
        if (status != -30) {
            if (status != -20) {
                if (status == -10) {
                    consentState = ConsentSource.MANIFEST;
                } else if (status != 0) {
                    consentState = (status != 30) ? ConsentSource.UNSET : ConsentSource.INITIALIZATION;
                } else {
                    consentState = ConsentSource.API;
                }
            } else {
                consentState = ConsentSource.API;
            }
        } else {
            consentState = ConsentSource.TCF;
        }
        ((EnumMap) source).put(consentType, consentState);
    }

    @Override
    public void onRequestInProgress() {
        ((ReplyHandler) source).error("permissionRequestInProgress", "Another permission request is already in progress", null);
    }

    /**
     * Starts a session only when the host is enabled; otherwise nothing changes and any pending
     * flag stays set for a later attempt.
     */
    public void startSession(long timestamp, long elapsed) {
        HostedComponent session = (HostedComponent) this.source;
        session.checkOnWorkerThread();
        MeasurementHost host = (MeasurementHost) session.host;
        if (host.isEnabled()) {
            SessionPrefs prefs = host.prefs;
            MeasurementHost.requireStarted(prefs);
            prefs.lastActivityTime.setValue(timestamp);
            host.clock.getClass();
            // This elapsed reading is only logged; the events below carry the elapsed argument
            // instead.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            AnalyticsLogger logger = host.logger;
            MeasurementHost.requireInitialized(logger);
            logger.debug.logValue(elapsedRealtime, "Session started, time");
            // The session id is the timestamp in whole seconds: 1234567 ms gives 1234.
            long id = timestamp / 1000L;
            EventLogger eventLogger = host.eventLogger;
            MeasurementHost.requireActive(eventLogger);
            // The id is set as the "_sid" property and saved in prefs before the pending flag is
            // cleared, so a failure in between leaves the start pending.
            eventLogger.setProperty(timestamp, id, "auto", "_sid");
            MeasurementHost.requireStarted(prefs);
            prefs.sessionId.setValue(id);
            prefs.startPending.setFlag(false);
            Bundle bundleSession = new Bundle();
            bundleSession.putLong("_sid", id);
            MeasurementHost.requireActive(eventLogger);
            eventLogger.logEvent(timestamp, elapsed, bundleSession, "auto", "_s");
            String referrer = prefs.referrer.getValue();
            // The "_ssr" event is logged only when a stored referrer exists, and is sent after the
            // "_s" event with the same times.
            if (!TextUtils.isEmpty(referrer)) {
                Bundle bundleDeep = new Bundle();
                bundleDeep.putString("_ffr", referrer);
                MeasurementHost.requireActive(eventLogger);
                eventLogger.logEvent(timestamp, elapsed, bundleDeep, "auto", "_ssr");
            }
        }
    }


    @Override
    public int getSourceType() {
        return ((ScanRecord) source).sourceType;
    }

    /**
     * Stores the consent source directly, without the numeric mapping of setConsentStatus.
     */
    public void putConsent(ConsentType consentType, ConsentSource status) {
        ((EnumMap) source).put(consentType, status);
    }

    /**
     * Registers consumer for window layout updates on an object known only by reflection. A
     * dynamic proxy implementing java.util.function.Consumer forwards each call to
     * ConsumerHandler. The proxy is added to windowInfoTrackerObj, and the remove method is looked
     * up so the returned registration can detach that same proxy later. Any failure, checked or
     * not, is rethrown unchanged.
     */
    public ListenerRegistration registerWindowLayoutListener(Object windowInfoTrackerObj, ValueConsumer consumer, Activity activity, InfoAdapter adapter) {
        try {
            ConsumerHandler callbackAdapter = new ConsumerHandler(consumer, adapter);
            Class[] interfaces = new Class[]{this.loadConsumerClass()};
            // The proxy must be defined in the source loader so that its Consumer type matches the
            // parameter type of the reflected add method.
            Object consumerAdapterObj = Proxy.newProxyInstance((ClassLoader) this.source, interfaces, callbackAdapter);
            NullChecks.checkNotNullValue(consumerAdapterObj, "newProxyInstance(loader,\u2026onsumerClass()), handler)");
            Class consumerInterface = this.loadConsumerClass();
            Method addMethod = windowInfoTrackerObj.getClass().getMethod("addWindowLayoutInfoListener", Activity.class, consumerInterface);
            addMethod.invoke(windowInfoTrackerObj, activity, consumerAdapterObj);
            Method removeMethod = windowInfoTrackerObj.getClass().getMethod("removeWindowLayoutInfoListener", this.loadConsumerClass());
            // The registration keeps the proxy instance because removal only works with the object
            // that was added.
            return new ListenerRegistration(removeMethod, windowInfoTrackerObj, consumerAdapterObj);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public MediaValue getUrl() {
        // Returns null without a URL section; the constant 4 is passed to MediaValue here.
        UrlEntry url = ((ScanRecord) source).url;
        if (url != null) {
            return new MediaValue(4, url.first, url.second);
        }
        return null;
    }


    @Override
    public ActionValue getActionInfo() {
        // Passes second then first, matching the order used for each action in
        // getNotificationContent.
        ActionEntry action = ((ScanRecord) source).action;
        if (action != null) {
            return new ActionValue(action.second, action.first);
        }
        return null;
    }

    @Override
    public Object parseXmlResource(Uri asset, SourceInputStream inputStream) throws IOException {
        try {
            // A fresh parser is created from the XmlPullParserFactory source on every call, so
            // calls do not share parser state.
            XmlPullParser parser = ((XmlPullParserFactory) source).newPullParser();
            // A null encoding lets the pull parser detect the encoding from the stream.
            parser.setInput(inputStream, null);
            return new XmlDocumentParser(asset.toString()).parse(parser);
        } catch (XmlPullParserException ex) {
            // Parser errors become ContentParseException, while IOException from the stream
            // propagates unchanged.
            throw ContentParseException.malformed(null, ex);
        }
    }

    @Override
    public CampaignValue getCampaignInfo() {
        CampaignEntry campaign = ((ScanRecord) source).campaign;
        // Null when the scan has no campaign section; otherwise all fourteen fields are copied in
        // order.
        if (campaign == null) {
            return null;
        }
        return new CampaignValue(campaign.first, campaign.second, campaign.third, campaign.fourth, campaign.fifth, campaign.sixth, campaign.seventh, campaign.eighth, campaign.ninth, campaign.tenth, campaign.eleventh, campaign.twelfth, campaign.thirteenth, campaign.fourteenth);
    }

    @Override
    public int getRemainingHeight() {
        // Usable height of the ListLayoutManager source: total height minus bottom padding, so 500
        // with 20 padding gives 480.
        return ((ListLayoutManager) source).height - ((ListLayoutManager) source).bottomPadding();
    }


    @Override
    public String getChannelId() {
        // Returns the ScanRecord field directly, null if unset.
        return ((ScanRecord) source).channelId;
    }

    public boolean getBooleanValue(String key) {
        String value = getRawString(key);
        // True for "1" or any casing of "true"; a missing key gives false because
        // Boolean.parseBoolean(null) is false.
        return "1".equals(value) || Boolean.parseBoolean(value);
    }

    /**
     * Reads the JSON string stored under id and returns it wrapped as {"message": fields}. A "to"
     * field set to id is added and overwrites any stored "to". Returns null when nothing is stored
     * or the JSON is malformed.
     */
    public HashMap getStoredMessage(String id) {
        String message = getPreferences().getString(id, null);
        if (message != null) {
            try {
                // The initial capacity of 1 fits the single "message" entry.
                HashMap wrapper = new HashMap(1);
                HashMap messageMap = toMap(new JSONObject(message));
                messageMap.put("to", id);
                wrapper.put("message", messageMap);
                return wrapper;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    @Override
    public int getViewTopEdge(View view) {
        ListLayoutParams layoutParams = (ListLayoutParams) view.getLayoutParams();
        ((ListLayoutManager) this.source).getClass();
        // Top edge extended upward by the decoration inset and top margin, so top 50, inset 4 and
        // margin 8 gives 38.
        return view.getTop() - layoutParams.insets.top - layoutParams.topMargin;
    }

    /**
     * Computes the axis-aligned bounds of the scan corners. For example, corners (10,20), (30,5)
     * and (25,40) give Rect(10, 5, 30, 40). A null corners array gives null, while an empty array
     * leaves the extreme starting values in the Rect.
     */
    @Override
    public Rect getBoundingRect() {
        ScanRecord barcode = (ScanRecord) source;
        if (barcode.corners == null) {
            return null;
        }
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int maxY = Integer.MIN_VALUE;
        for (int i = 0; i < barcode.corners.length; ++i) {
            minX = Math.min(minX, barcode.corners[i].x);
            maxX = Math.max(maxX, barcode.corners[i].x);
            minY = Math.min(minY, barcode.corners[i].y);
            maxY = Math.max(maxY, barcode.corners[i].y);
        }
        return new Rect(minX, minY, maxX, maxY);
    }

    @Override
    public byte[] getPayload() {
        // Returns the ScanRecord's payload array itself, so changes to it are visible through the
        // record.
        return ((ScanRecord) this.source).payload;
    }


    @Override
    public String getMessageText() {
        return ((ScanRecord) source).messageText;
    }

    @Override
    public DetailRecord getAlarmInfo() {
        // Null when the scan has no alarm section; each absent time stays null in the record.
        AlarmEntry alarm = ((ScanRecord) source).alarm;
        if (alarm == null) {
            return null;
        }

        TimeValue openAt = null;
        TimeEntry openAtJ = alarm.openTime;
        if (openAtJ != null) {
            // Only the text of each time entry is used, together with the constant 1.
            openAt = new TimeValue(openAtJ.text, 1);
        }

        TimeValue closeAt = null;
        TimeEntry closeAtJ = alarm.closeTime;
        if (closeAtJ != null) {
            closeAt = new TimeValue(closeAtJ.text, 1);
        }
        return new DetailRecord(alarm.first, alarm.second, alarm.third, alarm.fourth, alarm.fifth, openAt, closeAt);
    }

    @Override
    public String toString() {
        // For kind 16 the result is "1" followed by one code per ConsentType value, in enum order,
        // so its length is one plus the number of consent types. Types missing from the map are
        // written with the UNSET code.
        switch (this.kind) {
            case 16:
                StringBuilder sb = new StringBuilder("1");
                for (ConsentType consentType : ConsentType.values()) {
                    ConsentSource consent = (ConsentSource) ((EnumMap) source).get(consentType);
                    if (consent == null) {
                        consent = ConsentSource.UNSET;
                    }
                    sb.append(consent.code());
                }
                return sb.toString();
        }
        // All other kinds use the default Object representation.
        return super.toString();
    }

    @Override
    public int getPriority() {
        // Returns the priority field of the ScanRecord source.
        return ((ScanRecord) source).priority;
    }

    @Override
    public Point[] getCorners() {
        // Returns the ScanRecord's corner array itself; getBoundingRect reads the same array.
        return ((ScanRecord) source).corners;
    }

    public Integer getIntValue(String key) {
        // Same missing/empty/invalid handling as getEventTime; for example, "42" gives 42, and
        // "4.2" is logged and null.
        String value = getRawString(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                Log.w("NotificationParams", "Couldn't parse value of " + stripGcmPrefix(key) + "(" + value + ") into an int");
            }
        }
        return null;
    }

    /**
     * Shared parser for the light, vibration and localization-argument fields. It returns null for
     * an absent, empty or malformed value, so callers treat all three the same.
     */
    public JSONArray getJsonArrayValue(String key) {
        String value = getRawString(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                return new JSONArray(value);
            } catch (JSONException ex) {
                Log.w("NotificationParams", "Malformed JSON for key " + stripGcmPrefix(key) + ": " + value + ", falling back to default");
            }
        }
        return null;
    }

    @Override
    public ButtonValue getButtonInfo() {
        // Null when the scan has no button section; the four fields are copied in order.
        ButtonEntry button = ((ScanRecord) source).button;
        if (button != null) {
            return new ButtonValue(button.first, button.second, button.third, button.fourth);
        }
        return null;
    }

    /**
     * Holds the session lock throughout. Pending close work is always cancelled, but the session
     * is released only while it is opening, opened or closing, and only for failures other than
     * cancellation.
     */
    @Override
    public void onCaptureFailed(Throwable error) {
        // Every check and action below runs under the session's lock, so state cannot change
        // between the state read and the release.
        synchronized (((SessionState) this.source).lock) {
            ((SessionState) this.source).closer.cancel();
            switch (((SessionState) this.source).state) {
                case OPENING:
                case OPENED:
                case CLOSING:
                    if (!(error instanceof CancellationException)) {
                        // The state is logged before release so the message shows the state at the
                        // time of failure.
                        LogWriter.write("CaptureSession", "Opening session with fail " + ((SessionState) this.source).state, error);
                        ((SessionState) this.source).release();
                    }
                    break;
            }
        }
    }

    /**
     * General constructor: the caller supplies both the source and a kind, and the kind is stored
     * as given.
     */
    public NotificationParams(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    /**
     * Kind 21 keeps the parent so onResult can reach the parent's TaskHolder. The owner is only
     * null-checked, not stored.
     */
    public NotificationParams(LayoutOwner owner, NotificationParams parent) {
        this.kind = 21;
        this.source = parent;
        Objects.requireNonNull(owner);
    }

    /**
     * Kind 18 on a MeasurementHost source; the token is not stored.
     */
    public NotificationParams(MeasurementHost host, InitToken token) {
        this.kind = 18;
        this.source = host;
    }

    /**
     * Kind 19 on a HostedComponent, used by the session methods checkAppForeground, onSessionEvent
     * and startSession.
     */
    public NotificationParams(HostedComponent component) {
        this.kind = 19;
        Objects.requireNonNull(component);
        this.source = component;
    }

    /**
     * Kind 22 on a TaskHolder; a kind-21 child reads it through this instance's source.
     */
    public NotificationParams(TaskHolder holder) {
        this.kind = 22;
        Objects.requireNonNull(holder);
        this.source = holder;
    }

    /**
     * Kind 16 works on a private copy, so later consent changes here do not alter the caller's
     * map, and vice versa.
     */
    public NotificationParams(EnumMap consents) {
        this.kind = 16;
        EnumMap copy = new EnumMap<>(ConsentType.class);
        this.source = copy;
        copy.putAll(consents);
    }

    /**
     * Kind 0 copies the Bundle, so later changes to the caller's Bundle are not seen by the
     * getters.
     */
    public NotificationParams(Bundle data) {
        this.kind = 0;
        if (data == null) {
            throw new NullPointerException("data");
        }
        this.source = new Bundle(data);
    }

    /**
     * Kind 6. Acquisition returns null when no provider matches the URI, and both close and
     * queryProvider handle that null.
     */
    public NotificationParams(Context context, Uri uri) {
        this.kind = 6;
        this.source = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * Builds the source from kind alone. Kind 3 gets a parser factory for parseXmlResource and
     * kind 16 an empty consent map. Kind 29 gets the ExtraSupportedSurfaceCombinationsQuirk entry
     * from QuirkLookup. Any other kind gets an empty SparseIntArray.
     */
    public NotificationParams(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                try {
                    this.source = XmlPullParserFactory.newInstance();
                    return;
                } catch (XmlPullParserException e) {
                    // Factory creation failure is wrapped unchecked, so construction fails rather
                    // than leaving a null source.
                    throw new RuntimeException("Couldn't create XmlPullParserFactory instance", e);
                }
            case 16:
                this.source = new EnumMap<>(ConsentType.class);
                return;
            case 29:
                this.source = QuirkLookup.quirks.get(ExtraSupportedSurfaceCombinationsQuirk.class);
                return;
            default:
                this.source = new SparseIntArray();
                return;
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to the type parameter is erased at run time, so the original throwable
        // propagates as is. The RuntimeException return type lets callers write throw
        // rethrowUnchecked(e) to end the path.
        throw (T) thrown;
    }
}
