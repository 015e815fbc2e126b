/*
 * A plain holder for one installed app's name, package, version, icon and class name. The fields
 * are public and set directly. versionCode and appClassNmae have no getters.
 */
package pro4.ld.com.pro4.activity;

import android.graphics.drawable.Drawable;

/**
 * 已安装应用的信息
 */
public class AppInfo {
    public String appName = "";
    public String packageName = "";
    public String versionName = "";
    public int versionCode = 0;
    public Drawable appIcon = null;
    public String appClassNmae = "";

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }
}
