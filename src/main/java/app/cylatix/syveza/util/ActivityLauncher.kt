/*
 * Starts the VIP, wallet, wallet record and recharge dialog screens from any Context. Each call
 * builds an explicit Intent for its target and passes the arguments as extras under fixed string
 * keys. @JvmStatic lets Java callers use these as plain static methods.
 */
package app.cylatix.syveza.util

import android.content.Context
import android.content.Intent
import app.cylatix.syveza.ui.VipUI
import app.cylatix.syveza.ui.WalletRecordUI
import app.cylatix.syveza.ui.WalletUI
import com.syveza.app.mvp.view.dialog.RechargeDialogUI

/**
 * 页面跳转入口
 */
object ActivityLauncher {
    @JvmStatic
    fun startVip(context: Context, source: String?) {
        // A null source is still put under key_data, as a null string extra.
        context.startActivity(Intent(context, VipUI::class.java).putExtra("key_data", source))
    }

    /** 钱包，param 作为 "key_param" 带给下单 */
    @JvmStatic
    fun startWallet(context: Context, param: String?) {
        context.startActivity(Intent(context, WalletUI::class.java).putExtra("key_param", param))
    }

    /** 钱包记录 */
    @JvmStatic
    fun startWalletRecord(context: Context) {
        context.startActivity(Intent(context, WalletRecordUI::class.java))
    }

    /** 充值弹窗页：type 1 为余额不足标题 */
    @JvmStatic
    fun startRechargeDialog(context: Context, type: Int, rechargeTrace: String?) {
        // MainActivity passes type 0 here, so it does not get the type 1 title.
        context.startActivity(
            Intent(context, RechargeDialogUI::class.java)
                .putExtra("key_type", type)
                .putExtra("rechargeTrace", rechargeTrace)
        )
    }
}
