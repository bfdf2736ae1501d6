/*
 * Shows a brief toast near the top of the screen reading "+" and a formatted number, keeping at
 * most one such toast through the shared currentToast field.
 */
package app.toast

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.cylatix.global.R
import common.DensityUtil
import java.text.DecimalFormat

object IncrementToast {
    @JvmField
    var currentToast: Toast? = null

    fun show(context: Context?, number: Double) {
        if (context == null) return
        // Cancelling the held toast first makes rapid calls replace the shown value instead of
        // queueing behind it.
        if (currentToast != null) {
            currentToast!!.cancel()
            currentToast = null
        }

        currentToast = Toast(context)
        val view = View.inflate(context, R.layout.wv, null)
        val toastTextView = view.findViewById<TextView>(R.id.a66)

        toastTextView.text = "+" + formatNumber(number)
        currentToast!!.setView(view)
        currentToast!!.setGravity(Gravity.TOP, 0, DensityUtil.toPx(context, 97f))
        currentToast!!.show()
    }

    // Whole numbers are shown without decimals, others with two decimal places.
    fun formatNumber(number: Double): String {
        val n = number.toInt()
        // Compares at thousandths, so 3.0 gives "3", 3.5 gives "3.50", and 3.0004 also gives "3".
        return if (n * 1000 == (number * 1000).toInt())
            n.toString()
        else DecimalFormat("######0.00").format(number)
    }
}
