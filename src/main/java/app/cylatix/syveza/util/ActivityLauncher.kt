package app.cylatix.syveza.util

import android.content.Context
import android.content.Intent
import app.cylatix.syveza.ui.VipUI

/**
 * 页面跳转入口
 */
object ActivityLauncher {
    @JvmStatic
    fun startVip(context: Context, source: String?) {
        context.startActivity(Intent(context, VipUI::class.java).putExtra("key_data", source))
    }
}
