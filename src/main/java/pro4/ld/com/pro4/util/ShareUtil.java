/*
 * Shares a bitmap by saving it through BitMapUtil as a timestamped PNG under Constant.baseDir's
 * share folder. It then wraps that file in a FileProvider content URI and offers it to an
 * ACTION_SEND chooser.
 */
package pro4.ld.com.pro4.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class ShareUtil {

    /**
     * 先把图片存到 天下无敌/分享 下，再通过 ACTION_SEND 分享
     */
    public static void shareBitMap(Activity activity, Bitmap bitmap) {
        // When the permission is missing, this call only starts the request and shares nothing.
        if (!PermissionUtil.isGrantExternalRW(activity)) {
            return;
        }
        try {
            String path = BitMapUtil.saveBitmapToFile(bitmap, Constant.baseDir + "/分享/" + System.currentTimeMillis() + ".png");
            // The authority must match a provider whose paths cover this folder; otherwise
            // getUriForFile throws IllegalArgumentException, which the IOException catch does not
            // handle.
            Uri uri = FileProvider.getUriForFile(activity, "comxf.activity.provider.download", new File(path));
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(intent, "分享到"));
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
        }
    }
}
