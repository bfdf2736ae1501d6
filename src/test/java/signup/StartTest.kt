/*
 * Launches MainActivity through the manifest's launch intent and waits until the user and the user
 * config have loaded from the stub backend. It then taps each entry label. A screen entry is
 * checked through the next intent the activity started. A dialog entry is checked through the
 * single DialogFragment it adds, which is dismissed before the next tap so single() sees only one.
 */
package signup

import android.content.Intent
import androidx.fragment.app.DialogFragment
import app.cylatix.syveza.dialog.FirstSpecialOfferDialog
import app.cylatix.syveza.dialog.VipDialog
import app.cylatix.syveza.ui.VipUI
import app.cylatix.syveza.ui.WalletUI
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.ui.activity.MainActivity
import com.syveza.app.mvp.ui.activity.SelectSexActivity
import com.syveza.app.mvp.view.dialog.RechargeDialogUI
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's start: the launcher loads the app from the stub backend and each entry opens its screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherLoadsTheAppAndEachEntryOpensItsScreen() {
        Host.startServer()
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launcher.component!!.className)
        val main = Host.launch(MainActivity::class.java, launcher).get()
        // A non-zero user id and a non-null userConfig together mark the load as done.
        Host.waitUntil { MyApplication.getUser().id != 0L && MyApplication.getInstance().userConfig != null }
        assertTrue(Host.screenTexts().containsAll(listOf("Wallet", "VIP", "Recharge", "VIP dialog", "First offer", "Sign up")))

        // nextStartedActivity removes the intent it returns, so each call sees only the start from
        // its own tap.
        fun opened(label: String): Intent = Host.tap(label).let { shadowOf(main).nextStartedActivity }
        assertEquals(WalletUI::class.java.name, opened("Wallet").component!!.className)
        assertEquals(VipUI::class.java.name, opened("VIP").component!!.className)
        val recharge = opened("Recharge")
        assertEquals(RechargeDialogUI::class.java.name, recharge.component!!.className)
        // The recharge start carries a trace extra that names the main screen as its source.
        assertEquals("from=main", recharge.getStringExtra("rechargeTrace"))
        assertEquals(SelectSexActivity::class.java.name, opened("Sign up").component!!.className)

        fun shown(label: String): DialogFragment {
            // Dialog entries get a longer idle, so whatever they load can arrive before the
            // fragment is checked.
            Host.tap(label, 1500)
            return main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().also {
                assertTrue(it.dialog!!.isShowing)
                it.dismiss()
                // The idle lets the dismissal remove the fragment before the next dialog is
                // counted.
                Host.idle()
            }
        }
        assertTrue(shown("VIP dialog") is VipDialog)
        assertTrue(shown("First offer") is FirstSpecialOfferDialog)
    }
}
