/*
 * Base screen that inflates its binding, lays the content under a transparent status bar and then
 * calls the three open hooks. Subclasses override only the hooks they need.
 */
package app.cylatix.syveza.base

import android.graphics.Color
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.viewbinding.ViewBinding
import base.inflateBinding
import com.example.common.base.ui.BaseUI

/**
 * 透明状态栏页面基类：反射创建 ViewBinding，随后依次 initViews、initObservers、loadData
 */
abstract class TransparentStatusBar2UI<VB : ViewBinding> : BaseUI() {

    protected lateinit var mViewBinding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = inflateBinding(this, layoutInflater)
        setContentView(mViewBinding.root)
        // 内容延伸到透明状态栏下
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        // Views exist before observers touch them, and both exist before loadData starts any
        // request.
        initViews()
        initObservers()
        loadData()
    }

    open fun initViews() {}

    open fun initObservers() {}

    open fun loadData() {}
}
