/*
 * Builds its content in code: a centred vertical layout with a progress bar above a text view.
 * show(message) updates the text and shows the dialog only when it is hidden, so repeated calls
 * never stack dialogs.
 */
package com.example.common.base.ui

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * 简单加载框：进度圈加可选文字
 */
class LoadingDialog(context: Context) : Dialog(context) {
    private val text = TextView(context)

    init {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER
        // 24dp of padding in pixels, for example 72 at density 3.
        val pad = (24 * context.resources.displayMetrics.density).toInt()
        layout.setPadding(pad, pad, pad, pad)
        layout.addView(ProgressBar(context))
        layout.addView(text)
        setContentView(layout)
        // The back key cannot dismiss it; only dismiss() closes it.
        setCancelable(false)
    }

    fun show(message: CharSequence?) {
        text.text = message
        text.visibility = if (message.isNullOrEmpty()) TextView.GONE else TextView.VISIBLE
        if (!isShowing) show()
    }
}
