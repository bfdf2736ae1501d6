// Stand-in for a SharedPreferences helper of the utilcodex library (com.blankj.utilcode): the served
// utilcodex lacks this class name. Only asfqer and qfwvgwr are kept.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class tttt_2 {

    private final SharedPreferences sp;

    private tttt_2(final String spName) {
        sp = Utils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /** An instance over the SharedPreferences file spName. */
    public static tttt_2 asfqer(final String spName) {
        return new tttt_2(spName);
    }

    /** Stores a boolean (apply). */
    public void qfwvgwr(final String key, final boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
