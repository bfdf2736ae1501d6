/*
 * Runs the startup requests in sequence on a main-thread scope and reports one combined outcome to
 * the RequestCallback.
 */
package manager

import app.cylatix.syveza.mvvm.repository.UserRepository
import callback.RequestCallback
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 启动加载：从后台取用户和用户配置（都存进 MyApplication），再在主线程回调
 */
object AppInitializer {
    private val scope = MainScope()

    @JvmStatic
    fun load(callback: RequestCallback) {
        scope.launch {
            val result = runCatching {
                val repository = UserRepository()
                val user = repository.getUserInfo()
                // Config is fetched only after user info succeeds. A failed user response becomes
                // the result, so its code and message reach the callback.
                if (user.isSuccess) repository.getUserConfig() else user
            }
            val response = result.getOrNull()
            if (response?.isSuccess == true) {
                callback.onSuccess(null)
            } else {
                // A thrown exception leaves no response, which gives code -1 and the exception's
                // message.
                callback.onFailure(response?.code ?: -1, response?.msg ?: result.exceptionOrNull()?.message)
            }
        }
    }
}
