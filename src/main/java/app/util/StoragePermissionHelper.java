/*
 * Checks and requests the two external-storage permissions for an activity. hasStoragePermissions
 * reports true only when both are granted. requestStoragePermissions only starts the system
 * prompt, so the caller must handle its activity's permission result for requestCode and then
 * check again.
 */
package app.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class StoragePermissionHelper {
    private String simpleName = StoragePermissionHelper.class.getSimpleName();

    Activity activity;

    public StoragePermissionHelper(Activity activity1) {
        activity = activity1;
    }

    // Only asks for the permissions; the activity handles the result.
    public void requestStoragePermissions(Activity activity, int requestCode) {
        // Uses the activity passed to this method, not the one stored by the constructor.
        ActivityCompat.requestPermissions(activity,
                new String[]{
                        "android.permission.READ_EXTERNAL_STORAGE"
                        , "android.permission.WRITE_EXTERNAL_STORAGE"
                }, requestCode);
    }

    public boolean hasStoragePermissions() {
        boolean hasPermission = true;
        // Below API 23 (M) the method reports true without any runtime check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The list collects each denied permission, but only whether it is empty matters: read
            // granted and write denied leaves one entry and gives false.
            List<String> pendingPermissions = new ArrayList<>();
            int permissionState1 = ContextCompat.checkSelfPermission(activity,
                    "android.permission.READ_EXTERNAL_STORAGE");
            if (permissionState1 != PackageManager.PERMISSION_GRANTED) {
                pendingPermissions.add("android.permission.READ_EXTERNAL_STORAGE");
            }
            int permissionState2 = ContextCompat.checkSelfPermission(activity,
                    "android.permission.WRITE_EXTERNAL_STORAGE");
            if (permissionState2 != PackageManager.PERMISSION_GRANTED) {
                pendingPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            hasPermission = pendingPermissions.isEmpty();
        }
        return hasPermission;
    }
}
