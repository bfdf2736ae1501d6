/*
 * Joins "config_" with MyApplication's current user id, so an id of 42 gives "config_42".
 */
package config

import com.syveza.app.mvp.application.MyApplication

object SpConfig {
    /** 当前用户的配置文件名 */
    @JvmStatic
    fun getSpName(): String = "config_" + MyApplication.getUser().id
}
