/*
 * Wraps the user endpoints and keeps their results in MyApplication. A good user answer becomes
 * the login user, a good config becomes the stored config, and a new avatar is written onto the
 * current user.
 */
package app.cylatix.syveza.mvvm.repository

import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.base.DataResponse
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.AvatarBean
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.bean.UserConfigBean
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class UserRepository {

    /** Keeps the answered user in MyApplication. */
    suspend fun getUserInfo(): DataResponse<UserBean> = ApiService.get().getUserInfo().also { saveUser(it) }

    /** Keeps the config in MyApplication and posts it on "user_config". */
    suspend fun getUserConfig(): DataResponse<UserConfigBean> {
        val config = ApiService.get().getUserConfig()
        if (config.code == 0) {
            MyApplication.getInstance().userConfig = config
            LiveDataBus.with("user_config").postValue(config)
        }
        // Rewraps the bare config bean so callers get the same envelope as the other calls; data
        // is the bean even when code is not 0.
        return DataResponse(config.code, config.msg, config)
    }

    /** param: "&nickname=<urlencoded>&birthDate=yyyy-MM-dd" */
    suspend fun signUp(param: String): DataResponse<UserBean> =
        ApiService.get().signUp(param.toRequestBody("text/plain".toMediaType())).also { saveUser(it) }

    suspend fun uploadAvatar(file: File): DataResponse<AvatarBean> {
        val response = ApiService.get().uploadAvatar(file.asRequestBody("application/octet-stream".toMediaType()))
        // Only the avatar field of the existing user changes; a successful answer with a null
        // avatar clears it.
        if (response.isSuccess) MyApplication.getUser().avatar = response.data?.avatar
        return response
    }

    suspend fun event(name: String, params: Map<String, String>? = null): DataResponse<Any> =
        ApiService.get().event(mapOf("name" to name, "params" to (params ?: emptyMap())))

    private fun saveUser(response: DataResponse<UserBean>) {
        val user = response.data
        if (response.isSuccess && user != null) MyApplication.getInstance().loginUser = user
    }
}
