/*
 * Holds process-wide state: the logged-in user, the user config, and the visibility and recharge
 * flags. Static accessors reach it after onCreate stores the instance. It also gives a per-install
 * device id kept in SharedPreferences and one shared video cache proxy.
 */
package com.syveza.app.mvp.application

import android.app.Application
import android.content.Context
import app.cylatix.global.R
import com.danikula.videocache.HttpProxyCacheServer
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.bean.UserConfigBean
import java.util.UUID

class MyApplication : Application() {

    // 当前用户，后台返回前为空用户
    var loginUser = UserBean()
    var userConfig: UserConfigBean? = null

    // Flags the screens set while they are shown.
    var walletVisible = false
    var walletHidden = true
    var vipPageShowing = false
    var isPayDialogShowing = false
    var rechargeDialogOpen = false
    var rechargeDialogInactive = false
    var rechargeFlag = 0
    var rechargeItemOption = 0
    var rechargeItems: List<RechargeBean.RechargeItemBean>? = null

    override fun onCreate() {
        super.onCreate()
        // Every static accessor reads app, so calling one before this line throws
        // UninitializedPropertyAccessException.
        app = this
    }

    companion object {
        private lateinit var app: MyApplication
        private var proxyServer: HttpProxyCacheServer? = null

        @JvmStatic
        var isInBackground = false

        @JvmStatic
        var rechargeDialogFinished = false

        /** Overrides the server_url resource when set (tests). */
        @JvmStatic
        var serverUrl: String? = null

        @JvmStatic
        fun getInstance(): MyApplication = app

        @JvmStatic
        fun getUser(): UserBean = app.loginUser

        /** 后台地址 */
        @JvmStatic
        fun baseUrl(): String = serverUrl ?: app.getString(R.string.server_url)

        // 设备 id：首次生成随机 UUID 并保存
        @JvmStatic
        @Synchronized
        fun getDeviceId(): String {
            val sp = app.getSharedPreferences("device", Context.MODE_PRIVATE)
            // The first call saves a random UUID and later calls return the saved one.
            // @Synchronized keeps two concurrent first calls from producing different ids.
            return sp.getString("device_id", null)
                ?: UUID.randomUUID().toString().also { sp.edit().putString("device_id", it).apply() }
        }

        @JvmStatic
        fun proxy(context: Context): HttpProxyCacheServer =
            proxyServer ?: HttpProxyCacheServer(context.applicationContext).also { proxyServer = it }
    }
}
