/*
 * Drives the wallet, wallet-record, recharge-dialog and first-offer screens under Robolectric
 * against a backend that Host starts before each test and reads back through serverState. Every
 * screen goes through open, which records its controller so tearDown can destroy them newest
 * first. A payment is simulated by pausing the screen, settling the order through Host.payOrder
 * and resuming it; the tests expect the screen to check the payment status after it resumes.
 * Assertions read the visible texts, the latest toast, and the backend's wallet gold and pay logs
 * for the current device.
 */
package wallet

import android.content.Intent
import android.graphics.Paint
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.cylatix.global.R
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.FirstSpecialOfferDialog
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import app.cylatix.syveza.mvvm.repository.ApiService
import app.cylatix.syveza.mvvm.repository.UserRepository
import app.cylatix.syveza.mvvm.vm.WalletVM
import app.cylatix.syveza.ui.VipUI
import app.cylatix.syveza.ui.WalletRecordUI
import app.cylatix.syveza.ui.WalletUI
import app.cylatix.syveza.util.ActivityLauncher
import com.google.gson.JsonObject
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.ui.activity.WebActivity
import com.syveza.app.mvp.view.dialog.RechargeDialogUI
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import host.Host
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.net.URL
import java.time.Duration

/** The wallet, its records, the recharge dialog screen and the first-recharge offer against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class WalletTest {
    /**
     * Every controller a test opens, in launch order; tearDown walks it backwards so a screen
     * launched from a host activity is torn down before that host.
     */
    private val opened = ArrayList<ActivityController<*>>()

    @Before
    fun setUp() {
        Host.startServer()
    }

    /**
     * runCatching lets the loop go on when one controller cannot take pause, stop and destroy, for
     * example a dialog screen that already finished itself.
     */
    @After
    fun tearDown() {
        // Destroyed screens clear their view models, which leave the shared billing connection.
        opened.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
    }

    private fun <T : AppCompatActivity> open(cls: Class<T>, intent: Intent? = null) =
        Host.launch(cls, intent).also { opened.add(it) }

    /**
     * Returns only once "$4.99", the second recharge tier's price, is drawn, so callers act on a
     * loaded price list rather than an empty screen.
     */
    private fun openWallet(): ActivityController<WalletUI> {
        val c = open(WalletUI::class.java)
        Host.waitUntil { "$4.99" in Host.screenTexts() }
        return c
    }

    private fun texts() = Host.screenTexts()

    private fun toast() = ShadowToast.getTextOfLatestToast()

    private fun state(): JsonObject = Host.serverState()

    /**
     * Pay log entries for this device whose name field equals name; an entry without a name never
     * matches.
     */
    private fun logs(name: String) =
        state().getAsJsonArray("logs").map { it.asJsonObject }.filter { it["name"]?.asString == name }

    /**
     * Reads gold from the backend's state rather than the screen, so it also shows credits that no
     * screen has redrawn yet.
     */
    private fun gold() = state().getAsJsonObject("wallet")["gold"].asLong

    /** The user config as the app's start loads it (posted on "user_config"). */
    private fun loadUserConfig() {
        // runBlocking makes the suspend call finish before idle runs the main-looper work it
        // posted.
        runBlocking { UserRepository().getUserConfig() }
        Host.idle()
    }

    /** A paid web order made outside the screens. */
    private fun paidOrder(priceId: String) = runBlocking {
        // channelId 3 is the card web channel, the only channel of price 1, so the order is of
        // type h5 and its payInfo is a payment-page URL that payOrder can settle.
        val order = ApiService.get().createOrder(
            mapOf("priceId" to priceId, "channelId" to "3", "trace" to "", "specialPriceId" to "", "vip" to false)
        )
        Host.payOrder(order.data!!.data!!.payInfo!!)
    }

    /** Leaves the screen for the payment page, is paid there and comes back. */
    private fun payAndReturn(c: ActivityController<*>, page: Intent) {
        // Pausing and stopping first mirrors the screen losing the foreground to the payment page;
        // the restart sequence then gives the screen the resume it checks the status on.
        c.pause().stop()
        Host.payOrder(page.getStringExtra("url")!!)
        c.restart().start().resume()
    }

    @Test
    fun walletPaysAOneChannelPriceAndItsRecordShows() {
        val c = openWallet()
        // A fresh user: balance 0, price 1 is $0.99 for 100 coins, and price 2 gives 500 coins
        // with its 50 bonus shown as "+50 bonus".
        assertTrue(texts().toString(), texts().containsAll(listOf("0", "100 coins", "$0.99", "500 coins", "+50 bonus")))
        assertNotNull((Host.find("icon") as ImageView).drawable)

        // $0.99 has a single channel, so the tap starts the payment page directly instead of the
        // channel chooser that $4.99 opens.
        Host.tap("$0.99")
        val page = shadowOf(c.get()).nextStartedActivity
        assertEquals(WebActivity::class.java.name, page.component!!.className)
        payAndReturn(c, page)
        // 100 coins plus the first-recharge bonus of 50
        Host.waitUntil { "150" in texts() }
        assertEquals("Payment successful", toast())
        // single() also fails if the status check was logged more than once.
        assertEquals("success", logs("eve_payment_state_check").single()["state"].asString)

        Host.tap("Records")
        val records = shadowOf(c.get()).nextStartedActivity
        assertEquals(WalletRecordUI::class.java.name, records.component!!.className)
        open(WalletRecordUI::class.java, records)
        // Records show the credited amount, 100 + 50 first bonus = 150, with a plus sign.
        Host.waitUntil { "+150" in texts() }
        assertTrue(texts().containsAll(listOf("100 coins", "$0.99 · paid")))
    }

    @Test
    fun severalChannelsOpenTheChooserAndUnpaidGooglePlayToastsTheFailure() {
        openWallet()
        Host.tap("$4.99")
        listOf("google play", "google web", "card web", "upi intent").forEach { assertTrue(it, it in texts()) }

        // No purchase token was registered for Google Play, so the purchase fails and leaves
        // neither gold nor an order record.
        Host.tap("google play")
        assertEquals("Payment failed", toast())
        assertEquals(0L, gold())
        assertTrue(runBlocking { ApiService.get().getRecords() }.data!!.list!!.isEmpty())
    }

    @Test
    fun bannerCarriesTheVipConfigAndOpensVipAsLevel1Says() {
        val c = openWallet()
        val banner = c.get().findViewById<Banner<*, *>>(R.id.banner)
        assertEquals(7, banner.realCount)
        assertTrue(texts().containsAll(listOf("Get 3000 bonus coins every month", "Credited to your wallet each month")))
        // Page index 2 is the check-in slide, whose text uses the 100 monthly check-in coins of
        // the VIP config.
        banner.setCurrentItem(2, false)
        Host.idle()
        assertTrue(texts().toString(), "Collect up to 100 coins a month from daily check-in" in texts())

        // No user config loaded: level1 is unknown, so the VIP screen opens.
        Host.tap("Daily check-in bonus")
        val vip = shadowOf(c.get()).nextStartedActivity
        assertEquals(VipUI::class.java.name, vip.component!!.className)
        assertEquals("from=walletActivity", vip.getStringExtra("key_data"))

        // With the config loaded, level1 is true, so the same tap must show VipDialog in place and
        // start no activity; idleFor gives the posted config and any delayed UI work a second to
        // settle.
        loadUserConfig()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Host.tap("Daily check-in bonus")
        assertNotNull(c.get().supportFragmentManager.findFragmentByTag("VipDialog"))
        assertNull(shadowOf(c.get()).nextStartedActivity)
    }

    @Test
    fun recordsScreenShowsThisUsersOrdersAndPullingRefreshes() {
        // Paid before any screen opens, so the first load lists it; the price-2 order is added
        // afterwards to prove that the pull refresh fetches again.
        paidOrder("1")
        // A bare activity serves only as the context ActivityLauncher starts from.
        val host = open(AppCompatActivity::class.java).get()
        ActivityLauncher.startWalletRecord(host)
        val c = open(WalletRecordUI::class.java, shadowOf(host).nextStartedActivity)
        Host.waitUntil { "+150" in texts() }
        assertFalse("500 coins" in texts())

        paidOrder("2")
        c.get().findViewById<SmartRefreshLayout>(R.id.a1n).autoRefresh()
        Host.waitUntil { "500 coins" in texts() }
        // 500 coins + 50 bonus = 550, with no first bonus because the price-1 order already took
        // it.
        assertTrue(texts().containsAll(listOf("+550", "$4.99 · paid")))
    }

    @Test
    fun rechargeDialogPaysAndPostsTheResultWhenClosed() {
        val host = open(AppCompatActivity::class.java).get()
        ActivityLauncher.startRechargeDialog(host, 1, "call")
        val c = open(RechargeDialogUI::class.java, shadowOf(host).nextStartedActivity)
        Host.waitUntil { "Become a VIP for $9.99/month and get up to 8000 bonus coins" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("Not enough coins, please recharge", "0", "100 coins", "$0.99", "1000 coins")))

        Host.tap("Get VIP")
        assertEquals(VipUI::class.java.name, shadowOf(c.get()).nextStartedActivity.component!!.className)

        Host.tap("$0.99")
        payAndReturn(c, shadowOf(c.get()).nextStartedActivity)
        Host.waitUntil { "150" in texts() }
        assertEquals("Payment successful", toast())

        // Preset to false, so the assertion after closing proves the dialog screen itself posts
        // true after a paid recharge.
        LiveDataBus.with("recharge_dialog_result").value = RechargeDialogResultEntity(false)
        // Tapping jj closes the dialog screen and triggers its result post.
        Host.tap("jj")
        assertTrue(c.get().isFinishing)
        assertEquals(RechargeDialogResultEntity(true), LiveDataBus.with("recharge_dialog_result").value)
    }

    private fun offer(): Pair<ActivityController<AppCompatActivity>, () -> Boolean?> {
        loadUserConfig()
        val c = open(AppCompatActivity::class.java)
        var result: Boolean? = null
        // The listener writes into a local var that the returned lambda reads, so a test sees the
        // value at the moment it calls the lambda, not at setup.
        FirstSpecialOfferDialog().setDismissListener { result = it }.showDialog(c.get().supportFragmentManager)
        // Waiting for the coins label ensures the dialog has loaded its offer before the tests
        // inspect prices or the player.
        Host.waitUntil { "150 coins" in texts() }
        return c to { result }
    }

    @Test
    fun firstOfferShowsTheCoinsPricesAndMutedLoopingVideoAndClosingHandsFalse() {
        val (_, result) = offer()
        // gold 100 + first bonus 50 + bonus 0
        assertTrue(texts().containsAll(listOf("$0.99", "$1.98")))
        val original = Host.find("$1.98") as TextView
        // The struck-through label is the original price, twice the selling price in the backend's
        // catalogue: 0.99 × 2 = 1.98.
        assertTrue(original.paint.flags and Paint.STRIKE_THRU_TEXT_FLAG != 0)

        val player = (Host.find("xg") as PlayerView).player!!
        val video = MyApplication.getInstance().userConfig!!.data.firstRechargePromptVideo
        assertEquals(video, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(0f, player.volume)
        assertEquals(Player.REPEAT_MODE_ALL, player.repeatMode)
        assertTrue(player.playWhenReady)
        // The URL must really serve bytes, so this also fails when the backend has no video file
        // to send.
        assertTrue(URL(video).readBytes().isNotEmpty())

        // p6 closes the offer without paying, which must hand false to the listener and release
        // the player.
        Host.tap("p6")
        assertEquals(false, result())
        assertTrue((player as ExoPlayer).isReleased)
    }

    @Test
    fun firstOfferBuyPaysAndHandsTrue() {
        val (c, result) = offer()
        Host.tap("Buy now")
        val page = shadowOf(c.get()).nextStartedActivity
        assertEquals(WebActivity::class.java.name, page.component!!.className)
        payAndReturn(c, page)
        // The listener is called only after the status check that follows the resume, so the test
        // polls until it is set.
        Host.waitUntil { result() != null }
        assertEquals(true, result())
        assertEquals("Payment successful", toast())
        // 100 coins + 0 bonus + 50 first-recharge bonus = 150.
        assertEquals(150L, gold())
    }

    @Test
    fun unpaidPaymentStatusToastsAndLogsFailed() {
        val c = openWallet()
        Host.tap("$0.99")
        // The screen leaves for the payment page, but payOrder is never called, so the order stays
        // unpaid.
        c.pause().stop()
        // Opening the payment page alone pays nothing.
        val page = URL(shadowOf(c.get()).nextStartedActivity.getStringExtra("url")).readText()
        assertTrue(page, "awaiting payment" in page)
        c.restart().start().resume()
        // The status check runs asynchronously after the resume, so the test polls for its log
        // before reading it.
        Host.waitUntil { logs("eve_payment_state_check").isNotEmpty() }
        assertEquals("failed", logs("eve_payment_state_check").single()["state"].asString)
        assertEquals("Payment not completed", toast())
        // A failed check credits nothing, so the balance stays at 0.
        assertTrue("0" in texts())
    }

    @Test
    fun orderOfNeitherH5NorDeeplinkLogsFailed() {
        val c = openWallet()
        // A Google Play channel's order comes back of type "app".
        ViewModelProvider(c.get())[WalletVM::class.java].createOrder("3", "1", "", "")
        // Only a failure entry is expected: an order type that is neither a page nor a deep link
        // is logged as failed and toasted.
        Host.waitUntil { logs("eve_payment_start").isNotEmpty() }
        val log = logs("eve_payment_start").single()
        assertEquals("failed", log["state"].asString)
        assertEquals("Could not open the payment page", log["message"].asString)
        assertEquals("Could not open the payment page", toast())
        // No payment page or deep-link activity is started for such an order.
        assertNull(shadowOf(c.get()).nextStartedActivity)
    }
}
