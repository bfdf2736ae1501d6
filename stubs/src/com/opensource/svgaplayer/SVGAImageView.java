// Stand-in for SVGAImageView of the SVGAPlayer library (com.opensource.svgaplayer): the real library
// is not served. A plain ImageView; it plays no SVGA animation.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
