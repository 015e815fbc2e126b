/*
 * Hands a URL to whichever app handles ACTION_VIEW for it; startActivity throws
 * ActivityNotFoundException when no app does.
 */
package pro4.ld.com.pro4.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class BroswerUtil {
    /**
     * 用浏览器打开网址
     */
    public static void openUrl(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }
}
