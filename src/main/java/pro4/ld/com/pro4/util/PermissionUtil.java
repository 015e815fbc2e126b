/*
 * Checks only the write permission, but when it is missing asks for read and write together with
 * request code 1 and returns false at once. The answer arrives later in the activity's
 * onRequestPermissionsResult, so a caller that got false must retry its action itself.
 */
package pro4.ld.com.pro4.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtil {

    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    /**
     * 是否有读写存储的权限，没有时向用户申请并返回false
     */
    public static boolean isGrantExternalRW(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, REQUEST_EXTERNAL_STORAGE);
            return false;
        }
        return true;
    }
}
