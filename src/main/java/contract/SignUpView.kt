/*
 * A sign-up screen implements this single callback to learn the outcome. The error text is
 * nullable.
 */
package contract

/**
 * 注册页：注册结果
 */
interface SignUpView {
    fun onSignUpResult(isSuccess: Boolean, error: String?)
}
