/*
 * Builds a coloured-text code of the form [ft=colour,size,]text[/ft], shows it, and copies it to
 * the clipboard. color holds the current choice; it starts as "#FF0000", the picker callback
 * replaces it and repaints the swatch, and sc reads it together with the size bar.
 */
package pro4.ld.com.pro4.activity.qqhj;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import pro4.ld.com.pro4.R;
import pro4.ld.com.pro4.activity.BaseActivity;
import pro4.ld.com.pro4.handle.ColorCenterClickHandle;
import pro4.ld.com.pro4.model.ColorModel;
import pro4.ld.com.pro4.util.ClipBoderUtil;
import pro4.ld.com.pro4.util.ColorBorderUtil;
import pro4.ld.com.pro4.util.StringUtil;

/**
 * QQ空间说说代码：给文字选颜色和字号，生成说说代码 [ft=颜色,字号,]文字[/ft] 并复制
 */
public class QqKongJianShuoShuoDaiMaActivity extends BaseActivity {
    EditText etQzss;
    SeekBar sbQzssSize;
    TextView tvQzssColor;
    TextView tvQzssCode;

    /**
     * Kept as "#RRGGBB" with no alpha, which is the colour part the generated code carries.
     */
    String color = "#FF0000";

    @Override
    public String getToolBarTitle() {
        return "QQ空间说说代码";
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_qq_kong_jian_shuo_shuo_dai_ma;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void init() {
        etQzss = findViewById(R.id.etQzss);
        sbQzssSize = findViewById(R.id.sbQzssSize);
        tvQzssColor = findViewById(R.id.tvQzssColor);
        tvQzssCode = findViewById(R.id.tvQzssCode);
        tvQzssColor.setBackgroundColor(Color.parseColor(color));
    }

    /**
     * 选择颜色
     */
    public void xzys(View v) {
        ColorBorderUtil.openColorBorder(this, new ColorCenterClickHandle() {
            @Override
            public void handle(ColorModel colorModel) {
                // The picker's alpha is dropped; for example r=0, g=128, b=255 gives "#0080FF".
                color = String.format("#%02X%02X%02X", colorModel.getR(), colorModel.getG(), colorModel.getB());
                tvQzssColor.setBackgroundColor(Color.parseColor(color));
            }
        });
    }

    /**
     * 生成代码并复制，字号 1-7
     */
    public void sc(View v) {
        // The text is not trimmed, so surrounding spaces end up inside the tags.
        String text = etQzss.getText().toString();
        if (StringUtil.isEmpty(text, this)) {
            return;
        }
        // Progress is shifted by one so a bar at 0 gives size 1; for example colour "#FF0000",
        // progress 2 and text "hi" give [ft=#FF0000,3,]hi[/ft].
        String code = "[ft=" + color + "," + (sbQzssSize.getProgress() + 1) + ",]" + text + "[/ft]";
        tvQzssCode.setText(code);
        ClipBoderUtil.copy(code, this);
    }
}
