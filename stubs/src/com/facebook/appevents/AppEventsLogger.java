// Stand-in for AppEventsLogger of the Facebook SDK (com.facebook.appevents): the real SDK needs app
// credentials and hosts this machine never reaches. Events are kept in memory and logged.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppEventsLogger {

    private static final String TAG = "AppEventsLogger";

    /** Every event logged, in order (readable by tests). */
    public static final List<String> LOGGED_EVENTS = Collections.synchronizedList(new ArrayList<>());

    private AppEventsLogger() {
    }

    /**
     * The context is ignored, unlike the SDK, which reads app settings from it.
     */
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        LOGGED_EVENTS.add(eventName);
        Log.i(TAG, "event " + eventName);
    }
}
