/*
 * Copies plain text to the system clipboard and can confirm the copy with a short toast.
 */
package pro4.ld.com.pro4.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

public class ClipBoderUtil {

    public static void copy(String content, final Activity activity){
        // This overload always shows the toast.
        copy(content,activity,true);
    }

    public static void copy(String content, final Activity activity, boolean isToast){
        ClipboardManager cmb=(ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is created with a null label, so only the text itself is stored.
        ClipData clipData=ClipData.newPlainText(null,content);
        cmb.setPrimaryClip(clipData);
        if (isToast){
            // Posting the toast through runOnUiThread lets it show even when copy is called from a
            // thread other than the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity,"复制成功",Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
