package io.belledex.telematica.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the system permission dialog for those of the given permissions that are not granted yet.
 * The activity passes its onRequestPermissionsResult here to learn which ones were granted.
 */
public class PermissionDialog {

    private static final int REQUEST_CODE = 4101;

    private final Activity mActivity;
    private final String[] mPermissions;

    public PermissionDialog(Activity activity, String[] permissions) {
        mActivity = activity;
        mPermissions = permissions;
    }

    /**
     * Does nothing when every permission is already granted.
     */
    public void startRequestPermission() {
        List<String> missing = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /**
     * @return the permissions granted by this request; empty for another request code
     */
    public List<String> onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        if (requestCode != REQUEST_CODE) {
            return granted;
        }
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            }
        }
        return granted;
    }
}
