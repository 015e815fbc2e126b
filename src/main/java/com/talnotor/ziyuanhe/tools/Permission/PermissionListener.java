/*
 * A callback with two outcomes, each given the permissions that were asked for.
 */
package com.talnotor.ziyuanhe.tools.Permission;

import android.support.annotation.NonNull;

/**
 * The answer to {@link PermissionsUtil#requestPermission}.
 */
public interface PermissionListener {

    void permissionGranted(@NonNull String[] permission);

    void permissionDenied(@NonNull String[] permission);
}
