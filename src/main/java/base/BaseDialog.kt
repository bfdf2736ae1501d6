/*
 * Inflates its ViewBinding by reflection from the VB type argument, then calls initView once the
 * views exist. On each start it sizes and places the window through three getters that subclasses
 * can override.
 */
package base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewbinding.ViewBinding

/**
 * 带 ViewBinding 的弹窗基类，窗口宽高与位置由子类决定
 */
abstract class BaseDialog<VB : ViewBinding> : DismissableDialog() {

    /**
     * Set in onCreateView, so reading it before then throws UninitializedPropertyAccessException.
     */
    protected lateinit var mViewBinding: VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = inflateBinding(this, inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs after the binding's root is attached as the fragment view, so subclasses
        // can wire listeners on mViewBinding safely.
        initView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // A transparent window background replaces the default dialog frame, so only the
            // layout's own background shows.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(getDialogWidth(), getDialogHeight())
            setGravity(getDialogGravity())
        }
    }

    open fun initView() {}

    open fun getDialogWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    open fun getDialogHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    open fun getDialogGravity(): Int = Gravity.CENTER
}
