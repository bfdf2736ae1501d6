// Stand-in for AVLoadingIndicatorView of the AVLoadingIndicatorView library (com.wang.avi): the real
// library is not served. A plain View; it draws no indicator.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
