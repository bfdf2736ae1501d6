/*
 * Finds every binding class by its source file under app/cylatix/binding and inflates it through
 * its static inflate method, with a context themed by AppTheme. It then checks that the root and
 * every public instance field are non-null. For a field that is itself a binding, it also checks
 * that binding's root.
 */
package host

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import androidx.viewbinding.ViewBinding
import app.cylatix.global.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.Modifier

/** Each binding of app/cylatix/binding inflates its own layout and finds every view that it names. */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    @Test
    fun everyBindingInflatesAndBindsItsViews() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        // The path is relative to the working directory, so the test must run from the module
        // root; the size check catches an empty or wrong directory.
        val names = File("src/main/java/app/cylatix/binding").list()!!.map { it.removeSuffix(".java") }.sorted()
        assertTrue(names.size >= 27)
        for (name in names) {
            val cls = Class.forName("app.cylatix.binding.$name")
            val binding = cls.getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, LayoutInflater.from(context)) as ViewBinding
            assertNotNull(name, binding.root)
            // Static fields are skipped, so only the per-instance references that the binding
            // fills are checked.
            for (field in cls.fields.filter { !Modifier.isStatic(it.modifiers) }) {
                val value = field.get(binding)
                assertNotNull("$name.${field.name}", value)
                if (value is ViewBinding) assertNotNull("$name.${field.name}.root", value.root as View?)
            }
        }
    }
}
