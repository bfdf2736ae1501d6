/*
 * Runs the app as a scripted session. It starts the backend on -Dport (default 8765) and opens
 * -Dactivity or the launcher activity. Then, for each label in -Dtaps, it acts, follows what the
 * app started and prints the screen. stack holds the controllers of the app's own activities, with
 * the top one last. outside holds the data URI of a page opened outside the app while the top
 * activity stays stopped. follow must run after every action, so finished activities are popped
 * and new starts are opened before show prints.
 */
package host

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Toast
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.android.controller.ActivityController

/**
 * The start command (see README): the stub backend on this machine, then the given activity (by
 * default the manifest's launcher) under Robolectric. It prints what the screen shows, then taps
 * each label of -Dtaps (comma separated) and prints the screen again. Besides labels:
 * "back" presses back (or comes back from a page opened outside the app), "wait" lets the app work a
 * little longer. A payment page only shows its order: a payment tried here stays unpaid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class StartApp {
    private val stack = ArrayList<ActivityController<out Activity>>()
    private var outside: String? = null
    /**
     * The toast already printed, so a later show doesn't print it again.
     */
    private var lastToast: Toast? = null

    @Test
    fun start() {
        println("backend: " + Host.startServer(System.getProperty("port", "8765").toInt()))
        val context = RuntimeEnvironment.getApplication()
        // A missing or blank property falls back to the activity of the launch intent.
        val name = System.getProperty("activity")?.takeIf { it.isNotBlank() }
            ?: context.packageManager.getLaunchIntentForPackage(context.packageName)!!.component!!.className
        open(Intent().setClassName(context, name))
        show()
        // Empty or blank taps give no steps, so only the first screen is printed.
        System.getProperty("taps", "").split(",").map { it.trim() }.filter { it.isNotEmpty() }.forEach { label ->
            println("> $label")
            when (label) {
                "back" -> back()
                "wait" -> Host.idle(1500)
                else -> Host.tap(label)
            }
            follow()
            show()
        }
    }

    private fun current() = stack.last().get()

    private fun open(intent: Intent) {
        // The activity below is paused and stopped first, as when a new screen covers it.
        stack.lastOrNull()?.pause()?.stop()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        stack.add(Host.launch(cls, intent))
        Host.idle(800)
    }

    /** Opens what the app started: its own screens in the app, anything else outside it. */
    private fun follow() {
        // Pops each finishing top activity, destroys it and brings the one below back through
        // restart, start and resume, repeating while the new top is also finishing.
        while (stack.isNotEmpty() && current().isFinishing) {
            stack.removeAt(stack.size - 1).pause().stop().destroy()
            stack.lastOrNull()?.restart()?.start()?.resume()
            Host.idle(800)
        }
        if (stack.isEmpty()) return
        // Takes one started intent at a time; the recursive call at the end handles any later one.
        val started = shadowOf(current()).nextStartedActivity ?: return
        val pm = current().packageManager
        val own = started.component != null ||
            pm.resolveActivity(started, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.packageName == current().packageName
        // Only an explicit intent naming this package goes on the stack. An implicit intent counts
        // as outside even when this app resolves it, because its component is null.
        if (own && started.component?.packageName == current().packageName) {
            open(started)
        } else {
            outside = started.dataString
            println("[opens outside the app: ${started.dataString}]")
            // The top activity stays stopped until back brings it back.
            stack.last().pause().stop()
        }
        follow()
    }

    private fun back() {
        // With an outside page open, back only returns to the stopped top activity, and waits
        // longer for it to reload.
        if (outside != null) {
            outside = null
            stack.last().restart().start().resume()
            Host.idle(1500)
        } else {
            // Otherwise the activity handles back itself; if it finishes, the following follow
            // call pops it.
            current().onBackPressed()
            Host.idle(800)
        }
    }

    private fun show() {
        if (stack.isEmpty()) return println("[the app closed]")
        println("== ${current().javaClass.simpleName}" + if (outside != null) " (in the background)" else "")
        Host.screenTexts().forEach { println("  $it") }
        val toast = ShadowToast.getLatestToast()
        // Compared by identity, so a new toast with the same text still prints and an old one
        // prints only once.
        if (toast != null && toast !== lastToast) println("  toast: " + ShadowToast.getTextOfLatestToast())
        lastToast = toast
    }
}
