/*
 * Result callback that carries either a payload or a failure code with a message.
 */
package callback

/**
 * 请求回调（主线程）
 */
interface RequestCallback {
    fun onSuccess(data: String?)

    fun onFailure(code: Int, message: String?)
}
