/*
 * Collects the options of a year-month-day picker through chainable setters that return the
 * builder. build() hands the whole builder to DateWheelPicker, which reads every option once in
 * its constructor, so options changed after build() don't reach a picker already made. Only
 * callback is used later, when the user submits.
 */
package wheelbuilder

import android.content.Context
import android.graphics.Color
import android.view.View
import wheelview.DateWheelPicker
import java.util.Calendar
import java.util.Date

/**
 * 日期滚轮选择器的参数；build() 生成 DateWheelPicker，确定时把选中的日期交给 callback
 */
class DateWheelBuilder(val context: Context, val callback: (Date, View?) -> Unit) {
    /**
     * null range ends are filled in by the picker: the start becomes a hundred years before now,
     * and the end becomes now.
     */
    var rangeStart: Calendar? = null
    var rangeEnd: Calendar? = null
    /**
     * Initial selection. null starts at the range end, and a date outside the range is clamped to
     * it.
     */
    var date: Calendar? = null

    // year, month, day, hour, minute, second: only the first three have wheels
    var visibleFields = booleanArrayOf(true, true, true, false, false, false)
    /**
     * Suffixes indexed like visibleFields; the picker uses only the first three, and an empty one
     * adds nothing.
     */
    var labels = arrayOf("", "", "", "", "", "")
    var labelCentered = true
    /**
     * Visible rows. Together with lineSpacing it sets each wheel's height, for example 5 × 16sp ×
     * 1.6.
     */
    var itemCount = 5
    var lineSpacing = 1.6f
    var cancelText = ""
    var submitText = ""
    var titleText = ""
    var titleColor = Color.BLACK
    var submitColor = Color.BLACK
    var cancelColor = Color.BLACK
    var dialogMode = false

    fun setRange(start: Calendar, end: Calendar) = apply { rangeStart = start; rangeEnd = end }

    fun setVisibleFields(fields: BooleanArray) = apply { visibleFields = fields }

    fun setLabelCentered(centered: Boolean) = apply { labelCentered = centered }

    fun setItemCount(count: Int) = apply { itemCount = count }

    fun setLabels(year: String, month: String, day: String, hour: String, minute: String, second: String) =
        apply { labels = arrayOf(year, month, day, hour, minute, second) }

    fun setCancelText(text: String) = apply { cancelText = text }

    fun setSubmitText(text: String) = apply { submitText = text }

    fun setTitleText(text: String) = apply { titleText = text }

    fun setDate(date: Calendar) = apply { this.date = date }

    fun setTitleColor(color: Int) = apply { titleColor = color }

    fun setSubmitColor(color: Int) = apply { submitColor = color }

    fun setCancelColor(color: Int) = apply { cancelColor = color }

    fun setLineSpacing(spacing: Float) = apply { lineSpacing = spacing }

    /** true: a centred dialog; false: a sheet along the bottom of the screen. */
    fun setDialogMode(dialog: Boolean) = apply { dialogMode = dialog }

    /**
     * The picker is built immediately; call show() on it to display it.
     */
    fun build() = DateWheelPicker(this)
}
