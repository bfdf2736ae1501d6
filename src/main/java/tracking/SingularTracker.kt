/*
 * Sends a named event to the Singular SDK without attributes.
 */
package tracking

import com.singular.sdk.Singular

object SingularTracker {
    @JvmStatic
    fun trackEvent(name: String) {
        Singular.event(name)
    }
}
