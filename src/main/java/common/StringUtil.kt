/*
 * Null-tolerant string helpers. trim returns an empty string for null, and format uses the default
 * locale.
 */
package common

object StringUtil {
    @JvmStatic
    fun isEmpty(str: String?): Boolean = str.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(str: String?): Boolean = !str.isNullOrEmpty()

    /** Not blank and not the text "null". */
    @JvmStatic
    fun isValid(str: String?): Boolean = !str.isNullOrBlank() && str != "null"

    @JvmStatic
    fun format(format: String, vararg args: Any?): String = String.format(format, *args)

    @JvmStatic
    fun trim(str: String?): String = str?.trim() ?: ""
}
