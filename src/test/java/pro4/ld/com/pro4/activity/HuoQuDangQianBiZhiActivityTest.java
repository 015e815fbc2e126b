/*
 * Checks that the wallpaper screen saves the current wallpaper only once it has storage
 * permission, and names the saved path in its toast. The Wallpaper shadow replaces
 * WallpaperManager.getDrawable with an 8 by 8 green bitmap, so the saved file can be decoded and
 * one pixel compared. The first save runs before permissions are granted and must fail; the second
 * runs after granting and must succeed.
 */
package pro4.ld.com.pro4.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** The current wallpaper is shown and saved as a picture. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HuoQuDangQianBiZhiActivityTest.Wallpaper.class)
public class HuoQuDangQianBiZhiActivityTest {

    /** The system's wallpaper, as the test sets it (Robolectric's own shadow needs a newer Android). */
    @Implements(WallpaperManager.class)
    public static class Wallpaper {
        @Implementation
        protected Drawable getDrawable() {
            // Every pixel is erased to green, so any pixel of the saved image should read back as
            // Color.GREEN.
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GREEN);
            return new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), bitmap);
        }
    }

    @Test
    public void showsTheWallpaperAndSavesIt() {
        HuoQuDangQianBiZhiActivity a = Robolectric.buildActivity(HuoQuDangQianBiZhiActivity.class).setup().get();
        ToolScreenViews.click(a.getWindow().getDecorView(), "保存壁纸");
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ToolScreenViews.click(a.getWindow().getDecorView(), "保存壁纸");
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.endsWith("保存成功"));
        // The toast is the file path followed by the four-character 保存成功, so cutting the last four
        // characters leaves the path.
        File saved = new File(toast.substring(0, toast.length() - 4));
        // The saved file must lie under the external storage directory, the area the granted
        // permissions cover.
        assertTrue(saved.getPath().startsWith(Environment.getExternalStorageDirectory().getPath()));
        assertEquals(Color.GREEN, BitmapFactory.decodeFile(saved.getPath()).getPixel(1, 1));
    }
}
