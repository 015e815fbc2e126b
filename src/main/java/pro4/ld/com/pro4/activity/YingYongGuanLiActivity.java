/*
 * Lists the installed packages and offers per-app actions from a sheet. init shows a loading
 * prompt and builds the AppInfo list on a worker thread. Back on the UI thread it binds the list
 * through MyAdpter, registers the item listener and dismisses the prompt, so rows can only be
 * tapped once apps is filled. A tap stores the chosen entry in app, and the sheet's buttons read
 * it to open the app, start the system uninstall screen, or copy its package or launcher class
 * name.
 */
package pro4.ld.com.pro4.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

import pro4.ld.com.pro4.R;

public class YingYongGuanLiActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    ListView yygl;
    /**
     * Filled once by the loader thread. Its positions match the adapter rows, which onItemClick
     * relies on when it indexes by position.
     */
    List<AppInfo> apps;
    PromptDialog promptDialog;
    /**
     * The last tapped entry. The sheet buttons read this field when pressed rather than a value
     * captured at tap time.
     */
    AppInfo app;

    @Override
    public String getToolBarTitle() {
        return "应用管理";
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_ying_yong_guan_li;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void init() {
        yygl = findViewById(R.id.lv_yygl);
        promptDialog=new PromptDialog(this);
        promptDialog.showLoading("应用获取中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Loading labels and icons for every package runs here, off the UI thread, while
                // the loading prompt is shown.
                apps = getAppInfoList();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Adapter, listener and dismiss all happen on the UI thread once apps is
                        // set, in this order.
                        yygl.setAdapter(new MyAdpter(apps, YingYongGuanLiActivity.this));
                        yygl.setOnItemClickListener(YingYongGuanLiActivity.this);
                        promptDialog.dismiss();
                    }
                });

            }
        }).start();
    }


    private List<AppInfo> getAppInfoList() {
        PackageManager pm = getPackageManager();//获得PackageManager对象
        // Return a List of all packages that are installed on the device.
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        List<AppInfo> appList = new ArrayList<AppInfo>();

        // One AppInfo per returned package. No filter is applied, so apps without a launcher entry
        // are listed too.
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            AppInfo tmpInfo = new AppInfo();

            tmpInfo.appName = packageInfo.applicationInfo.loadLabel(getPackageManager()).toString();
            tmpInfo.packageName = packageInfo.packageName;
            tmpInfo.versionName = packageInfo.versionName;
            tmpInfo.versionCode = packageInfo.versionCode;
            tmpInfo.appIcon = packageInfo.applicationInfo.loadIcon(getPackageManager());
            // The launcher class is taken from the launch intent's component. Packages without one
            // get a placeholder text, which the copy-class button then copies as is.
            Intent intent = pm.getLaunchIntentForPackage(tmpInfo.packageName);
            if (intent != null) {
                tmpInfo.appClassNmae = intent.getComponent().getClassName();
            } else {
                tmpInfo.appClassNmae = "此应用没有类名";
            }
            appList.add(tmpInfo);
        }
        return appList;
    }

    /**
     * Builds a delete request for a package URI, e.g. "package:" plus the name. NEW_TASK lets the
     * system uninstall screen start in its own task.
     */
    public Intent getUninstallAppIntent(String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE);
        intent.setData(Uri.parse("package:" + packageName));
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * The argument is a package name.
     */
    public void openApp(String packageName) {
        PackageManager packageManager = getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        // apps without a launcher activity have no launch intent
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        app=apps.get(position);
        PromptButton cancle=new PromptButton("取消", null);
        PromptButton open = new PromptButton("打开", new PromptButtonListener() {// 打开应用
            @Override
            public void onClick(PromptButton promptButton) {
                // For an app without a launch intent this does nothing, since openApp only starts
                // a non-null intent.
                openApp(app.getPackageName());
            }
        });
        PromptButton uninstall = new PromptButton("卸载", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton promptButton) {
                // The system screen asks the user to confirm. The list is not reloaded afterwards,
                // so a removed app stays listed.
                startActivity(getUninstallAppIntent(app.getPackageName()));
            }
        });
        PromptButton copybm = new PromptButton("复制包名", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton promptButton) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text",app.getPackageName());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(YingYongGuanLiActivity.this,"复制成功",Toast.LENGTH_SHORT).show();
            }
        });
        PromptButton copylm = new PromptButton("复制类名", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton promptButton) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // This copies the placeholder text for packages that have no launcher class.
                ClipData clip = ClipData.newPlainText("text",app.appClassNmae);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(YingYongGuanLiActivity.this,"复制成功",Toast.LENGTH_SHORT).show();
            }
        });
        promptDialog.showAlertSheet("", true, cancle,copylm,copybm,uninstall,open);
    }

}
