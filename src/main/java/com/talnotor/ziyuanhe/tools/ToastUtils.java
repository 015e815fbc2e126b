/*
 * Shows a short toast; callers must be on a Looper thread, normally the main thread.
 */
package com.talnotor.ziyuanhe.tools;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts.
 */
public class ToastUtils {

    public static void showShort(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
