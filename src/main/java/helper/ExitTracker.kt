/*
 * Logs "exit" with every bundle value stringified. A null value becomes "null".
 */
package helper

import android.os.Bundle

/**
 * 离开注册页上报：bundle 里的值作为事件参数
 */
class ExitTracker {
    @Suppress("DEPRECATION")
    fun track(bundle: Bundle) {
        EventLogger.getInstance().logEvent("exit", bundle.keySet().associateWith { "${bundle.get(it)}" })
    }
}
