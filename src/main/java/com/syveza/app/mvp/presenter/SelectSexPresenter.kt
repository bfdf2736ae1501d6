/*
 * Sends sign-up data from a coroutine in a main-thread scope and reports success and a message to
 * the SignUpView.
 */
package com.syveza.app.mvp.presenter

import app.cylatix.syveza.mvvm.repository.UserRepository
import contract.SignUpView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 注册：把资料参数发给后台，结果在主线程回给页面
 */
class SelectSexPresenter(private val view: SignUpView) {
    private val scope = MainScope()

    /** param: "&nickname=<urlencoded>&birthDate=yyyy-MM-dd" */
    fun signUp(param: String) {
        scope.launch {
            // An unreachable backend counts as a failed sign-up.
            val response = runCatching { UserRepository().signUp(param) }
            // Success requires a response whose isSuccess is true. The message comes from the
            // response msg, or else from the exception.
            view.onSignUpResult(
                response.getOrNull()?.isSuccess == true,
                response.getOrNull()?.msg ?: response.exceptionOrNull()?.message
            )
        }
    }
}
