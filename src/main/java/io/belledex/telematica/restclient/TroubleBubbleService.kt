package io.belledex.telematica.restclient

import io.belledex.telematica.R
import io.belledex.telematica.app.TelematicaApplication
import io.belledex.telematica.entities.TroubleBubbleData
import io.belledex.telematica.entities.troublebubble.TroubleBubbleAnswerRequest
import io.belledex.telematica.entities.troublebubble.TroubleBubbleAnswerResponse
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Server questionnaires ("trouble bubbles") on the url_api base URL. The authorised variant of
 * getAvailable takes the whole header value, "bearer <token>".
 */
interface TroubleBubbleService {

    @GET("v2/UserConfirmations")
    suspend fun getAvailable(): List<TroubleBubbleData>

    @GET("v2/UserConfirmations")
    suspend fun getAvailable(@Header("Authorization") authorization: String): List<TroubleBubbleData>

    @POST("v2/UserConfirmations/Answer")
    suspend fun postAnswer(@Body request: TroubleBubbleAnswerRequest): TroubleBubbleAnswerResponse

    companion object {
        /**
         * Built on first use, so TelematicaApplication.instance must be set by then.
         */
        private val service: TroubleBubbleService by lazy {
            Retrofit.Builder()
                .client(ApiHttpClient.buildClient())
                .baseUrl(TelematicaApplication.instance.getString(R.string.url_api))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TroubleBubbleService::class.java)
        }

        fun getInstance(): TroubleBubbleService = service
    }
}
