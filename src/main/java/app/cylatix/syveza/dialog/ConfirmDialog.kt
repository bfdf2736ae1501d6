/*
 * A confirm dialog built in code: a centred message over two equal-width buttons. Builder fills
 * the private fields before the view exists, and onCreateView reads them, so builder calls must
 * come before the dialog is shown. Each button hands the dialog to its listener; nothing here
 * dismisses on click.
 */
package app.cylatix.syveza.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import base.DismissableDialog

/**
 * 确认弹窗：一段文字和取消、确定两个按钮
 */
class ConfirmDialog : DismissableDialog() {

    private var message: String? = null
    private var negativeText: String? = null
    private var positiveText: String? = null
    private var negativeListener: ((ConfirmDialog) -> Unit)? = null
    private var positiveListener: ((ConfirmDialog) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Converts 20 dp to pixels; at density 2.0 that gives 40 px of padding on every side.
        val pad = (20 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(pad, pad, pad, pad)
        root.addView(TextView(context).apply { text = message; gravity = Gravity.CENTER })
        val buttons = LinearLayout(context)
        // Zero width with weight 1 on both buttons splits the row evenly; a button with no
        // listener does nothing when tapped.
        buttons.addView(button(negativeText) { negativeListener?.invoke(this) }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        buttons.addView(button(positiveText) { positiveListener?.invoke(this) }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        root.addView(buttons)
        return root
    }

    private fun button(label: String?, onClick: () -> Unit) = Button(requireContext()).apply {
        text = label
        setOnClickListener { onClick() }
    }

    class Builder {
        /**
         * One dialog per builder, so build returns the same instance each time it is called.
         */
        private val dialog = ConfirmDialog()

        fun setMessage(message: String) = apply { dialog.message = message }

        fun setNegativeButton(text: String, listener: (ConfirmDialog) -> Unit) = apply {
            dialog.negativeText = text
            dialog.negativeListener = listener
        }

        fun setPositiveButton(text: String, listener: (ConfirmDialog) -> Unit) = apply {
            dialog.positiveText = text
            dialog.positiveListener = listener
        }

        fun build(): ConfirmDialog = dialog
    }
}
