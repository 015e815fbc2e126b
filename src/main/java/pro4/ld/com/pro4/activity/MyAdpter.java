/*
 * Turns a list of AppInfo objects into rows that show the app icon, a "name_version" label, the
 * package name and the class name. The adapter keeps the list it was given and reads it on every
 * getCount and getView call. Each row is inflated anew, without reusing convertView.
 */
package pro4.ld.com.pro4.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import pro4.ld.com.pro4.R;

class MyAdpter extends BaseAdapter {
    List<AppInfo> apps;
    Activity activity;

    public MyAdpter (List<AppInfo> apps, Activity activity){
        this.apps=apps;
        this.activity=activity;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, ViewGroup parent) {

        View view = LayoutInflater.from(activity).inflate(R.layout.yygl_item, null);
        // The position indexes straight into apps, so it must be below apps.size(), which getCount
        // reports.
        AppInfo app = apps.get(position);
        TextView mc = view.findViewById(R.id.tv_yygl_mc);
        TextView bm = view.findViewById(R.id.tv_yygl_bm);
        TextView lm = view.findViewById(R.id.tv_yygl_lm);
        ImageView iv = view.findViewById(R.id.iv_yygl_icon);
        //设置图标，包名，类名
        mc.setText(app.getAppName() + "_" + app.getVersionName());
        iv.setImageDrawable(app.getAppIcon());
        bm.setText(app.getPackageName());
        // The class name is read from the field directly, while the other values come through
        // getters.
        lm.setText(app.appClassNmae);

        return view;
    }
}
