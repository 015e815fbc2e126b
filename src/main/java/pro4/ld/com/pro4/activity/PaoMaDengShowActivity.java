/*
 * Shows one full-screen text view in landscape, styled from the intent extras: the content, the
 * text size, and the text and background colors.
 */
package pro4.ld.com.pro4.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import pro4.ld.com.pro4.R;

public class PaoMaDengShowActivity extends BaseActivity {
    TextView tvPmdShow;

    @Override
    public String getToolBarTitle() {
        return "";
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_pao_ma_deng_show;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void init() {
        tvPmdShow= findViewById(R.id.tvPmdShow);
       Bundle bundle= getIntent().getExtras();
        String content=bundle.getString("content");
        int speed=bundle.getInt("speed");
        String textColor=bundle.getString("textColor");
        String backColor=bundle.getString("backColor");
        int textSize=bundle.getInt("textSize");
        tvPmdShow.setText(content);
        tvPmdShow.setTextSize(textSize);
        // Both color extras must be strings that Color.parseColor accepts, such as "#FF0000". A
        // null or unreadable value makes init throw.
        tvPmdShow.setTextColor(Color.parseColor(textColor));
        tvPmdShow.setBackgroundColor(Color.parseColor(backColor));
        // If the layout sets this view to marquee, it scrolls only while selected, so this call
        // starts the scrolling.
        tvPmdShow.setSelected(true);
    }

    @Override
    protected void onResume() {
        // Requesting a new orientation can recreate the activity. The check skips the request once
        // landscape is already in effect, and the request is made before super.onResume.
        if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {//如果不是横屏
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        super.onResume();
    }
}
