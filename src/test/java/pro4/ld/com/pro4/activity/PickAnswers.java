/*
 * Helpers that play the system's part for the tool screens. pickPicture answers the picture
 * request with a file it writes, pickCyan taps a colour in the newest colour dialog, and saved
 * reads back the file a screen reports saving. pickCyan needs a dialog that the screen has already
 * opened. saved needs the screen's success toast to be the latest toast.
 */
package pro4.ld.com.pro4.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import pro4.ld.com.pro4.util.Constant;
import pro4.ld.com.pro4.view.ColorPickerView;

/** Answers the tool screens' system requests in tests: a picked picture, a colour from the colour dialog, a saved file. */
final class PickAnswers {

    /** Taps 选择图片 and answers the picker as the gallery would, with a w x h picture of one colour. */
    static void pickPicture(Activity a, int color, int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        // The file lives in the activity's cache directory and is overwritten on every call, so
        // only the latest pick is on disk.
        File f = new File(a.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ToolScreenViews.click(a.getWindow().getDecorView(), "选择图片");
        // Checks that the screen asked for a pick with the request code its result handling
        // expects, before answering it.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
        assertEquals(Constant.REQUEST_SYSTEM_PIC, asked.requestCode);
        // receiveResult delivers RESULT_OK to the activity with the file's URI as data, as a
        // gallery answer would.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // Idling lets any work the screen posts while handling the picture finish before the
        // caller goes on.
        ToolScreenViews.idle();
    }

    /** In the open colour dialog, touches the ring on its left side (cyan) and then the centre to confirm. */
    static void pickCyan() {
        Dialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog must be laid out before its picker view has a size to aim at; the assert
        // below fails if it never was.
        ToolScreenViews.idle();
        ColorPickerView cpv = find(d.getWindow().getDecorView());
        float cx = cpv.getWidth() / 2f, cy = cpv.getHeight() / 2f;
        assertTrue(cx > 0);
        // x is 15% of the half width from the left edge, on the horizontal centre line; a 400 px
        // wide view, for example, is touched at 30 px. Each tap is a down followed by an up.
        touch(cpv, MotionEvent.ACTION_DOWN, cx * 0.15f, cy);
        touch(cpv, MotionEvent.ACTION_UP, cx * 0.15f, cy);
        // A second tap at the centre confirms the colour chosen by the first.
        touch(cpv, MotionEvent.ACTION_DOWN, cx, cy);
        touch(cpv, MotionEvent.ACTION_UP, cx, cy);
        ToolScreenViews.idle();
    }

    /**
     * The down time and event time are both the current uptime, and no meta keys are held.
     */
    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /**
     * Depth-first search that returns the first ColorPickerView it finds, or null if the tree has
     * none.
     */
    private static ColorPickerView find(View v) {
        if (v instanceof ColorPickerView) return (ColorPickerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ColorPickerView found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The picture named by the latest "<path>保存成功" toast. */
    static Bitmap saved() throws Exception {
        String toast = ShadowToast.getTextOfLatestToast();
        // The toast must have the form "<path>保存成功", where the path contains 天下无敌 and ends in
        // .png.
        assertTrue(toast, toast != null && toast.contains("天下无敌") && toast.endsWith(".png保存成功"));
        // Removing the suffix leaves the file path; for example, ".../天下无敌/a.png保存成功" gives
        // ".../天下无敌/a.png".
        try (FileInputStream in = new FileInputStream(toast.substring(0, toast.length() - "保存成功".length()))) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
