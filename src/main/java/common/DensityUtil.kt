/*
 * Small Context helpers. toPx rounds to the nearest pixel by adding 0.5; for example, 10dp at
 * density 2.625 gives 26.25 + 0.5, which truncates to 26.
 */
package common

import android.content.Context
import androidx.core.content.ContextCompat

object DensityUtil {
    @JvmStatic
    fun toPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun getString(context: Context, res: Int): String = context.getString(res)

    @JvmStatic
    fun getColor(context: Context, res: Int): Int = ContextCompat.getColor(context, res)
}
