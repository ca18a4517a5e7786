package io.belledex.telematica.restclient

import android.os.Build
import io.belledex.telematica.app.TelematicaApplication
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Appends the user agent to requests.
 */
class UserAgentInterceptor : Interceptor {

    /**
     * Adds a custom User-Agent to the request.
     * @param chain to add the user agent to
     * @return a response
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response =
            chain.proceed(chain.request().newBuilder()
                    .header("User-Agent", TelematicaApplication.instance.packageName + "/1.45.4500002 2022-11-10 Android/" + Build.VERSION.RELEASE)
                    .build())
}
