package track

import app.cylatix.syveza.mvvm.repository.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 埋点上报：后台线程发送到后台 /event，失败忽略
 */
object EventTracker {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmStatic
    fun report(event: TrackEvent) {
        scope.launch {
            try {
                UserRepository().event(event.name, event.params)
            } catch (e: Exception) {
            }
        }
    }
}
