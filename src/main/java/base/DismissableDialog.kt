package base

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * DialogFragment 基类：以类名为 tag 显示
 */
open class DismissableDialog : DialogFragment() {

    fun showDialog(manager: FragmentManager) {
        // commitAllowingStateLoss lets this run even after the activity state is saved.
        manager.beginTransaction().add(this, javaClass.name).commitAllowingStateLoss()
    }
}
