// Stand-in for BarUtils of the utilcodex library (com.blankj.utilcode): the served utilcodex lacks
// the names this project calls (qwdqwfeqcf, zxcxcac). Only those members are kept.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class BarUtils {

    private BarUtils() {
    }

    /** Sets the status bar appearance: dark icons when isLight, light icons when not. */
    public static void qwdqwfeqcf(final Activity activity, final boolean isLight) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                int light = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
                controller.setSystemBarsAppearance(isLight ? light : 0, light);
                return;
            }
        }
        View decor = window.getDecorView();
        int vis = decor.getSystemUiVisibility();
        if (isLight) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(vis);
    }

    /** Status bar height in px, 0 if the system gives none. */
    public static int zxcxcac() {
        Resources res = Utils.getApp().getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }
}
