/*
 * Turns an API error into a throwable, singling out host and timeout failures as
 * NoInternetThrowable.
 */
package io.belledex.telematica.redesign.network.throwable

import io.belledex.telematica.redesign.network.ApiError

class ApiThrowableFactory {

    fun getThrowableType(error: ApiError): Throwable {
        // A null message becomes empty and so ends in a plain Throwable.
        val errorContains = error.message ?: ""
        return if (errorContains.contains("Unable to resolve host") || errorContains.contains("Timeout")) {
            NoInternetThrowable()
        } else {
            Throwable(errorContains)
        }
    }
}
