/*
 * Saves bitmaps as PNG files under the external storage root and returns each file's absolute
 * path. The one-argument overload names the file by timestamp under Constant.baseDir, and
 * saveViewToFile draws a view into a new bitmap and passes it to that overload.
 */
package pro4.ld.com.pro4.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitMapUtil {

    /**
     * 保存图片到 天下无敌/图片 下，以当前时间命名
     * @return 文件路径
     */
    public static String saveBitmapToFile(Bitmap bitmap) throws IOException {
        // Two saves within the same millisecond get the same name, and the second overwrites the
        // first.
        return saveBitmapToFile(bitmap, Constant.baseDir + "/图片/" + System.currentTimeMillis() + ".png");
    }

    /**
     * 保存图片为PNG
     * @param path 相对于外部存储根目录的文件路径
     * @return 文件路径
     */
    public static String saveBitmapToFile(Bitmap bitmap, String path) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        File dir = file.getParentFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream fos = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } finally {
            fos.close();
        }
        return file.getAbsolutePath();
    }

    /**
     * 把控件当前画面保存为PNG
     * @return 文件路径
     */
    public static String saveViewToFile(View view) throws IOException {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return saveBitmapToFile(bitmap);
    }
}
