/*
 * Uploads an avatar file through UserRepository on a shared background scope. Both public entry
 * points funnel into upload, which only logs failures and never reports back to the caller.
 */
package manager

import android.util.Log
import app.cylatix.syveza.mvvm.repository.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.io.File

/**
 * 头像上传：在后台把图片文件传给后台
 */
class AvatarManager private constructor() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The square image that the avatar selector cropped. */
    fun submitCroppedAvatar(path: String?) = upload(path)

    /** An avatar image file handed in from outside the screen. */
    fun submitAvatar(path: String?) = upload(path)

    private fun upload(path: String?) {
        // A null or empty path returns without starting a coroutine.
        if (path.isNullOrEmpty()) return
        scope.launch {
            val response = runCatching { UserRepository().uploadAvatar(File(path)) }
            // Both a non-success response and a thrown exception land here. The log shows the
            // server message, or the exception when there is no response.
            if (response.getOrNull()?.isSuccess != true) {
                Log.w(TAG, "avatar upload failed: " + (response.getOrNull()?.msg ?: response.exceptionOrNull()))
            }
        }
    }

    companion object {
        private const val TAG = "AvatarManager"
        private val instance = AvatarManager()

        @JvmStatic
        fun getInstance(): AvatarManager = instance
    }
}
