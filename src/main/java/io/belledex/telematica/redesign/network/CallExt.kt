/*
 * Bridges Retrofit's callback API to coroutines: await enqueues the call and returns a Deferred
 * that is completed with an ApiResponse from either callback.
 */
package io.belledex.telematica.redesign.network

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

import io.belledex.telematica.redesign.network.throwable.NoInternetThrowable

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun <T> Call<T>.await(): Deferred<ApiResponse<T>> {
    val result = CompletableDeferred<ApiResponse<T>>()
    // Cancelling the returned Deferred also cancels the underlying HTTP call.
    result.invokeOnCompletion { if (result.isCancelled) cancel() }
    enqueue(object : Callback<T> {
        override fun onFailure(call: Call<T>, t: Throwable) {
            // The cause t is dropped, so every transport failure becomes a NoInternetThrowable
            // with code 500.
            result.complete(ApiResponse.create(NoInternetThrowable()))
        }

        override fun onResponse(call: Call<T>, response: Response<T>) {
            result.complete(ApiResponse.create(response))
        }
    })
    return result
}
