/*
 * Parses a response's error body JSON into ApiError, returning a default ApiError when there is no
 * body or when reading or parsing throws.
 */
@file:JvmName("ApiResponseKt")

package io.belledex.telematica.redesign.network

import com.google.gson.Gson

import retrofit2.Response

internal fun <T> convertErrorBody(response: Response<T>?): ApiError {
    return try {
        val gson = Gson()
        val text = response?.errorBody()?.string() ?: return ApiError()
        gson.fromJson(text, ApiError::class.java)
    } catch (e: Exception) {
        ApiError()
    }
}
