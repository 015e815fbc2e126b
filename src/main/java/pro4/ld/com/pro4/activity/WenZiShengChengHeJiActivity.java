/*
 * Offers a menu of text-effect tools, and each public method taking a View is a click handler that
 * ignores its argument. scx and sl each open an input dialog. When 生成 is pressed and
 * StringUtil.isEmpty does not report the input empty, they open a second dialog with an editable
 * result field, and its 复制 button copies whatever that field holds through ClipBoderUtil. ts and
 * sp only start other activities. init is empty, so the class keeps no state between calls.
 */
package pro4.ld.com.pro4.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;

import pro4.ld.com.pro4.R;
import pro4.ld.com.pro4.util.ClipBoderUtil;
import pro4.ld.com.pro4.util.StringUtil;

public class WenZiShengChengHeJiActivity extends BaseActivity {
    @Override
    public String getToolBarTitle() {
        return "特殊文字生成合集";
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_wen_zi_sheng_cheng_he_ji;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void init() {

    }

    /**
     * 删除线文字生成
     *
     * @param v
     */
    public void scx(View v) {
        // The field is final so the button listener can read it when pressed. Each call builds a
        // new field, so no text carries over from an earlier opening.
        final EditText et = new EditText(this);
        et.setHint("输入文字内容");
        new AlertDialog.Builder(this).setTitle("删除线文字生成").setIcon(null).setView(et).setPositiveButton("生成", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String content = et.getText().toString();
                // When StringUtil.isEmpty reports the input empty, no result dialog follows,
                // though the input dialog has already closed.
                if (!StringUtil.isEmpty(content, WenZiShengChengHeJiActivity.this)) {
                    final EditText etResult = new EditText(WenZiShengChengHeJiActivity.this);
                    etResult.setText(content);
                    // The strike-through is only a paint flag on this view. The copied string is
                    // the plain input without any strike marks. The paint's other flags are kept.
                    etResult.getPaint().setFlags(etResult.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    // Copy reads etResult at click time, so any edits the user makes in the result
                    // field are what gets copied.
                    new AlertDialog.Builder(WenZiShengChengHeJiActivity.this).setTitle("删除线文字生成").setIcon(null).setView(etResult).setPositiveButton("复制", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ClipBoderUtil.copy(etResult.getText().toString(), WenZiShengChengHeJiActivity.this);
                        }
                    }).setNegativeButton("取消", null).show();
                }
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * 竖立文字生成
     *
     * @param v
     */
    public void sl(View v) {
        final EditText et = new EditText(this);
        et.setHint("输入文字内容");
        new AlertDialog.Builder(this).setTitle("竖立文字生成").setIcon(null).setView(et).setPositiveButton("生成", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String content = et.getText().toString();
                if (!StringUtil.isEmpty(content, WenZiShengChengHeJiActivity.this)) {
                    final EditText etResult = new EditText(WenZiShengChengHeJiActivity.this);
                    // Here the effect lives in the text itself, built by
                    // StringUtil.getVerticalString, so the copied string carries it, unlike the
                    // strike-through case.
                    etResult.setText(StringUtil.getVerticalString(content));
                    new AlertDialog.Builder(WenZiShengChengHeJiActivity.this).setTitle("竖立文字生成").setIcon(null).setView(etResult).setPositiveButton("复制", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ClipBoderUtil.copy(etResult.getText().toString(), WenZiShengChengHeJiActivity.this);
                        }
                    }).setNegativeButton("取消", null).show();
                }
            }
        }).setNegativeButton("取消", null).show();
    }

    public void xz(View v) {
    }

    /**
     * 打开特殊文字字符生成
     * @param v
     */
    public void ts(View v){
        // Starts the special-character tool as a new screen, with this activity left below it.
        Intent intent = new Intent(this, TeShuWenZiZiTiShengChengActivity.class);
        startActivity(intent);
    }

    /**
     * 打开刷屏专用文字
     * @param v
     */
    public void sp(View v){
        // Starts the spam-text tool the same way as ts.
        Intent intent = new Intent(this, ShuaPingZhuanYongWenZiActivity.class);
        startActivity(intent);
    }
}
