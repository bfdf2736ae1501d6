/*
 * onCreate runs a fixed sequence of hooks: read the intent extras, create the presenter, set the
 * content view, then the immersion bar, the listeners and the data. The activity also owns one
 * lazily created loading dialog. showLoading, registerViewModel and hideLoading all share it, and
 * onDestroy dismisses it.
 */
package com.base.common.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.example.common.base.mvvm.BaseStateVM
import com.example.common.base.ui.LoadingDialog

/**
 * MVP Activity 基类
 */
abstract class BaseActivity<P : Any> : AppCompatActivity() {

    /**
     * Assigned only when createPresenter returns non-null. If it returned null, any read throws.
     */
    protected lateinit var mPresenter: P
    private var loadingDialog: LoadingDialog? = null

    abstract fun createPresenter(): P?

    abstract fun createContentView(): View?

    open fun initParams(extras: Bundle?) {}

    open fun initImmersionBar() {}

    open fun initListener() {}

    open fun initData(savedInstanceState: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras are read before the presenter exists, so createPresenter can use values that
        // initParams stored.
        initParams(intent.extras)
        createPresenter()?.let { mPresenter = it }
        createContentView()?.let { setContentView(it) }
        initImmersionBar()
        initListener()
        initData(savedInstanceState)
    }

    fun getContext(): Context = this

    fun showLoading(@StringRes res: Int) = showLoadingDialog(getString(res))

    private fun showLoadingDialog(message: String?) {
        // Nothing is shown once the activity is finishing. The first call creates the dialog, and
        // later calls reuse it.
        if (!isFinishing) (loadingDialog ?: LoadingDialog(this).also { loadingDialog = it }).show(message)
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
    }

    fun launchActivity(cls: Class<*>) {
        startActivity(Intent(this, cls))
    }

    /** Shows the loading dialog while the view model says it is loading. */
    fun registerViewModel(vm: BaseStateVM) {
        vm.loadingLiveData.observe(this) { if (it) showLoadingDialog(null) else hideLoading() }
    }

    override fun onDestroy() {
        // Dismissing before super.onDestroy keeps a showing dialog from outliving the activity.
        hideLoading()
        super.onDestroy()
    }
}
