/*
 * Shows a toast for an Activity; the two-argument overload passes Toast.LENGTH_SHORT to the one
 * that takes an explicit duration.
 */
package pro4.ld.com.pro4.util;

import android.app.Activity;
import android.widget.Toast;

public class ToastUtil {
    public static void show(Activity activity,String msg){
        show(activity, msg, Toast.LENGTH_SHORT);
    }
    public static void show(Activity activity,String msg,int duration){
        Toast.makeText(activity, msg, duration).show();
    }
}
