/*
 * Loads app data through AppInitializer on creation and wires each button to open one screen or
 * dialog. Every entry passes the same trace, from=main, and the first-offer dialog reloads the
 * data after a payment.
 */
package com.syveza.app.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.cylatix.global.R
import app.cylatix.syveza.dialog.FirstSpecialOfferDialog
import app.cylatix.syveza.dialog.VipDialog
import app.cylatix.syveza.util.ActivityLauncher
import callback.RequestCallback
import com.example.common.base.ui.BaseUI
import manager.AppInitializer

/**
 * 启动页：加载用户和配置，每个入口打开一个页面或弹窗
 */
class MainActivity : BaseUI() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)
        // Nothing waits for this load, so the buttons work while it is still running.
        loadApp()

        entry(R.id.main_wallet) { ActivityLauncher.startWallet(this, TRACE) }
        entry(R.id.main_vip) { ActivityLauncher.startVip(this, TRACE) }
        entry(R.id.main_recharge) { ActivityLauncher.startRechargeDialog(this, 0, TRACE) }
        entry(R.id.main_vip_dialog) { VipDialog(TRACE).show(supportFragmentManager, "VipDialog") }
        entry(R.id.main_first_offer) {
            // A paid offer changes the user and the config: load them again.
            FirstSpecialOfferDialog().setDismissListener { paid -> if (paid) loadApp() }.showDialog(supportFragmentManager)
        }
        entry(R.id.main_sign_up) { startActivity(Intent(this, SelectSexActivity::class.java)) }
    }

    private fun entry(id: Int, open: () -> Unit) {
        // The !! throws if the layout lacks the id, so a missing button fails at startup instead
        // of silently.
        findViewById<View>(id)!!.setOnClickListener { open() }
    }

    private fun loadApp() {
        AppInitializer.load(object : RequestCallback {
            // Nothing to do on success.
            override fun onSuccess(data: String?) {}

            override fun onFailure(code: Int, message: String?) {
                // Only a toast is shown, and the screen stays usable after a failed load.
                Toast.makeText(this@MainActivity, R.string.base_load_failed, Toast.LENGTH_SHORT).show()
            }
        })
    }

    companion object {
        private const val TRACE = "from=main"
    }
}
