/*
 * Exercises six text tool screens by what each produces. These are the intent that starts the
 * marquee display, a copied APK file, the page a list row opens, code strings placed on the
 * clipboard, and the launch of another installed app. Most tests begin with the empty-input case,
 * which must only toast. Colours come from PickAnswers.pickCyan after the screen has opened its
 * colour dialog. Package state is arranged through ShadowPackageManager before the screen is
 * built.
 */
package pro4.ld.com.pro4.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import pro4.ld.com.pro4.R;
import pro4.ld.com.pro4.activity.qqhj.QqJueBanQiPaoActivity;
import pro4.ld.com.pro4.activity.qqhj.QqKaPianXiaoXiShengChengActivity;
import pro4.ld.com.pro4.activity.qqhj.QqKongJianShuoShuoDaiMaActivity;
import pro4.ld.com.pro4.activity.qqhj.QqWxKongBaiWangMingActivity;

@RunWith(RobolectricTestRunner.class)
public class TextToolScreensTest {

    @Test
    public void marqueeStartsWithTheChosenTextSizeSpeedAndColours() {
        WenZiPaoMaDengActivity a = Robolectric.buildActivity(WenZiPaoMaDengActivity.class).setup().get();
        ToolScreenViews.click(a.getWindow().getDecorView(), "开始");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // Empty content must not start the display screen.
        assertNull(shadowOf(a).getNextStartedActivity());

        ((EditText) a.findViewById(R.id.etPmdContent)).setText("生日快乐");
        ((SeekBar) a.findViewById(R.id.sbPmdSize)).setProgress(90);
        ((SeekBar) a.findViewById(R.id.sbPmdSpeed)).setProgress(3);
        // Opens the colour dialog that pickCyan then answers.
        ToolScreenViews.click(a.getWindow().getDecorView(), "文字颜色");
        PickAnswers.pickCyan();
        ToolScreenViews.click(a.getWindow().getDecorView(), "开始");
        Intent show = shadowOf(a).getNextStartedActivity();
        assertEquals(PaoMaDengShowActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("生日快乐", show.getStringExtra("content"));
        // The seek bar progress values are passed through unchanged as the size and speed extras.
        assertEquals(90, show.getIntExtra("textSize", 0));
        assertEquals(3, show.getIntExtra("speed", 0));
        // Colours are passed as "#AARRGGBB" strings. The background was never chosen, so it keeps
        // its default.
        assertEquals("#FF00FFFF", show.getStringExtra("textColor"));
        assertEquals("#FF000000", show.getStringExtra("backColor"));
    }

    @Test
    public void tappedAppsApkIsCopiedToStorage() throws Exception {
        // A temporary file with known bytes serves as the package's APK, so the copy can be
        // compared byte for byte.
        File apk = File.createTempFile("base", ".apk");
        Files.write(apk.toPath(), "APK-BYTES".getBytes(StandardCharsets.UTF_8));
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.demo";
        info.versionName = "1.2";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = "演示应用";
        info.applicationInfo.sourceDir = apk.getPath();
        // Installing the PackageInfo makes the package appear in the screen's installed-app list,
        // and sourceDir points it at the temporary file.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        TiQuAPKActivity a = Robolectric.buildActivity(TiQuAPKActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.lvTqapk);
        // The list is filled asynchronously, so the test waits for the adapter first.
        ToolScreenViews.waitFor(() -> lv.getAdapter() != null);
        // Other packages may come before it, so the rows are scanned for the installed package
        // name.
        int pos = 0;
        while (!"com.example.demo".equals(((AppInfo) lv.getAdapter().getItem(pos)).getPackageName())) pos++;
        lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
        ToolScreenViews.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The copy is named label_version.apk under 天下无敌/APK on external storage, so it is
        // 演示应用_1.2.apk here.
        File copy = new File(Environment.getExternalStorageDirectory(), "天下无敌/APK/演示应用_1.2.apk");
        assertEquals("提取成功,位置:" + copy.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        assertEquals("APK-BYTES", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void bubbleRowOpensItsPage() {
        QqJueBanQiPaoActivity a = Robolectric.buildActivity(QqJueBanQiPaoActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.lvQqqp);
        assertEquals("黑色星期五", lv.getAdapter().getItem(1));
        // Tapping row 1 must open a page for that bubble with ACTION_VIEW.
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://qipao.toolbox.example/bubble?id=2137", open.getDataString());
    }

    @Test
    public void cardMessageCodeIsBuiltAndCopied() {
        QqKaPianXiaoXiShengChengActivity a = Robolectric.buildActivity(QqKaPianXiaoXiShengChengActivity.class).setup().get();
        ToolScreenViews.click(a.getWindow().getDecorView(), "生成并复制");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.etQqkpTitle)).setText("吃&喝");
        ((EditText) a.findViewById(R.id.etQqkpSummary)).setText("周末<聚会>");
        ((EditText) a.findViewById(R.id.etQqkpPic)).setText("http://p.example/a.png");
        ((EditText) a.findViewById(R.id.etQqkpUrl)).setText("http://p.example/?a=1&b=2");
        ToolScreenViews.click(a.getWindow().getDecorView(), "生成并复制");
        String code = ToolScreenViews.clipboard();
        // The title, summary and link are XML-escaped before being placed in the card code, both
        // in attributes and in elements: & becomes &amp;, < becomes &lt; and > becomes &gt;.
        assertTrue(code, code.contains("brief=\"吃&amp;喝\"") && code.contains("url=\"http://p.example/?a=1&amp;b=2\"")
                && code.contains("<picture cover=\"http://p.example/a.png\"") && code.contains("<title>吃&amp;喝</title>")
                && code.contains("<summary>周末&lt;聚会&gt;</summary>"));
    }

    @Test
    public void qzonePostCodeHasTheChosenColourAndSize() {
        QqKongJianShuoShuoDaiMaActivity a = Robolectric.buildActivity(QqKongJianShuoShuoDaiMaActivity.class).setup().get();
        ToolScreenViews.click(a.getWindow().getDecorView(), "生成并复制");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.etQzss)).setText("早安");
        ((SeekBar) a.findViewById(R.id.sbQzssSize)).setProgress(4);
        // Opens the colour dialog that pickCyan answers.
        ToolScreenViews.click(a.getWindow().getDecorView(), "文字颜色");
        PickAnswers.pickCyan();
        ToolScreenViews.click(a.getWindow().getDecorView(), "生成并复制");
        // A size progress of 4 appears as 5 in the code, and the colour is written as #RRGGBB
        // without alpha.
        assertEquals("[ft=#00FFFF,5,]早安[/ft]", ToolScreenViews.clipboard());
    }

    @Test
    public void blankNameIsCopiedAndQqOpened() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
        // A main launcher activity is registered for that package so that a launch intent for it
        // resolves.
        pm.addActivityIfNotPresent(qq);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(qq, launcher);

        QqWxKongBaiWangMingActivity a = Robolectric.buildActivity(QqWxKongBaiWangMingActivity.class).setup().get();
        ToolScreenViews.click(a.getWindow().getDecorView(), "复制空白网名");
        // The copied blank name is exactly one character.
        assertEquals("\u3164", ToolScreenViews.clipboard());
        // Confirming the dialog launches the registered component.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ToolScreenViews.idle();
        assertEquals(qq, shadowOf(a).getNextStartedActivity().getComponent());
    }
}
