// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): tokens come from the local instance id.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        // Completes at once with a local token; the real one waits on FCM.
        return Tasks.forResult(FirebaseInstanceId.getInstance().getToken());
    }

    public Task<Void> deleteToken() {
        try {
            FirebaseInstanceId.getInstance().deleteInstanceId();
            return Tasks.forResult(null);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }
}
