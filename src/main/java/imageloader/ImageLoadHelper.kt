/*
 * Starts Glide loads into an ImageView, either from a URL or from a drawable resource id.
 */
package imageloader

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageLoadHelper {
    @JvmStatic
    fun loadImage(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    @JvmStatic
    fun loadImageRes(context: Context?, res: Int, imageView: ImageView?) {
        // Lets callers pass a context or view that may be null without checking it themselves.
        if (context == null || imageView == null) return
        Glide.with(context).load(res).into(imageView)
    }
}
