// Stand-in for ImmersionBar of the immersionbar library (com.gyf.immersionbar): the served library
// lacks the names this project calls (n, j, aqwfqwfqefege, fasdfdasdasd, dghghyury). Only those are kept.
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

public final class ImmersionBar {

    private final Activity activity;
    private boolean transparentStatusBar;
    private boolean darkFont;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** Transparent status bar. */
    public ImmersionBar n() {
        transparentStatusBar = true;
        return this;
    }

    /** Dark status bar font. */
    public ImmersionBar j(boolean dark) {
        darkFont = dark;
        return this;
    }

    /** A second bar flag, not applied by this stand-in. */
    public ImmersionBar aqwfqwfqefege(boolean value) {
        return this;
    }

    /** A third bar flag, not applied by this stand-in. */
    public ImmersionBar fasdfdasdasd(boolean value) {
        return this;
    }

    /** Applies the recorded settings to the activity's window. */
    public void dghghyury() {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        if (transparentStatusBar) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && window.getInsetsController() != null) {
            int light = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
            window.getInsetsController().setSystemBarsAppearance(darkFont ? light : 0, light);
        } else {
            int vis = decor.getSystemUiVisibility();
            vis = darkFont ? vis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : vis & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(vis);
        }
    }
}
