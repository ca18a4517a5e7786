package permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks and requests a set of runtime permissions for an activity. When the activity's
 * onRequestPermissionsResult reaches handleRequestPermissionsResult and every permission was
 * granted, retryAction runs. With shouldShowRationale set and the system asking for a rationale,
 * the permissions' labels are shown in a dialog before the request.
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
        if (shouldShowRationale && needsRationale()) {
            new AlertDialog.Builder(mActivity)
                    .setMessage(permissionLabels())
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> request())
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else {
            request();
        }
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

    private void request() {
        ActivityCompat.requestPermissions(mActivity, mPermissions, REQUEST_CODE);
    }

    private boolean needsRationale() {
        for (String permission : mPermissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)) {
                return true;
            }
        }
        return false;
    }

    private String permissionLabels() {
        StringBuilder sb = new StringBuilder();
        PackageManager pm = mActivity.getPackageManager();
        for (String permission : mPermissions) {
            CharSequence label;
            try {
                label = pm.getPermissionInfo(permission, 0).loadLabel(pm);
            } catch (PackageManager.NameNotFoundException e) {
                label = permission;
            }
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(label);
        }
        return sb.toString();
    }
}
