/*
 * Checks permissions and, when some are missing, parks the listener in a static map under a fresh
 * key. It then starts PermissionActivity with the permissions and that key. The activity takes the
 * listener back out through takeListener once the system answers.
 */
package com.talnotor.ziyuanhe.tools.Permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.HashMap;

/**
 * Runtime permissions: check, and ask the system from any context (activity or application).
 * The question is asked by the transparent {@link PermissionActivity}, which hands the answer
 * to the listener.
 */
public class PermissionsUtil {

    static final String EXTRA_PERMISSIONS = "permissions";
    static final String EXTRA_KEY = "key";

    /**
     * Listeners wait here by key until PermissionActivity removes them; an entry stays if that
     * activity never gets an answer.
     */
    private static final HashMap<String, PermissionListener> listeners = new HashMap<>();

    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermission(Context context, PermissionListener listener, String... permissions) {
        // When every permission is already held, the listener is answered at once on the caller's
        // thread and no screen opens.
        if (hasPermission(context, permissions)) {
            listener.permissionGranted(permissions);
            return;
        }
        // The nanosecond clock gives each pending request its own key, so several requests can
        // wait at once.
        String key = String.valueOf(System.nanoTime());
        listeners.put(key, listener);
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        intent.putExtra(EXTRA_KEY, key);
        // NEW_TASK lets a non-activity context, such as the application, start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    static PermissionListener takeListener(String key) {
        return listeners.remove(key);
    }
}
