/*
 * UTF-8 form encoding, so "a b" becomes "a+b". null is treated as empty.
 */
package helper

import java.net.URLEncoder

object UrlCodec {
    @JvmStatic
    fun encode(text: String?): String = URLEncoder.encode(text ?: "", "UTF-8")
}
