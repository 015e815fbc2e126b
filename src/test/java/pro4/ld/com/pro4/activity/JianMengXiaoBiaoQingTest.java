/*
 * Drives the emoji tool. Choosing category jmxbq2 fills the grid with eight images. Tapping one
 * opens a detail dialog whose save button writes that image and whose cancel button closes it. The
 * toolbar's right view offers saving the whole category through a dialog's neutral button; this
 * writes 1.png to 8.png into a folder named after the category, and the same action must fail once
 * write permission is denied. Switching to jmxbq3 must replace the cells with that category's six
 * images.
 */
package pro4.ld.com.pro4.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pro4.ld.com.pro4.activity.ToolScreenViews.waitFor;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridLayout;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import pro4.ld.com.pro4.R;

/** Emoji category grid, detail dialog, save one, save all, another category. */
@RunWith(RobolectricTestRunner.class)
public class JianMengXiaoBiaoQingTest {

    @Before
    public void server() {
        standin.StandInServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void gridDetailSaveOneSaveAll() throws Exception {
        JianMengXiaoBiaoQingActivity activity = Robolectric.buildActivity(JianMengXiaoBiaoQingActivity.class).setup().get();
        GridLayout grid = activity.findViewById(R.id.glJmxbq);
        activity.findViewById(R.id.rbjmxbq2).performClick();
        // Waits for eight cells and for every one of them to hold a drawable, so the grid is fully
        // loaded before a cell is tapped.
        waitFor(() -> grid.getChildCount() == 8 && java.util.stream.IntStream.range(0, 8)
                .allMatch(i -> ((ImageView) grid.getChildAt(i)).getDrawable() != null));

        grid.getChildAt(0).performClick();
        AlertDialog detail = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ImageView picture = detail.findViewById(R.id.ivJmxbqDetail);
        waitFor(() -> picture.getDrawable() != null);
        detail.findViewById(R.id.ivJmxbqDetailSave).performClick();
        String toast = ShadowToast.getTextOfLatestToast();
        // The toast carries the saved file's path after a fixed prefix. The file must then have a
        // non-zero length, which File.length also rules out for a missing file.
        assertTrue(toast, toast.startsWith("保存成功,位置:"));
        assertTrue(new File(toast.substring("保存成功,位置:".length())).length() > 0);
        detail.findViewById(R.id.ivJmxbqDetailCancle).performClick();
        assertFalse(detail.isShowing());

        activity.findViewById(R.id.tvToolBarRight).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String[] saved = new File(Environment.getExternalStorageDirectory(), "天下无敌/贱萌小表情/jmxbq2").list();
        // File.list gives no fixed order, so the names are sorted before the comparison.
        Arrays.sort(saved);
        assertEquals("[1.png, 2.png, 3.png, 4.png, 5.png, 6.png, 7.png, 8.png]", Arrays.toString(saved));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // With write permission denied after a successful run, the same save-all must now report
        // failure.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.tvToolBarRight).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());

        // a second category replaces the grid's cells
        activity.findViewById(R.id.rbjmxbq3).performClick();
        // Every one of the six cells must carry a tag containing the jmxbq3 path segment, which
        // shows all the cells were rebuilt for the new category.
        waitFor(() -> grid.getChildCount() == 6 && java.util.stream.IntStream.range(0, 6)
                .allMatch(i -> grid.getChildAt(i).getTag().toString().contains("/jmxbq3/")));
    }
}
