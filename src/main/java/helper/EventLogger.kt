/*
 * Sends named events to UserRepository.event on a background coroutine and swallows any failure,
 * so callers never wait or see an error.
 */
package helper

import app.cylatix.syveza.mvvm.repository.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 打点：事件在后台发到后台的 /event，失败不影响页面
 */
class EventLogger private constructor() {
    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so later events still
     * launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun logEvent(name: String, params: Map<String, String>? = null) {
        scope.launch { runCatching { UserRepository().event(name, params) } }
    }

    companion object {
        /**
         * Created once when the companion loads, so every caller shares one scope.
         */
        private val instance = EventLogger()

        @JvmStatic
        fun getInstance(): EventLogger = instance
    }
}
