/*
 * Formats epoch milliseconds as a calendar day in the default time zone. Locale.US keeps the
 * digits ASCII.
 */
package helper

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {
    /** yyyy-MM-dd, as the backend's birthDate takes it */
    @JvmStatic
    fun formatDate(time: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(time))
}
