/*
 * Exercises VipUI, VipDialog and Google Play billing against the stub backend. Each test starts
 * the server and clears the vip_buy_success value, so any success seen comes from that test. Every
 * opened controller is kept in opened so tearDown destroys it. Checks read the server's logs,
 * events, orders and VIP flag through Host.serverState and ApiService. Some tests replace the
 * price list by setting VipVM.rechargeLiveData directly. A web payment is completed by stopping
 * the screen, paying through Host.payOrder and resuming it, after which the screen must close.
 */
package vip

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.global.R
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.VipDialog
import app.cylatix.syveza.mvvm.repository.ApiService
import app.cylatix.syveza.mvvm.repository.UserRepository
import app.cylatix.syveza.mvvm.vm.VipVM
import app.cylatix.syveza.ui.VipUI
import app.cylatix.syveza.util.ActivityLauncher
import billing.BillingClient
import billing.Purchase
import com.example.common.base.ui.BaseUI
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.ui.activity.WebActivity
import host.Host
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import recharge.ChannelAdapter
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The VIP screen, the VIP dialog and Google Play billing against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class VipTest {
    /**
     * Controllers opened by the current test, destroyed in tearDown.
     */
    private val opened = ArrayList<ActivityController<*>>()

    @Before
    fun setUp() {
        Host.startServer()
        // Resets the shared bus value, so a true left by an earlier test can't satisfy this test's
        // checks.
        LiveDataBus.with("vip_buy_success").value = null
    }

    @After
    fun tearDown() {
        // Destroyed screens clear their view models, which leave the shared billing connection.
        opened.forEach { runCatching { it.pause().stop().destroy() } }
    }

    private fun <T : AppCompatActivity> open(cls: Class<T>, intent: Intent? = null) =
        Host.launch(cls, intent).also { opened.add(it) }

    private fun openVip(): ActivityController<VipUI> {
        val c = open(VipUI::class.java)
        // The server price appearing marks the price list as loaded.
        Host.waitUntil { "$24.99" in Host.screenTexts() }
        return c
    }

    private fun openVipDialog(): Pair<ActivityController<BaseUI>, VipDialog> {
        val c = open(BaseUI::class.java)
        val dialog = VipDialog("wallet")
        dialog.showDialog(c.get().supportFragmentManager)
        Host.waitUntil { "Price: $24.99" in Host.screenTexts() }
        return c to dialog
    }

    /** Replaces the server's VIP prices on the screen; VipUI takes the second one. */
    private fun useSecondPrice(c: ActivityController<VipUI>, secondJson: String) {
        // The first entry holds only id 102, so whatever the screen shows comes from the second
        // entry, e.g. $9.99.
        val data = Gson().fromJson("""{"list":[{"id":102},$secondJson]}""", RechargeBean.DataBean::class.java)
        // Setting the activity-scoped VipVM's LiveData feeds the screen a list without asking the
        // server.
        ViewModelProvider(c.get())[VipVM::class.java].rechargeLiveData.value = data
        Host.idle()
    }

    private fun state(): JsonObject = Host.serverState()

    /**
     * Log entries with no name are skipped by the filter.
     */
    private fun logs(name: String) =
        state().getAsJsonArray("logs").map { it.asJsonObject }.filter { it["name"]?.asString == name }

    /**
     * Orders come from a blocking API call, so the answer reflects the server at that moment.
     */
    private fun orders() = runBlocking { ApiService.get().getRecords() }.data!!.list!!

    private fun isVipOnServer() = state().getAsJsonObject("user")["isVip"].asBoolean

    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun vipScreenShowsServerPriceBothConfigTextsAndMore() {
        val host = open(BaseUI::class.java).get()
        ActivityLauncher.startVip(host, "wallet")
        // The VIP screen opens from the intent that ActivityLauncher.startVip built, so its extras
        // reach the screen and the page-view event.
        val c = open(VipUI::class.java, shadowOf(host).nextStartedActivity)
        Host.waitUntil { "$24.99" in Host.screenTexts() }
        val texts = Host.screenTexts()
        assertTrue(texts.toString(), "Get 3000 bonus coins every month" in texts)
        assertTrue(texts.toString(), "Collect up to 100 coins a month from daily check-in" in texts)
        // Before More is tapped, only the first benefits are shown.
        assertFalse("VIP badge" in texts)

        Host.tap("More")
        val more = Host.screenTexts()
        listOf("20% off every recharge", "VIP badge", "Priority matching", "Message translation")
            .forEach { assertTrue(it, it in more) }
        // The More label disappears once the full list is shown.
        assertFalse("More" in more)

        Host.waitUntil { state().getAsJsonArray("events").any { it.asJsonObject["name"].asString == "vip_page_view" } }
        // The first recorded event must carry the source that the launch intent gave.
        val event = state().getAsJsonArray("events").first().asJsonObject
        assertEquals("wallet", event.getAsJsonObject("params")["source"].asString)
        assertFalse(c.get().isFinishing)
    }

    @Test
    fun severalChannelsOpenTheChooserAndAPaidWebPaymentClosesTheScreen() {
        val c = openVip()
        Host.tap("Pay")
        val chooser = Host.screenTexts()
        // With several channels in the server's list, Pay opens a chooser that shows them all.
        listOf("google play", "google web", "card web", "upi intent").forEach { assertTrue(it, it in chooser) }

        Host.tap("google web")
        // A web channel asks for confirmation before it creates an order.
        assertTrue("You will complete this payment in your browser. Continue?" in Host.screenTexts())
        Host.tap("OK")
        Host.waitUntil { orders().isNotEmpty() }
        val browser = shadowOf(c.get()).nextStartedActivity
        // The page opens in the Chrome package, and the start log records chrome as its target.
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("com.android.chrome", browser.`package`)
        assertEquals("chrome", logs("eve_payment_start").single()["target"].asString)

        // Paying while the screen is stopped, then resuming it, makes the screen check the order
        // on resume, find it paid and close.
        c.pause().stop()
        Host.payOrder(browser.dataString!!)
        c.restart().resume()
        Host.waitUntil { c.get().isFinishing }
        assertEquals(true, LiveDataBus.with("vip_buy_success").value)
        assertEquals("Payment successful", toast())
        assertTrue(isVipOnServer())
    }

    @Test
    fun aVipUserIsRefusedAndNoOrderIsMade() {
        runBlocking {
            // Creates and pays an order straight through the API, then reloads the user, so
            // vipLevel is 1 before the screen opens.
            val order = ApiService.get().createOrder(
                mapOf("priceId" to "101", "channelId" to "3", "trace" to "", "specialPriceId" to "", "vip" to true)
            )
            Host.payOrder(order.data!!.data!!.payInfo!!)
            UserRepository().getUserInfo()
        }
        assertEquals(1, MyApplication.getUser().vipLevel)
        openVip()
        Host.tap("Pay")
        assertEquals("You are already a VIP member", toast())
        // Only the order made above exists: Pay made none and showed no chooser.
        assertEquals(1, orders().size)
        assertFalse("google web" in Host.screenTexts())
    }

    @Test
    fun aOnePriceListShowsThatPrice() {
        val c = openVip()
        // A one-entry list is shown directly from that entry.
        ViewModelProvider(c.get())[VipVM::class.java].rechargeLiveData.value =
            Gson().fromJson("""{"list":[{"id":101,"money":9.99,"iapProductId":"vip_month"}]}""", RechargeBean.DataBean::class.java)
        Host.idle()
        assertTrue("$9.99" in Host.screenTexts())
    }

    @Test
    fun noChannelDoesNothing() {
        val c = openVip()
        // An empty channel list makes Pay a no-op: no order, no started activity, no chooser.
        useSecondPrice(c, """{"id":101,"money":9.99,"iapProductId":"vip_month","channelList":[]}""")
        Host.tap("Pay")
        assertTrue(orders().isEmpty())
        assertNull(shadowOf(c.get()).nextStartedActivity)
        assertFalse("Choose a payment method" in Host.screenTexts())
    }

    @Test
    fun oneWebChannelOpensThePaymentPageInTheApp() {
        val c = openVip()
        // A single web channel skips the chooser and opens the payment page inside the app.
        useSecondPrice(
            c, """{"id":101,"money":9.99,"iapProductId":"vip_month","channelList":[{"channel":{"id":3,
            "channelName":"card","subChannelName":"web"},"price":{"symbol":"$","money":9.99}}]}"""
        )
        assertTrue("$9.99" in Host.screenTexts())
        Host.tap("Pay")
        Host.waitUntil { orders().isNotEmpty() }
        val page = shadowOf(c.get()).nextStartedActivity
        assertEquals(WebActivity::class.java.name, page.component!!.className)
        assertEquals("webview", logs("eve_payment_start").single()["target"].asString)

        c.pause().stop()
        // The page is opened from the captured intent, and its url extra is the page that
        // Host.payOrder pays.
        val web = open(WebActivity::class.java, page)
        assertTrue("Payment" in Host.screenTexts())
        Host.payOrder(page.getStringExtra("url")!!)
        // Back finishes the page, and the resumed VIP screen then finds the order paid and closes.
        Host.tap("Back")
        assertTrue(web.get().isFinishing)
        c.restart().resume()
        Host.waitUntil { c.get().isFinishing }
        assertEquals("Payment successful", toast())
    }

    @Test
    fun webPayCancelLogsCancelAndMakesNoOrder() {
        openVip()
        Host.tap("Pay")
        Host.tap("google web")
        Host.tap("Cancel")
        Host.waitUntil { logs("eve_payment_pending").isNotEmpty() }
        assertEquals("cancel", logs("eve_payment_pending").single()["state"].asString)
        assertTrue(orders().isEmpty())
    }

    @Test
    fun failedOrderCreationLogsPaymentCreated() {
        val c = openVip()
        useSecondPrice(
            c, """{"id":101,"money":9.99,"iapProductId":"vip_month","channelList":[{"channel":{"id":99,
            "channelName":"card","subChannelName":"web"},"price":{"symbol":"$","money":9.99}}]}"""
        )
        Host.tap("Pay")
        Host.waitUntil { logs("eve_payment_created").isNotEmpty() }
        assertEquals("unknown channel 99", logs("eve_payment_created").single()["message"].asString)
        assertEquals("unknown channel 99", toast())
        assertTrue(orders().isEmpty())
        assertNull(shadowOf(c.get()).nextStartedActivity)
    }

    // A phone-sized screen: the dialog is 522dp high.
    @Config(qualifiers = "w411dp-h891dp")
    @Test
    fun vipDialogPaysWithMorePayMethodsAndClosesWhenPaid() {
        val (c, dialog) = openVipDialog()
        val channels = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as ChannelAdapter
        fun names() = channels.list!!.map { ChannelAdapter.channelName(it) }
        // At first, only the channels from the initial list are offered.
        assertEquals(listOf("google play", "google web", "card web", "upi intent"), names())
        assertTrue("google play" in Host.screenTexts())
        assertTrue("Get 3000 bonus coins every month" in Host.screenTexts())

        Host.tap("More payment methods")
        // The extra channels arrive after a load, so the test waits for one of them to show.
        Host.waitUntil { "paytm web" in Host.screenTexts() }
        assertEquals(listOf("google play", "google web", "card web", "upi intent", "paytm web", "phonepe intent"), names())
        assertFalse("More payment methods" in Host.screenTexts())

        Host.tap("paytm web")
        Host.tap("Pay")
        Host.waitUntil { orders().isNotEmpty() }
        assertEquals("paytm", logs("eve_payment_start").single()["channelName"].asString)
        val page = shadowOf(c.get()).nextStartedActivity
        assertEquals(WebActivity::class.java.name, page.component!!.className)

        c.pause().stop()
        Host.payOrder(page.getStringExtra("url")!!)
        c.restart().resume()
        // A paid order dismisses the dialog, which removes it from its fragment manager.
        Host.waitUntil { !dialog.isAdded }
        assertEquals("Payment successful", toast())
        assertEquals(true, LiveDataBus.with("vip_buy_success").value)
    }

    @Config(qualifiers = "w411dp-h891dp")
    @Test
    fun vipDialogTakesAOnePriceListAndPaysItsOnlyWebChannel() {
        val (c, dialog) = openVipDialog()
        // The dialog owns its own VipVM, so the list is set through the dialog rather than the
        // activity.
        ViewModelProvider(dialog)[VipVM::class.java].rechargeLiveData.value = Gson().fromJson(
            """{"list":[{"id":101,"money":9.99,"channelList":[{"channel":{"id":3,"channelName":"card",
            "subChannelName":"web"},"price":{"symbol":"$","money":9.99}}]}]}""", RechargeBean.DataBean::class.java
        )
        Host.idle()
        assertTrue("Price: $9.99" in Host.screenTexts())

        Host.tap("Pay")
        Host.waitUntil { orders().isNotEmpty() }
        // The start log records the id of the list's only price.
        assertEquals("101", logs("eve_payment_start").single()["priceId"].asString)
        assertEquals(WebActivity::class.java.name, shadowOf(c.get()).nextStartedActivity.component!!.className)
    }

    @Test
    fun googlePlayCreditsOnlyAPurchaseThatTheBackendVerifies() {
        val c = openVip()
        Host.tap("Pay")
        Host.tap("google play")
        // The stand-in answers unpaid: the purchase comes back cancelled.
        assertFalse(c.get().isFinishing)
        // A cancelled purchase credits nothing and creates no order.
        assertFalse(isVipOnServer())
        assertTrue(orders().isEmpty())

        // A token that Google Play never issued is refused and credits nothing.
        BillingClient.deliverPurchaseForTest(Purchase("vip_quarter", "made-up", "GPA.0", Purchase.PURCHASED))
        // A refused purchase sets payResultLiveData to false without closing the screen.
        Host.waitUntil { ViewModelProvider(c.get())[VipVM::class.java].payResultLiveData.value == false }
        assertFalse(c.get().isFinishing)
        assertFalse(isVipOnServer())

        // After this token is registered, the backend's verification accepts it, so a purchase
        // with the same token credits VIP and closes the screen.
        Host.issuePurchaseToken("token-1")
        BillingClient.deliverPurchaseForTest(Purchase("vip_quarter", "token-1", "GPA.1", Purchase.PURCHASED))
        Host.waitUntil { c.get().isFinishing }
        assertEquals("VIP purchase successful", toast())
        assertEquals(true, LiveDataBus.with("vip_buy_success").value)
        assertTrue(isVipOnServer())
    }
}
