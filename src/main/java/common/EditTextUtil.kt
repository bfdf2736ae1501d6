/*
 * Limits a nickname field to its maximum length, replacing any filters the EditText already had.
 */
package common

import android.text.InputFilter
import android.widget.EditText

object EditTextUtil {
    // 昵称最多 20 个字符
    private const val NICKNAME_MAX_LENGTH = 20

    @JvmStatic
    fun applyInputFilter(editText: EditText) {
        editText.filters = arrayOf(InputFilter.LengthFilter(NICKNAME_MAX_LENGTH))
    }
}
