/*
 * Copies a single blank-looking character to the clipboard, then shows a dialog that offers to
 * open QQ.
 */
package pro4.ld.com.pro4.activity.qqhj;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import pro4.ld.com.pro4.R;
import pro4.ld.com.pro4.activity.BaseActivity;
import pro4.ld.com.pro4.util.ClipBoderUtil;
import pro4.ld.com.pro4.util.QQUtil;

/**
 * QQ/微信空白网名：复制一个看不见的字符当网名，再去QQ里粘贴
 */
public class QqWxKongBaiWangMingActivity extends BaseActivity {
    /**
     * 韩文填充字符，显示为空白，QQ和微信的昵称都接受
     */
    static final String KONG_BAI = "\u3164";

    @Override
    public String getToolBarTitle() {
        return "QQ微信空白网名";
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_qq_wx_kong_bai_wang_ming;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    /**
     * No views need binding; the screen only reacts to the copy button.
     */
    @Override
    public void init() {
    }

    /**
     * 复制空白网名，并询问是否打开QQ
     */
    public void copy(View v) {
        ClipBoderUtil.copy(KONG_BAI, this, false);
        // The dialog appears after the copy is done; the positive button opens QQ through QQUtil,
        // and the negative button has no listener, so it only dismisses.
        new AlertDialog.Builder(this).setTitle("复制成功")
                .setMessage("空白网名已复制，去QQ里粘贴为昵称")
                .setPositiveButton("打开QQ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        QQUtil.openQQ(QqWxKongBaiWangMingActivity.this);
                    }
                })
                .setNegativeButton("取消", null).show();
    }
}
