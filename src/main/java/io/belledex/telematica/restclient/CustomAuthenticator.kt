/*
 * Supplies OkHttp with fresh credentials when a response challenges the current ones. It reads the
 * stored refresh token and reuses the stored access token while its JWT exp lies in the future;
 * otherwise it refreshes through AuthRequest, which saves both new tokens to Settings. The request
 * is then retried with a bearer header. Returning null, when any token is missing or the refresh
 * fails, makes OkHttp give up and pass the challenge response back to the caller.
 */
package io.belledex.telematica.restclient

import android.content.Context
import android.util.Base64
import io.belledex.telematica.app.Settings
import io.belledex.telematica.app.TelematicaApplication
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.json.JSONObject
import java.io.IOException
import java.util.Calendar
import java.util.Date

class CustomAuthenticator : Authenticator {

    @Throws(IOException::class)
    override fun authenticate(route: Route?, response: Response): Request? {
        val context = TelematicaApplication.instance
        val refreshToken = Settings.loadRefreshToken(context) ?: return null
        var accessToken = getAccessToken(refreshToken, context) ?: return null
        // If the rejected request already carried the current token, the server refused it despite
        // its exp, so a refresh is forced. Otherwise a newer stored token is simply resent.
        if (response.request.header("Authorization") == "bearer " + accessToken) {
            accessToken = refreshAccessToken(refreshToken, context) ?: return null
        }
        return response.request.newBuilder()
                .header("Authorization", "bearer " + accessToken)
                .build()
    }

    private fun getAccessToken(refreshToken: String, context: Context): String? {
        var localToken = Settings.loadAccessToken(context)
        val localTokenDate = localToken?.let { parseToken(it) }
        val now = Calendar.getInstance().time
        // A token with no readable exp counts as expired.
        if (localTokenDate == null || now >= localTokenDate) {
            localToken = refreshAccessToken(refreshToken, context)
        }
        return localToken
    }

    private fun refreshAccessToken(refreshToken: String, context: Context): String? {
        // The call runs synchronously on OkHttp's thread. A null body yields null, so no retry
        // happens.
        val newToken = AuthRequest.instance.refreshToken(refreshToken).execute().body() ?: return null
        Settings.saveAccessToken(context, newToken.accessToken)
        Settings.saveRefreshToken(context, newToken.refreshToken)
        return newToken.accessToken
    }

    private fun parseToken(token: String): Date? {
        // The JWT payload is the second dot-separated segment. It is padded to a multiple of 4 so
        // the decoder accepts it, e.g. a length of 10 gets "==" to reach 12.
        var payload = token.split(".")[1]
        while (payload.length % 4 != 0) {
            payload += "="
        }
        // Base64 decode
        print("base64 encoded payload: $payload")
        val decodedBytes: ByteArray = Base64.decode(payload, Base64.URL_SAFE)
        val json = String(decodedBytes, Charsets.UTF_8)
        val exp = JSONObject(json).get("exp")
        // exp is in seconds and Date needs milliseconds; an exp that is not numeric gives null.
        return Date((exp.toString().toLongOrNull() ?: return null).times(1000))
    }
}
