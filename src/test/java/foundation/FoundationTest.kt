/*
 * Checks two basic pieces under Robolectric. IncrementToast formats whole and fractional amounts
 * differently. A repository call made through BaseStateVM.request returns a success result from
 * the stub backend. When the server URL points at a port where nothing listens, the same call
 * returns a failed result instead of throwing.
 */
package foundation

import android.widget.TextView
import app.cylatix.global.R
import app.cylatix.syveza.mvvm.repository.WalletRepository
import app.toast.IncrementToast
import com.example.common.base.mvvm.BaseStateVM
import com.syveza.app.mvp.application.MyApplication
import host.Host
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class FoundationTest {
    /**
     * Reads the text of the custom view of the latest toast; it throws if no toast with a view has
     * been shown.
     */
    private fun toastText() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.a66).text.toString()

    @Test
    fun incrementToastShowsWholeAndDecimalNumbers() {
        IncrementToast.show(RuntimeEnvironment.getApplication(), 5.0)
        // A whole amount such as 5.0 shows with no decimals, while 2.5 shows two decimals as
        // "+2.50".
        assertEquals("+5", toastText())
        IncrementToast.show(RuntimeEnvironment.getApplication(), 2.5)
        assertEquals("+2.50", toastText())
    }

    @Test
    fun repositoryAnswersFromTheBackendAndFailsSoftlyWhenItIsDown() {
        val vm = object : BaseStateVM() {}
        Host.startServer()
        val wallet = runBlocking { vm.request { WalletRepository().getWallet() } }
        assertTrue(wallet.msg, wallet.isSuccess)
        assertEquals(0L, wallet.data!!.wallet!!.gold)

        // Binding port 0 takes a free port, and closing the socket at once leaves a port with no
        // listener, so the next request must fail to connect.
        val closed = ServerSocket(0).use { it.localPort }
        MyApplication.serverUrl = "http://127.0.0.1:$closed/"
        val down = runBlocking { vm.request { WalletRepository().getWallet() } }
        assertFalse(down.isSuccess)
    }
}
