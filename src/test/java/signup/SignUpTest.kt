/*
 * Drives SelectSexActivity against the stub backend. Before each test, the server starts and
 * AppInitializer.load must succeed, so the user is in memory before the activity launches.
 * pickBirth and signUp act through the screen's own views. Checks read what the server stored
 * through Host.serverState, and compare the birth field with dates counted from LocalDate.now().
 * The native graphics mode lets the avatar test encode and decode real bitmaps.
 */
package signup

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import app.cylatix.global.R
import callback.RequestCallback
import com.google.gson.JsonObject
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.ui.activity.MainActivity
import com.syveza.app.mvp.ui.activity.SelectSexActivity
import host.Host
import manager.AppInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.ServerSocket
import java.net.URL
import java.time.Duration
import java.time.LocalDate

/** The sign-up profile screen on the stub backend, as a user fills it in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignUpTest {
    private lateinit var activity: SelectSexActivity

    @Before
    fun open() {
        Host.startServer()
        // The app has loaded the user before the profile screen opens.
        var loaded = false
        AppInitializer.load(object : RequestCallback {
            override fun onSuccess(data: String?) { loaded = true }
            override fun onFailure(code: Int, message: String?) = error("load failed: $message")
        })
        // waitUntil runs the main looper, so a callback posted there can set loaded.
        Host.waitUntil { loaded }
        activity = Host.launch(SelectSexActivity::class.java).get()
    }

    private val birth get() = activity.findViewById<EditText>(R.id.js).text.toString()
    private val done get() = activity.findViewById<View>(R.id.f_)
    /**
     * Each call fetches fresh server state, so waitUntil loops can poll it.
     */
    private fun state(): JsonObject = Host.serverState()
    private fun user() = state().getAsJsonObject("user")

    /**
     * Flattens the tree depth first, with the view itself first; unlike Host's text walk, it keeps
     * hidden views too.
     */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    /** Opens the birth picker, turns the wheels to [date] (null: as it opens) and submits. */
    private fun pickBirth(date: LocalDate?) {
        Host.tap("js")
        // The sheet that the tap opened is the topmost window.
        val sheet = Host.windows().last()
        if (date != null) {
            // The first three NumberPickers in tree order are taken as year, month and day;
            // destructuring fails if there are fewer than three.
            val (year, month, day) = all(sheet).filterIsInstance<NumberPicker>()
            year.value = date.year
            month.value = date.monthValue
            day.value = date.dayOfMonth
        }
        // single requires exactly one TextView in the sheet with that string.
        all(sheet).filterIsInstance<TextView>().single { it.text == activity.getString(R.string.a2g) }.performClick()
        Host.idle()
    }

    /** Types [nickname] and taps done; done stays disabled while the sign-up runs. */
    private fun signUp(nickname: String) {
        activity.findViewById<EditText>(R.id.etNickname).setText(nickname)
        done.performClick()
        // Checked right after the click, before any idle, so the disabled state is seen while the
        // request is still running.
        assertFalse(done.isEnabled)
    }

    @Test
    fun nicknameIsANameOfTheArrayPlusDigitsOfTheUserId() {
        val id = MyApplication.getUser().id.toString()
        val nickname = activity.findViewById<EditText>(R.id.etNickname).text.toString()
        // The nickname should be a name plus three digits of the id, taken from index length-4 up
        // to length-1 exclusive. For example, id 1234567 gives "456". If removeSuffix leaves the
        // nickname unchanged, the digits were missing and the check fails.
        val name = nickname.removeSuffix(id.substring(id.length - 4, id.length - 1))
        assertTrue(nickname, name != nickname && name in activity.resources.getStringArray(R.array.random_nick_string))
    }

    @Test
    fun birthFieldStarts25YearsBack() {
        // LocalDate.toString gives the ISO form, e.g. 2000-03-15, which the field must match.
        assertEquals(LocalDate.now().minusYears(25).toString(), birth)
    }

    @Test
    fun eighteenthBirthdayTodayIsAccepted() {
        // Submitting the wheels as they open gives exactly 18 years back, which is accepted with
        // no toast.
        pickBirth(null)
        assertEquals(LocalDate.now().minusYears(18).toString(), birth)
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun oneDayShortOf18ToastsAndLeavesTheField() {
        // One day later than 18 years back is under 18, so the toast appears and the field keeps
        // its 25-year default.
        pickBirth(LocalDate.now().minusYears(18).plusDays(1))
        assertEquals(activity.getString(R.string.a16), ShadowToast.getTextOfLatestToast())
        assertEquals(LocalDate.now().minusYears(25).toString(), birth)
    }

    @Test
    fun emptyBirthFieldToastsAndSendsNothing() {
        activity.findViewById<EditText>(R.id.js).setText("")
        Host.tap("f_")
        assertEquals(activity.getString(R.string.a7i), ShadowToast.getTextOfLatestToast())
        // The server's nickname stays empty, showing that no sign-up request went out.
        assertEquals("", user().get("nickname").asString)
        assertTrue(done.isEnabled)
    }

    @Test
    fun doneSignsUpUploadsThePickedAvatarAndOpensMain() {
        // The picker hands its pick to the listener that the screen gave it, as after a gallery pick.
        // (The selector ignores taps in the first 600 ms of the clock, which a device is long past.)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        Host.tap("r5")
        // The tap starts the selector's activity, which the test never runs; instead it calls the
        // result listener that the screen registered in the SelectorProviders singleton.
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val photo = File(activity.cacheDir, "photo.png")
        // The picked photo is a real 300 by 200 PNG file in the cache directory.
        photo.outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val picked = LocalMedia().apply { path = photo.absolutePath; mimeType = "image/png" }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(picked))
        Host.idle()

        signUp("Tester")
        // The avatar reaches the server after the sign-up, so the test polls until the stored
        // avatar URL is non-empty.
        Host.waitUntil { user().get("avatar").asString.isNotEmpty() }
        val user = user()
        assertEquals("Tester", user.get("nickname").asString)
        assertEquals(LocalDate.now().minusYears(25).toString(), user.get("birthDate").asString)
        val avatar = URL(user.get("avatar").asString).readBytes()
        val image = BitmapFactory.decodeByteArray(avatar, 0, avatar.size)
        // The 300 by 200 pick comes back from the server as a 200 by 200 square.
        assertEquals(200, image.width)
        assertEquals(200, image.height)
        // After the avatar is stored, the screen finishes and its last start is MainActivity.
        Host.waitUntil { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun refusedSignUpEnablesDoneAgain() {
        // A nickname of spaces is refused: the server keeps an empty nickname, done is enabled
        // again and the screen stays open.
        signUp("   ")
        Host.waitUntil { done.isEnabled }
        assertEquals("", user().get("nickname").asString)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun unreachableBackendEnablesDoneAgain() {
        // A port freed at once, so the sign-up fails to connect and the screen must recover.
        MyApplication.serverUrl = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/"
        signUp("Tester")
        Host.waitUntil { done.isEnabled }
        assertFalse(activity.isFinishing)
    }
}
