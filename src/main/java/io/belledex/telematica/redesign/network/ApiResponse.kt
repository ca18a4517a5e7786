/*
 * Wraps a network result as either a body with code 200 or a throwable with an HTTP code. Failed
 * HTTP responses have their error body parsed and turned into a throwable by ApiThrowableFactory.
 */
package io.belledex.telematica.redesign.network

import io.belledex.telematica.redesign.network.throwable.ApiThrowableFactory
import io.belledex.telematica.redesign.network.throwable.NoInternetThrowable

import retrofit2.Response

class ApiResponse<T>(
    val body: T? = null,
    var throwable: Throwable? = null,
    val code: Int? = null
) {

    /**
     * A 200 with a null body still counts as success, and a body with any code also counts.
     */
    val isSuccess: Boolean
        get() = body != null || code == 200

    fun throwable(): Throwable {
        // With no stored throwable, for example on success, a NoInternetThrowable is returned.
        return throwable ?: NoInternetThrowable()
    }

    companion object {
        private val factory = ApiThrowableFactory()

        fun <T> create(throwable: Throwable): ApiResponse<T> {
            return ApiResponse(throwable = throwable, code = 500)
        }

        fun <T> create(response: Response<T>?): ApiResponse<T> {
            // A null response is treated as an error whose code is null.
            return if (response == null || !response.isSuccessful)
                createError(response)
            else
                ApiResponse(body = response.body(), code = 200)
        }

        private fun <T> createError(response: Response<T>?): ApiResponse<T> {
            val errorBody = convertErrorBody(response)
            return ApiResponse(
                    throwable = factory.getThrowableType(errorBody),
                    code = response?.code()
            )
        }
    }
}
