// Stand-in for Singular of the Singular SDK (com.singular.sdk): the real SDK needs app credentials and
// hosts this machine never reaches. Events are kept in memory and logged.
package com.singular.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Singular {

    private static final String TAG = "Singular";

    /** Every event sent, in order (readable by tests). */
    public static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<>());

    private Singular() {
    }

    /**
     * Always true, even with no init, where the SDK returns false before Singular.init.
     */
    public static boolean event(String name) {
        EVENTS.add(name);
        Log.i(TAG, "event " + name);
        return true;
    }
}
