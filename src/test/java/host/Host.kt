/*
 * A singleton that tests and the start command share. startServer starts or reuses one StubServer
 * and writes its URL into MyApplication.serverUrl, which the app's later calls read, so it must
 * run before the app makes requests. idle and waitUntil drive Robolectric's main looper while HTTP
 * calls finish on other threads. windows reads the root views of the window manager by reflection,
 * and screenTexts, find and tap walk those trees the way a user reads and presses. payOrder,
 * issuePurchaseToken and serverState change or read the server's records for a test.
 */
package host

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.syveza.app.mvp.application.MyApplication
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import java.net.Socket
import java.net.URL
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Duration

/**
 * The app's host for tests and for the start command: the stub backend on this machine, the main
 * looper driven while the app's calls go over HTTP, and what a user sees and taps.
 */
object Host {
    private var server: StubServer? = null

    /** Starts the stub backend once (on [port], 0 for a free one) and points the app's setting at it. */
    fun startServer(port: Int = 0): String {
        // A positive port that already has a listener is used as the backend without starting a
        // server here, so server stays null and payOrder and issuePurchaseToken can't be used.
        if (port > 0 && listening(port)) return useServer("http://127.0.0.1:$port/")
        // The server starts at most once per Host object, so later calls with port 0 return the
        // same instance and its port.
        val s = server ?: StubServer.start(port).also { server = it }
        return useServer("http://127.0.0.1:${s.port()}/")
    }

    private fun useServer(url: String): String {
        MyApplication.serverUrl = url
        return url
    }

    private fun listening(port: Int) = try {
        // The connection opens only when something listens; any exception, such as a refused
        // connection, counts as not listening.
        Socket("127.0.0.1", port).use { true }
    } catch (e: Exception) {
        false
    }

    /** A test's own call: the payment service pays the order of this payment page (its URL ends with the payment id). */
    fun payOrder(pageUrl: String) = server!!.payForTest(pageUrl.substringAfterLast('/').toLong())

    /** A test's own call: Google Play issues this purchase token, so the backend's verification accepts it. */
    fun issuePurchaseToken(token: String) = server!!.registerPurchaseTokenForTest(token)

    /** What the stub backend holds for this device: user, wallet, pay logs and events. */
    fun serverState(): JsonObject {
        val connection = URL(MyApplication.baseUrl() + "debug/state").openConnection()
        // The device id header scopes the answer to this device; only the response's data object
        // is returned.
        connection.setRequestProperty("X-Device-Id", MyApplication.getDeviceId())
        return JsonParser.parseString(connection.getInputStream().reader().readText()).asJsonObject.getAsJsonObject("data")
    }

    /** Runs the main looper, and its clock, for [ms] while background calls finish. */
    fun idle(ms: Long = 300) {
        // Works in 10 ms steps: each step moves the looper clock 10 ms and sleeps 10 ms of real
        // time, so both delayed posts and background threads advance. For example, ms = 300 makes
        // about 30 steps. The final idle runs whatever the last step queued, without moving the
        // clock.
        val end = System.currentTimeMillis() + ms
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until [done] holds, failing after [ms]. */
    fun waitUntil(ms: Long = 5000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done()) {
            // done is tested before each pass, so if it already holds, no looper work runs;
            // otherwise the check throws once the deadline has passed.
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): ActivityController<T> {
        val controller = if (intent == null) Robolectric.buildActivity(cls) else Robolectric.buildActivity(cls, intent)
        // setup takes the activity through create, start, postCreate, resume and visible before
        // the idle lets its first calls land.
        controller.setup()
        idle()
        return controller
    }

    /** The root views of the windows in sight (a started activity's and its dialogs'), in stacking order. */
    @Suppress("UNCHECKED_CAST")
    fun windows(): List<View> {
        // WindowManagerGlobal.mViews lists the attached root views in the order they were added,
        // so the last one is the topmost window.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        return (field.get(instance) as List<View>)
            .filter { it.findViewTreeLifecycleOwner()?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) != false }
    }

    /** The texts that a user sees, window by window. */
    fun screenTexts(): List<String> = windows().flatMap { texts(it) }

    private fun texts(view: View): List<String> {
        // A hidden view hides its whole subtree. A view's own text comes before its children's, in
        // depth-first order.
        if (!view.isShown) return emptyList()
        val own = if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        return own + if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
    }

    /** The shown view of the topmost window (a dialog keeps taps from the screen below) whose text or id name is [label]. */
    fun find(label: String): View? = windows().lastOrNull()?.let { find(it, label) }

    private fun find(view: View, label: String): View? {
        if (!view.isShown) return null
        if (view is TextView && view.text.toString() == label) return view
        // id > 0 rules out NO_ID, and runCatching turns ids with no resource entry into no match.
        if (view.id > 0 && runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() == label) return view
        // The first match in depth-first order wins.
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), label)?.let { return it }
        return null
    }

    /** Taps the view that shows [label] (or the nearest clickable parent) and lets the app answer. */
    fun tap(label: String, ms: Long = 600) {
        var view: View? = find(label) ?: error("nothing on screen shows \"$label\": ${screenTexts()}")
        // Climbs the parents until a view with a click listener, so a label inside a clickable row
        // taps the row.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        // If no ancestor has a listener, the climb ends at null, because the root's parent is not
        // a View, and the check fails.
        checkNotNull(view) { "\"$label\" can't be tapped" }.performClick()
        idle(ms)
    }
}
