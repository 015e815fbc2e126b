/*
 * Template base for the app's screens, where each subclass supplies its layout, title, full-screen
 * choice and an `init` hook. `onCreate` drops the window title, then either goes full screen or
 * tints the status bar, and then inflates the subclass layout. For screens that are not full
 * screen it fills in the shared top bar from the overridable color, visibility and right-button
 * hooks. It calls `init` last, so subclasses can look up their views there.
 */
package pro4.ld.com.pro4.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pro4.ld.com.pro4.R;

public abstract class BaseActivity extends Activity {

    /**
     * 是否全屏
     */
    public abstract boolean isFullScreen();

    /**
     * 设置布局资源id
     */
    public abstract int getResourceId();

    /**
     * 可以声明component进行初始化
     */
    public abstract void init();

    /**
     * 顶部topbar
     */
    RelativeLayout rlToolBar;

    /**
     * 顶部topbar的中间标题的文案
     */
    public abstract String getToolBarTitle();

    /**
     * 是否显示顶部
     */
    public boolean isShowToolBar() {
        return true;
    }

    public String getToolBarColor() {
        return "#0080FF";
    }

    public String getToolBarTitleColor() {
        return "#ffffff";
    }

    TextView toolBarTitle;

    /**
     * 是否显示右侧顶部的按钮
     */
    public boolean isShowToolBarRight() {
        return false;
    }

    /**
     * 顶部右侧的按钮
     */
    TextView tvToolBarRight;

    /**
     * 是否设置左侧顶部按钮的样式
     */
    public boolean isSetToolBarLeftResource() {
        return true;
    }

    public int getToolBarRightResource() {
        return R.drawable.ic_save_white_48dp;
    }

    public View.OnClickListener getToolBarRightClickListener() {
        return null;
    }

    public int getToolBarLeftResource() {
        return R.drawable.ic_chevron_left_white_48dp;
    }

    /**
     * 顶部左侧的button
     */
    ImageView tvToolBarLeft;

    /**
     * 关闭当前页面
     */
    public void close(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before `setContentView`, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }else if(Build.VERSION.SDK_INT >= 21) {
            // `setStatusBarColor` exists only from API 21, so older devices keep the default
            // status bar.
            getWindow().setStatusBarColor(getResources().getColor(R.color.blue));
        }
        setContentView(getResourceId());

        // Layouts of screens that are not full screen must contain rlToolBar, and when the bar is
        // shown also toolBarTitle, tvToolBarRight and tvToolBarLeft, or the calls below get null
        // views.
        if (!isFullScreen()) {
            //获取rlToolBar
            rlToolBar = findViewById(R.id.rlToolBar);
            //看是否要显示顶部
            if (isShowToolBar()) {
                // `Color.parseColor` takes strings like "#0080FF" and throws
                // IllegalArgumentException on a malformed value from an override.
                rlToolBar.setBackgroundColor(Color.parseColor(getToolBarColor()));
                rlToolBar.setVisibility(View.VISIBLE);
                //获取标题的控件, 设置标题
                toolBarTitle = findViewById(R.id.toolBarTitle);
                toolBarTitle.setText(getToolBarTitle());
                toolBarTitle.setTextColor(Color.parseColor(getToolBarTitleColor()));
                //看是否要显示右侧按钮
                tvToolBarRight = findViewById(R.id.tvToolBarRight);
                tvToolBarRight.setVisibility(isShowToolBarRight() ? View.VISIBLE : View.GONE);
                tvToolBarLeft = findViewById(R.id.tvToolBarLeft);
                //设置右侧按钮
                if (isShowToolBarRight()) {
                    tvToolBarRight.setBackgroundResource(getToolBarRightResource());
                    // The default listener is null, so a subclass that shows the right button also
                    // needs to override `getToolBarRightClickListener` for a click to do anything.
                    tvToolBarRight.setOnClickListener(getToolBarRightClickListener());
                }
                //设置左侧顶部按钮
                if (isSetToolBarLeftResource()) {
                }
            } else {
                rlToolBar.setVisibility(View.GONE);
            }
        }
        // Runs after `setContentView` and the toolbar setup, so subclass view lookups find
        // inflated views.
        init();
    }
}
