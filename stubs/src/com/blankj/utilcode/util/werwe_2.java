// Stand-in for a size helper of the utilcodex library (com.blankj.utilcode): the served utilcodex
// lacks this class name. Only aasdds is kept.
package com.blankj.utilcode.util;

public final class werwe_2 {

    private werwe_2() {
    }

    /** dp to px with the app's display metrics. */
    public static int aasdds(final float dp) {
        float density = Utils.getApp().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
