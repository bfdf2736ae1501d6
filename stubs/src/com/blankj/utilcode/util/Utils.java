// Stand-in for Utils of the utilcodex library (com.blankj.utilcode): the served utilcodex lacks the
// names this project calls, so the classes of this package are written here. Only getApp() is kept.
package com.blankj.utilcode.util;

import android.app.Application;

import java.lang.reflect.Method;

public final class Utils {

    private static Application sApp;

    private Utils() {
    }

    /** The running Application, found through ActivityThread.currentApplication(). */
    public static Application getApp() {
        if (sApp != null) return sApp;
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method current = activityThread.getMethod("currentApplication");
            sApp = (Application) current.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
        if (sApp == null) throw new IllegalStateException("no application");
        return sApp;
    }
}
