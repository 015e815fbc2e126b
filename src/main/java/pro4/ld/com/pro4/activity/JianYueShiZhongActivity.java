/*
 * Runs a full-screen screen with two text views, and in init hands both views and the activity to
 * a ClockTask that runs on a background thread of its own.
 */
package pro4.ld.com.pro4.activity;

import android.widget.TextView;

import pro4.ld.com.pro4.R;

public class JianYueShiZhongActivity extends BaseActivity {
    TextView tvTime;
    TextView tvDate;
    @Override
    public String getToolBarTitle() {
        return "";
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_jian_yue_shi_zhong;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void init() {
        tvTime= findViewById(R.id.date1);
        tvDate= findViewById(R.id.date2);
        new Thread(new ClockTask(tvTime,tvDate,this)).start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
