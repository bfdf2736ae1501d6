/*
 * Logs a "register" event carrying the current user's id as text and MyApplication's device id.
 */
package helper

import com.syveza.app.mvp.application.MyApplication

/**
 * 注册成功上报
 */
object RegisterReporter {
    @JvmStatic
    fun report() {
        EventLogger.getInstance().logEvent(
            "register",
            mapOf("userId" to MyApplication.getUser().id.toString(), "deviceId" to MyApplication.getDeviceId())
        )
    }
}
