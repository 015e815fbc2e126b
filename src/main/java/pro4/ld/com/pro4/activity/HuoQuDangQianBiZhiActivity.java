/*
 * Shows the device's current wallpaper in a window without a title bar and lets the user save it
 * as an image file or close the screen. onCreate puts the wallpaper drawable into the image view;
 * save reads the bitmap back from that view, writes it through BitMapUtil and toasts the saved
 * path or a failure.
 */
package pro4.ld.com.pro4.activity;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;

import pro4.ld.com.pro4.R;
import pro4.ld.com.pro4.util.BitMapUtil;
import pro4.ld.com.pro4.util.PermissionUtil;

public class HuoQuDangQianBiZhiActivity extends AppCompatActivity {
    ImageView dqbz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_huo_qu_dang_qian_bi_zhi);
        dqbz = findViewById(R.id.dqbz);
        setDqbz();
    }

    private void setDqbz() {
        WallpaperManager wm = WallpaperManager.getInstance(this);
        Drawable drawable = wm.getDrawable();
        dqbz.setImageDrawable(drawable);
    }

    public void close(View v) {
        finish();
    }

    public void save(View v) {
        // Relies on the drawable set in setDqbz being a BitmapDrawable; the bitmap is read from
        // the view rather than asking for the wallpaper again.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) dqbz.getDrawable();
        Bitmap bitmap = bitmapDrawable.getBitmap();
        String path = null;
        try {
            if (PermissionUtil.isGrantExternalRW(this)) {
                path = BitMapUtil.saveBitmapToFile(bitmap);
            }
            // Without storage permission nothing is written and path is still null.
            Toast.makeText(HuoQuDangQianBiZhiActivity.this, path == null ? "保存失败" : path + "保存成功", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(HuoQuDangQianBiZhiActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
