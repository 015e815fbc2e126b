/*
 * Turns typed text into a QR code image: `generate` trims the input, asks ZXingUtils for a 300 by
 * 300 bitmap and shows it in the image view.
 */
package pro4.ld.com.pro4.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import pro4.ld.com.pro4.R;
import pro4.ld.com.pro4.util.ZXingUtils;

public class ChunErWeiMaShengChengActivity extends BaseActivity {
    EditText erweimaneirong;
    ImageView erweimatupian;

    @Override
    public String getToolBarTitle() {
        return "纯二维码生成";
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_chun_er_wei_ma_sheng_cheng;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void init() {
        erweimaneirong = findViewById(R.id.erweimaneirong);
        erweimatupian = findViewById(R.id.erweimatupian);
    }

    /**
     * Takes a View so the layout can bind it as a click handler.
     */
    public void generate(View v) {
        String erweimaneirongStr = erweimaneirong.getText().toString().trim();
        // Whitespace around the input is trimmed first, so "  abc " encodes "abc".
        Bitmap bm = ZXingUtils.createQRImage(erweimaneirongStr, 300, 300);
        erweimatupian.setImageDrawable(new BitmapDrawable(bm));
    }
}
