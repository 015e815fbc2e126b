/*
 * Checks three picture-making screens and the wallet page by what they save. Each test feeds a
 * picture or an amount, taps save, and reads the saved file through PickAnswers.saved. It then
 * compares the file's size and sample pixels with the on-screen layout. Native graphics mode makes
 * drawing produce real pixels to sample.
 */
package pro4.ld.com.pro4.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import pro4.ld.com.pro4.R;
import pro4.ld.com.pro4.activity.jazhyq.JiaZhuangHenYouQianBaseActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureToolScreensTest {

    /**
     * Runs before each test, because both picking and saving need the storage permissions.
     */
    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void screenshotIsSavedInsideThePhoneFrame() throws Exception {
        JieTuShouJiJiaKeActivity a = Robolectric.buildActivity(JieTuShouJiJiaKeActivity.class).setup().get();
        // A 60 x 120 solid green picture is picked so that its colour can be found in the middle
        // of the saved frame.
        PickAnswers.pickPicture(a, Color.GREEN, 60, 120);
        ToolScreenViews.click(a.getWindow().getDecorView(), "保存");
        Bitmap b = PickAnswers.saved();
        View frame = a.findViewById(R.id.llSjkFrame);
        // The saved image has the frame view's size, so it is a drawing of that view.
        assertEquals(frame.getWidth(), b.getWidth());
        assertEquals(frame.getHeight(), b.getHeight());
        // Ten pixels down the centre column is the frame's own colour, while the centre shows the
        // picture, so the picture sits inside the frame.
        assertEquals(0xFF222222, b.getPixel(b.getWidth() / 2, 10));
        assertEquals(Color.GREEN, b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
    }

    @Test
    public void roundAvatarIsSavedUnderTheHat() throws Exception {
        WaiMaiMaoZiTouXiangShengChengActivity a = Robolectric.buildActivity(WaiMaiMaoZiTouXiangShengChengActivity.class).setup().get();
        View round = a.findViewById(R.id.mllWmmz);
        round.setBackground(null); // as laid out without a background
        // The flag is cleared first, so the check after picking passes only if the pick itself
        // redrew the view.
        shadowOf(round).clearWasInvalidated();
        PickAnswers.pickPicture(a, Color.GREEN, 80, 80);
        assertTrue(shadowOf(round).wasInvalidated());
        ToolScreenViews.click(a.getWindow().getDecorView(), "保存");
        Bitmap b = PickAnswers.saved();
        // The sample points use the view's position in its parent, which assumes the saved image
        // starts at the parent's top-left corner.
        int cx = round.getLeft() + round.getWidth() / 2;
        assertEquals(Color.GREEN, b.getPixel(cx, round.getTop() + round.getHeight() * 3 / 4));
        // Twelve pixels in from the bottom-left corner lies outside the round shape, so that pixel
        // must be fully transparent.
        assertEquals(0, Color.alpha(b.getPixel(round.getLeft() + 12, round.getBottom() - 12)));
        // Five pixels above the round view lies another drawn element with a fixed colour.
        assertEquals(0xFFFFC107, b.getPixel(cx, round.getTop() - 5));
    }

    @Test
    public void avatarIsSavedOnAColouredRing() throws Exception {
        RenZhengTouXiangActivity a = Robolectric.buildActivity(RenZhengTouXiangActivity.class).setup().get();
        View ring = a.findViewById(R.id.clRztx);
        ring.setBackground(null); // as laid out without a background
        PickAnswers.pickPicture(a, Color.GREEN, 80, 80);
        // The bitmap only needs to reach the ring's right and bottom edges, since the parent draws
        // from its own origin.
        Bitmap shown = Bitmap.createBitmap(ring.getRight(), ring.getBottom(), Bitmap.Config.ARGB_8888);
        ((View) ring.getParent()).draw(new Canvas(shown));
        // Shows that the picked picture appears in the ring before any save.
        assertEquals(Color.GREEN, shown.getPixel(ring.getLeft() + ring.getWidth() / 2, ring.getTop() + ring.getHeight() / 2));
        ToolScreenViews.click(a.getWindow().getDecorView(), "选择圆环颜色");
        // The ring colour is chosen in the colour dialog that the previous click opened.
        PickAnswers.pickCyan();
        ToolScreenViews.click(a.getWindow().getDecorView(), "保存");
        Bitmap b = PickAnswers.saved();
        assertEquals(Color.GREEN, b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
        // x = 21 on the middle row falls on the ring band, which now has the chosen colour.
        assertEquals(Color.CYAN, b.getPixel(21, b.getHeight() / 2));
    }

    @Test
    public void amountIsShownOnTheWalletPageAndSaved() throws Exception {
        JiaZhuangHenYouQianBaseActivity a = Robolectric.buildActivity(JiaZhuangHenYouQianBaseActivity.class).setup().get();
        TextView money = a.findViewById(R.id.tvJzhyqMoney);
        ToolScreenViews.click(a.getWindow().getDecorView(), "生成");
        // With no amount, generating only toasts, and the display keeps its initial amount.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("¥0.00", money.getText().toString());

        ((EditText) a.findViewById(R.id.etJzhyq)).setText("88888.5");
        ToolScreenViews.click(a.getWindow().getDecorView(), "生成");
        // The amount is shown with two decimals, so 88888.5 becomes ¥88888.50.
        assertEquals("¥88888.50", money.getText().toString());
        ToolScreenViews.click(a.getWindow().getDecorView(), "保存图片");
        // The saved picture's height matches the wallet layout, so that layout is what gets drawn.
        assertEquals(a.findViewById(R.id.llJzhyqWallet).getHeight(), PickAnswers.saved().getHeight());
    }
}
