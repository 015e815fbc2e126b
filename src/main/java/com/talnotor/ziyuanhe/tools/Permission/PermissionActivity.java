/*
 * Asks for the permissions in its intent as soon as it is created. When the answer arrives, it
 * takes its listener out of PermissionsUtil by the intent's key and reports granted or denied. It
 * then closes without a transition animation.
 */
package com.talnotor.ziyuanhe.tools.Permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

/**
 * Transparent screen that asks the system for the permissions of {@link PermissionsUtil#requestPermission}
 * and hands the answer to its listener.
 */
public class PermissionActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

    private static final int REQUEST_CODE = 64;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request is skipped on a restored state so a recreated screen does not ask a second
        // time.
        if (savedInstanceState == null) {
            String[] permissions = getIntent().getStringArrayExtra(PermissionsUtil.EXTRA_PERMISSIONS);
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // takeListener removes the entry, so each listener is answered at most once, and a missing
        // one is skipped.
        PermissionListener listener = PermissionsUtil.takeListener(getIntent().getStringExtra(PermissionsUtil.EXTRA_KEY));
        if (listener != null) {
            // An empty result array, as from an interrupted request, counts as denied; otherwise
            // every permission must be granted, e.g. one denial among three makes the whole answer
            // denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (granted) {
                listener.permissionGranted(permissions);
            } else {
                listener.permissionDenied(permissions);
            }
        }
        finish();
        overridePendingTransition(0, 0);
    }
}
