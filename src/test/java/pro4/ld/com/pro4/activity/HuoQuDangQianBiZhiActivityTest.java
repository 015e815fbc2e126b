package pro4.ld.com.pro4.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import pro4.ld.com.pro4.R;

@RunWith(RobolectricTestRunner.class)
public class HuoQuDangQianBiZhiActivityTest {

    @Test
    public void showsTheWallpaperAndSavesItAsPng() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap wallpaper = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        wallpaper.eraseColor(Color.GREEN);
        WallpaperManager.getInstance(app).setBitmap(wallpaper);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        HuoQuDangQianBiZhiActivity a = Robolectric.buildActivity(HuoQuDangQianBiZhiActivity.class).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.dqbz)).getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());

        ToolScreenViews.click(a.getWindow().getDecorView(), "保存壁纸");
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.endsWith(".png保存成功"));
        File saved = new File(toast.substring(0, toast.length() - "保存成功".length()));
        assertTrue(saved.getPath(), saved.getPath().contains("天下无敌") && saved.isFile());
        assertEquals(30, BitmapFactory.decodeFile(saved.getPath()).getHeight());
    }
}
