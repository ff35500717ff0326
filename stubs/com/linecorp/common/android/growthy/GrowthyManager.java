// Stand-in for the Growthy analytics service (not rebuilt): events are queued by kind and a flush
// "sends" them by writing them to android.util.Log.
package com.linecorp.common.android.growthy;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GrowthyManager {
    public static final String TAG = "GrowthyManager";

    public enum LoginType {
        LINE_LOGIN, GUEST_LOGIN
    }

    private static final String PROFILE = "profile", CUSTOM = "custom", SEQUENTIAL = "sequential",
            PRESENT_SENT = "presentSent", PRESENT_RECEIVED = "presentReceived";

    private static GrowthyManager instance = null;

    private static Uri launchUri = null;

    private String mid = null;
    private LoginType loginType = null;
    private final Map<String, List<String>> queues = new LinkedHashMap<String, List<String>>();

    public static void saveLaunchUri(Context context, Uri uri) {
        launchUri = uri;
        Log.i(TAG, "launchUri " + uri);
    }

    public static synchronized GrowthyManager getInstance(Context context) {
        if (instance == null) {
            instance = new GrowthyManager();
        }
        return instance;
    }

    public static GrowthyManager getInstance(Context context, String mid, LoginType loginType) {
        GrowthyManager manager = getInstance(context);
        manager.mid = mid;
        manager.loginType = loginType;
        return manager;
    }

    public void start() {
        Log.i(TAG, "start mid=" + mid + " type=" + loginType + " launchUri=" + launchUri);
    }

    public void stop() {
        Log.i(TAG, "stop mid=" + mid);
    }

    public void sendProfile(String jsonEvent, boolean isUpdate) {
        queue(PROFILE, jsonEvent + " update=" + isUpdate);
    }

    public void trackCustomEvent(String name, String jsonEvent) {
        queue(CUSTOM, name + " " + jsonEvent);
    }

    public void trackSequentialEvent(String name, String value) {
        queue(SEQUENTIAL, name + " " + value);
    }

    public void trackPresentSentEvent(String toMid, String content, String tags) {
        queue(PRESENT_SENT, "to=" + toMid + " " + content + " " + tags);
    }

    public void trackPresentReceivedEventFromUser(String fromMid, String content, String tags) {
        queue(PRESENT_RECEIVED, "from=" + fromMid + " " + content + " " + tags);
    }

    public void trackPresentReceivedEventFromAdmin(String content, String tags) {
        queue(PRESENT_RECEIVED, "from=admin " + content + " " + tags);
    }

    public void flushCustomEvents() {
        flush(CUSTOM);
    }

    public void flushSequentialEvents() {
        flush(SEQUENTIAL);
    }

    public void flushPresentSentEvents() {
        flush(PRESENT_SENT);
    }

    public void flushPresentReceivedEvents() {
        flush(PRESENT_RECEIVED);
    }

    public void flushAllEvents() {
        for (String kind : new ArrayList<String>(queues.keySet())) {
            flush(kind);
        }
    }

    private synchronized void queue(String kind, String event) {
        List<String> events = queues.get(kind);
        if (events == null) {
            events = new ArrayList<String>();
            queues.put(kind, events);
        }
        events.add(event);
    }

    private synchronized void flush(String kind) {
        List<String> events = queues.remove(kind);
        if (events != null) {
            for (String event : events) {
                Log.i(TAG, "send " + kind + " mid=" + mid + " " + event);
            }
        }
    }
}
