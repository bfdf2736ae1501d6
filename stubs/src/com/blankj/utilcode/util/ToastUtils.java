// Stand-in for ToastUtils of the utilcodex library (com.blankj.utilcode): the served utilcodex lacks
// the names this project calls (qvevwrfeqf, livelive). Only those members are kept.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    /** Shows a short toast of the string resource. */
    public static void qvevwrfeqf(final int resId) {
        livelive(Utils.getApp().getString(resId));
    }

    /** Shows a short toast of the text; null or empty shows nothing. */
    public static void livelive(final CharSequence text) {
        if (TextUtils.isEmpty(text)) return;
        Runnable show = () -> Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }
}
