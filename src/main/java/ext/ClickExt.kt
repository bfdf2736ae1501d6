/*
 * Runs the listener at most once per 500 ms of elapsed realtime.
 */
package ext

import android.os.SystemClock
import android.view.View

/**
 * 防重复点击：500ms 内的再次点击被忽略
 */
fun View.clickWithDebounce(listener: View.OnClickListener) {
    // Each call keeps its own timestamp inside the closure. With taps at 0, 300 and 600 ms, the
    // 300 ms tap is dropped.
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= 500) {
            lastClick = now
            listener.onClick(it)
        }
    }
}
