/*
 * Lists every installed package with its label, icon, version and launcher class, and copies a
 * tapped package's installed archive to external storage. init starts a worker thread that fills
 * apps through getAppInfoList, then switches back to the UI thread to set the adapter and register
 * the click listener. Each click then runs its copy on a new thread and posts a toast with the
 * target path or a failure message.
 */
package pro4.ld.com.pro4.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pro4.ld.com.pro4.R;
import pro4.ld.com.pro4.util.Constant;
import pro4.ld.com.pro4.util.FileUtil;
import pro4.ld.com.pro4.util.PermissionUtil;
import pro4.ld.com.pro4.util.ToastUtil;

/**
 * 提取APK：列出已安装的应用，点一个就把它的安装包复制到 天下无敌/APK 下
 */
public class TiQuAPKActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    ListView lvTqapk;
    /**
     * Assigned once by the worker thread in init, then read by onItemClick; adapter positions
     * index straight into this list.
     */
    List<AppInfo> apps;

    @Override
    public String getToolBarTitle() {
        return "提取APK";
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_ti_qu_apk;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void init() {
        lvTqapk = findViewById(R.id.lvTqapk);
        // 读取每个应用的名称和图标较慢，放在子线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Every label and icon is loaded here, off the UI thread, because the loop touches
                // every installed package.
                apps = getAppInfoList();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        lvTqapk.setAdapter(new MyAdpter(apps, TiQuAPKActivity.this));
                        // The listener is registered only after apps is assigned and the adapter
                        // is set, so a click can never arrive while apps is still null.
                        lvTqapk.setOnItemClickListener(TiQuAPKActivity.this);
                    }
                });
            }
        }).start();
    }

    /**
     * Builds one AppInfo per package returned for flags 0, in the package manager's order, loading
     * label and icon eagerly so rows can draw without further lookups.
     */
    private List<AppInfo> getAppInfoList() {
        PackageManager pm = getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        List<AppInfo> appList = new ArrayList<AppInfo>();
        for (PackageInfo packageInfo : packages) {
            AppInfo tmpInfo = new AppInfo();
            tmpInfo.appName = packageInfo.applicationInfo.loadLabel(pm).toString();
            tmpInfo.packageName = packageInfo.packageName;
            tmpInfo.versionName = packageInfo.versionName;
            tmpInfo.versionCode = packageInfo.versionCode;
            tmpInfo.appIcon = packageInfo.applicationInfo.loadIcon(pm);
            Intent intent = pm.getLaunchIntentForPackage(tmpInfo.packageName);
            // Packages with no launcher entry get a placeholder text instead of a class name,
            // which avoids calling getComponent on a null intent.
            tmpInfo.appClassNmae = intent != null ? intent.getComponent().getClassName() : "此应用没有类名";
            appList.add(tmpInfo);
        }
        return appList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without external read/write permission the click returns at once and nothing is copied.
        if (!PermissionUtil.isGrantExternalRW(this)) {
            return;
        }
        final AppInfo app = apps.get(position);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String msg;
                try {
                    // The archive path is looked up again at click time instead of being stored in
                    // AppInfo; if the package has been removed since listing,
                    // NameNotFoundException produces the failure toast.
                    String source = getPackageManager().getApplicationInfo(app.getPackageName(), 0).sourceDir;
                    // Target name is label, underscore, version name; for example app "Notes" at
                    // version "2.1" becomes <storage>/<baseDir>/APK/Notes_2.1.apk.
                    String dist = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                            + Constant.baseDir + File.separator + "APK" + File.separator
                            + app.getAppName() + "_" + app.getVersionName() + ".apk";
                    FileUtil.copy(source, dist);
                    msg = "提取成功,位置:" + dist;
                } catch (PackageManager.NameNotFoundException | IOException e) {
                    msg = "提取失败";
                }
                // msg is assigned in two branches, so it is copied into a final local that the
                // inner Runnable can capture.
                final String show = msg;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(TiQuAPKActivity.this, show);
                    }
                });
            }
        }).start();
    }
}
