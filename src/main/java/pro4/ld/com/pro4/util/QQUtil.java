/*
 * Hands off from an Activity to a chat app: one helper asks for a number in a dialog and opens a
 * chat URI built from it, and the other launches the app by its package name.
 */
package pro4.ld.com.pro4.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

public class QQUtil {
    /**
     * The listener keeps a reference to the EditText and reads its text when the button is
     * clicked, not when the dialog is built. The cancel button only closes the dialog.
     */
    public static void qzlt(final Activity activity) {
        final EditText et = new EditText(activity);
        et.setHint("输入需要聊天的QQ号");

        new AlertDialog.Builder(activity).setTitle("QQ强制聊天")
                .setIcon(null).setView(et)
                .setPositiveButton("访问", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String addr = et.getText().toString();
                if (!StringUtil.isEmpty(addr, activity)) {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + addr;
                    // If no installed app handles this URI, startActivity throws
                    // ActivityNotFoundException.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        }).setNegativeButton("取消", null).show();
    }

    public static void openQQ(Activity activity){
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
        activity.startActivity(intent);
    }
}
