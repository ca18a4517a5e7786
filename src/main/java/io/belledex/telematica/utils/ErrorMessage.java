/*
 * Turns failed Retrofit responses into exceptions and shows errors to the user through Snackbars
 * and AlertDialogs. show() always logs the throwable and then, when it has both a context and an
 * anchor view, shows a Snackbar. When there is an error, the Snackbar carries a detail action that
 * opens a dialog. The Activity overloads anchor to the window's content view, and showIfNotNull
 * skips everything, logging included, when the error is null.
 */
package io.belledex.telematica.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;

import io.belledex.telematica.R;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Response;

public class ErrorMessage {
    private static final String TAG = "ErrorMessage";

    public static <T> Exception errorFromResponse(Response<T> response) {
        // The message is the code, the reason and, when present, the body text: a 404 with reason
        // Not Found becomes "404 Not Found" plus the body. If reading the body fails, the
        // exception still carries the code and reason.
        String errorString = response.code() + " " + response.message();
        ResponseBody responseBody = response.errorBody();
        if (responseBody != null) {
            try {
                errorString += " " + responseBody.string();
                return new Exception(errorString);
            } catch (IOException ignored) {
                return new Exception(errorString);
            }
        }

        return new Exception();
    }


    /**
     * Returns a builder that the caller must show(); it cannot be cancelled, so the user has to
     * press retry, whose click goes to listener. A null context gives null.
     */
    public static AlertDialog.Builder getNetworkErrorSnackbar(Context context, DialogInterface.OnClickListener listener) {
        if (context != null) {
            return new AlertDialog.Builder(context, R.style.AlertDialog)
                    .setMessage(context.getString(R.string.network_error))
                    .setPositiveButton(R.string.retry, listener)
                    .setCancelable(false);
        }
        return null;
    }

    public static void show(final Context context, final View anchor, final Throwable error) {
        // Uses the context's class name as the log tag when there is a context, otherwise
        // ErrorMessage.
        String tag = context != null ? context.getClass().getSimpleName() : TAG;
        Log.e(tag, "ErrorMessage", error);
        // Without a context or an anchor the error is only logged.
        if ((context != null) && (anchor != null)) {
            Snackbar snackbar = Snackbar.make(anchor, R.string.error_message, Snackbar.LENGTH_LONG);
            if (error != null) {
                snackbar.setAction(R.string.error_detail, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDetailsDlgIfError(context, error);
                    }
                });
            }
            snackbar.show();
        }
    }

    /**
     * Shows the fixed auth_error text whatever the throwable holds; a null throwable shows
     * nothing.
     */
    public static void showDetailsDlgIfError(Context context, Throwable throwable) {
        if (throwable != null) {
            new AlertDialog.Builder(context, R.style.AlertDialog)
                    .setMessage(context.getString(R.string.auth_error))
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }

    public static void showIfNotNull(Context context, View anchor, Throwable error) {
        if (error != null) {
            show(context, anchor, error);
        }
    }

    public static void showIfNotNull(Activity activity, Throwable error) {
        // android.R.id.content, the root of the activity's content, serves as the Snackbar anchor.
        showIfNotNull(activity, activity.findViewById(android.R.id.content), error);
    }

    public static void show(Activity activity, Throwable error) {
        show(activity, activity.findViewById(android.R.id.content), error);
    }

}
