/*
 * Checks that the QR generator trims the entered text and draws a 300 by 300 bitmap that decodes
 * back to that text. The bitmap's pixels are fed to ZXing's QRCodeReader, so the check is on the
 * encoded content rather than on exact pixels.
 */
package pro4.ld.com.pro4.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pro4.ld.com.pro4.R;

@RunWith(RobolectricTestRunner.class)
public class ChunErWeiMaShengChengActivityTest {

    @Test
    public void generateShowsAQrCodeOfTheText() throws Exception {
        ChunErWeiMaShengChengActivity a = Robolectric.buildActivity(ChunErWeiMaShengChengActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.erweimaneirong)).setText("  二维码 hello 123 ");
        ToolScreenViews.click(a.getWindow().getDecorView(), "生成二维码");

        Bitmap bm = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.erweimatupian)).getDrawable()).getBitmap();
        assertEquals(300, bm.getWidth());
        int[] px = new int[300 * 300];
        bm.getPixels(px, 0, 300, 0, 0, 300, 300);
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(300, 300, px)))).getText();
        assertEquals("二维码 hello 123", text);
    }
}
