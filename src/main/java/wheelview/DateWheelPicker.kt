/*
 * Builds the date dialog from a DateWheelBuilder entirely in code: a title bar with cancel and
 * submit above up to three NumberPickers. Year bounds come from the range once. limit() recomputes
 * the month and day bounds whenever the year or month wheel moves. setDate seeds the wheels in
 * year, month, day order so that each step sees the bounds left by the one before. submit turns
 * the three values into a Date at local midnight and passes it, with the submit view, to the
 * builder's callback.
 */
package wheelview

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import wheelbuilder.DateWheelBuilder
import java.util.Calendar

/**
 * 年月日滚轮：标题栏（取消、标题、确定）加三个滚轮，只能选 range 内的日期
 */
class DateWheelPicker(private val builder: DateWheelBuilder) {
    private val context = builder.context
    /**
     * Both range ends are read but never modified.
     */
    private val start = builder.rangeStart ?: Calendar.getInstance().apply { add(Calendar.YEAR, -100) }
    private val end = builder.rangeEnd ?: Calendar.getInstance()
    private val year = NumberPicker(context)
    private val month = NumberPicker(context)
    private val day = NumberPicker(context)
    private val content = LinearLayout(context)
    private val dialog = Dialog(context)

    init {
        val titleBar = LinearLayout(context).apply {
            addView(text(builder.cancelText, builder.cancelColor) { dialog.dismiss() })
            // Zero width with weight 1 lets the title fill the space between cancel and submit.
            addView(text(builder.titleText, builder.titleColor, null).apply { gravity = Gravity.CENTER }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(text(builder.submitText, builder.submitColor) { submit(it) })
        }
        val wheels = LinearLayout(context).apply { gravity = Gravity.CENTER }
        // One row is 16sp scaled by lineSpacing: 16 × 1.6 = 25.6 px at a scale of 1. Multiplied by
        // an itemCount of 5, that gives a 128 px wheel.
        val itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, context.resources.displayMetrics) * builder.lineSpacing
        // Index i matches visibleFields and labels. A hidden wheel isn't added but still holds the
        // value setDate gave it, and submit uses that value.
        listOf(year, month, day).forEachIndexed { i, wheel ->
            if (!builder.visibleFields[i]) return@forEachIndexed
            wheels.addView(wheel, LinearLayout.LayoutParams(0, (itemHeight * builder.itemCount).toInt(), 1f))
            val label = builder.labels[i]
            // A centred label stands beside its wheel; otherwise every item carries it.
            if (label.isNotEmpty()) {
                if (builder.labelCentered) wheels.addView(TextView(context).apply { text = label }) else wheel.setFormatter { "$it$label" }
            }
        }
        content.orientation = LinearLayout.VERTICAL
        content.setBackgroundColor(Color.WHITE)
        content.addView(titleBar)
        content.addView(wheels)

        // Month and day bounds are left to limit(), which setDate calls.
        year.minValue = start.get(Calendar.YEAR)
        year.maxValue = end.get(Calendar.YEAR)
        year.setOnValueChangedListener { _, _, _ -> limit() }
        month.setOnValueChangedListener { _, _, _ -> limit() }
        setDate(builder.date ?: end)

        val root = FrameLayout(context)
        // The content sits at the bottom of a full FrameLayout. The window's transparent
        // background lets only the white content show.
        root.addView(content, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(root)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            if (builder.dialogMode) {
                setGravity(Gravity.CENTER)
            } else {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.BOTTOM)
            }
        }
    }

    fun getDialog(): Dialog? = dialog

    fun getContentContainer(): ViewGroup = content

    fun show() = dialog.show()

    /**
     * A null click adds no listener, which is how the centre title stays passive.
     */
    private fun text(text: String, color: Int, click: ((TextView) -> Unit)?) = TextView(context).apply {
        this.text = text
        setTextColor(color)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        setPadding(pad, pad, pad, pad)
        click?.let { setOnClickListener { v -> it(v as TextView) } }
    }

    private fun setDate(date: Calendar) {
        // For example, a date of 2030 with a range ending 2024-06-10 starts at 2024-06-10.
        val picked = if (date.before(start)) start else if (date.after(end)) end else date
        year.value = picked.get(Calendar.YEAR)
        // limit() runs between steps so that the month and day bounds match the newly set year and
        // month before those values are set. NumberPicker moves a value that falls outside new
        // bounds inside them.
        limit()
        month.value = picked.get(Calendar.MONTH) + 1
        limit()
        day.value = picked.get(Calendar.DAY_OF_MONTH)
    }

    /** Months and days of the picked year and month, within the range. */
    private fun limit() {
        val y = year.value
        // With a start of 1990-03-15 (Calendar.MONTH 2), the year 1990 allows months 3 to 12. With
        // an end in June 2024, the year 2024 allows months 1 to 6, and other years allow 1 to 12.
        month.minValue = if (y == start.get(Calendar.YEAR)) start.get(Calendar.MONTH) + 1 else 1
        month.maxValue = if (y == end.get(Calendar.YEAR)) end.get(Calendar.MONTH) + 1 else 12
        // Read after the new month bounds apply, so m is already inside them. It is made 0-based
        // to match Calendar.
        val m = month.value - 1
        // Cleared so that no current-time field leaks in. It is used only for its day count, so
        // February 2024 gives 29.
        val first = Calendar.getInstance().apply { clear(); set(y, m, 1) }
        // In the start month, days begin at the start day, for example 15 for 1990-03-15.
        day.minValue = if (y == start.get(Calendar.YEAR) && m == start.get(Calendar.MONTH)) start.get(Calendar.DAY_OF_MONTH) else 1
        day.maxValue = if (y == end.get(Calendar.YEAR) && m == end.get(Calendar.MONTH)) end.get(Calendar.DAY_OF_MONTH)
        else first.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    private fun submit(view: TextView) {
        // clear() leaves the time at local midnight. The month wheel is 1-based and Calendar's
        // month is 0-based.
        val picked = Calendar.getInstance().apply { clear(); set(year.value, month.value - 1, day.value) }
        dialog.dismiss()
        builder.callback(picked.time, view)
    }
}
