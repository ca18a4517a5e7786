package permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks and requests a set of runtime permissions for an activity. When the activity's
 * onRequestPermissionsResult reaches handleRequestPermissionsResult and every permission was
 * granted, retryAction runs.
 */
public class PermissionCheckService {

    private static final int REQUEST_CODE = 4102;

    public boolean shouldShowRationale = true;
    public Runnable retryAction;

    private final Activity mActivity;
    private final String[] mPermissions;

    public PermissionCheckService(Activity activity, String[] permissions) {
        mActivity = activity;
        mPermissions = permissions;
    }

    public boolean isGranted() {
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermission() {
        ActivityCompat.requestPermissions(mActivity, mPermissions, REQUEST_CODE);
    }

    /**
     * @return true when the result belongs to this service's request
     */
    public boolean handleRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return false;
        }
        if (isGranted() && retryAction != null) {
            retryAction.run();
        }
        return true;
    }
}
