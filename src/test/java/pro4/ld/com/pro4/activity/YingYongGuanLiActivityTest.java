/*
 * Robolectric test of an installed-apps screen. A package registered with the shadow
 * PackageManager must appear in the list, which fills asynchronously, with its label, version and
 * package name. Its action sheet must copy the package name and request uninstall. The row is
 * found by package name because other installed packages share the list.
 */
package pro4.ld.com.pro4.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import pro4.ld.com.pro4.R;

@RunWith(RobolectricTestRunner.class)
public class YingYongGuanLiActivityTest {

    @Test
    public void installedAppsAreListedAndTheirNamesCopied() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.demo";
        info.versionName = "1.2";
        // The label comes from nonLocalizedLabel, and no activities are declared, so the row shows
        // the no-class-name text.
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = "演示应用";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);

        YingYongGuanLiActivity a = Robolectric.buildActivity(YingYongGuanLiActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.lv_yygl);
        ToolScreenViews.waitFor(() -> lv.getAdapter() != null);
        // pos stays -1 if the package is missing; if it appeared twice, the last index would be
        // kept.
        int pos = -1;
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if ("com.example.demo".equals(((AppInfo) lv.getAdapter().getItem(i)).getPackageName())) pos = i;
        }
        assertTrue(pos >= 0);
        View row = lv.getAdapter().getView(pos, null, lv);
        // The name row joins the label and versionName with an underscore.
        assertEquals("演示应用_1.2", ((TextView) row.findViewById(R.id.tv_yygl_mc)).getText().toString());
        assertEquals("com.example.demo", ((TextView) row.findViewById(R.id.tv_yygl_bm)).getText().toString());
        assertEquals("此应用没有类名", ((TextView) row.findViewById(R.id.tv_yygl_lm)).getText().toString());

        // sheet: 取消, 复制类名, 复制包名, 卸载, 打开
        lv.performItemClick(row, pos, pos);
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        // Items count from 0 in the order listed above, so index 2 is 复制包名.
        shadowOf(sheet).clickOnItem(2);
        ToolScreenViews.idle();
        assertEquals("com.example.demo", ToolScreenViews.clipboard());

        // The sheet is opened again for each action. Index 3 is 卸载, which starts an ACTION_DELETE
        // intent with a package: URI.
        lv.performItemClick(row, pos, pos);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        ToolScreenViews.idle();
        Intent uninstall = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.demo", uninstall.getDataString());
    }
}
