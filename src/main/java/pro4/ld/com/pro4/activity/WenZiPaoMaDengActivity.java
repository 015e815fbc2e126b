/*
 * Collects marquee text, size, speed, and text and background colours, then launches
 * PaoMaDengShowActivity with them as extras. The two colour strings are the shared state: they
 * start as opaque white and opaque black, each picker callback replaces one and repaints its
 * swatch, and kaishi sends whichever values are current.
 */
package pro4.ld.com.pro4.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import pro4.ld.com.pro4.R;
import pro4.ld.com.pro4.handle.ColorCenterClickHandle;
import pro4.ld.com.pro4.model.ColorModel;
import pro4.ld.com.pro4.util.ColorBorderUtil;
import pro4.ld.com.pro4.util.StringUtil;

/**
 * 文字跑马灯：输入文字，选字号、速度、文字颜色和背景颜色，全屏滚动显示
 */
public class WenZiPaoMaDengActivity extends BaseActivity {
    EditText etPmdContent;
    SeekBar sbPmdSize;
    SeekBar sbPmdSpeed;
    TextView tvPmdTextColor;
    TextView tvPmdBackColor;

    /**
     * Kept in "#AARRGGBB" form so it can go straight to Color.parseColor and be passed on
     * unchanged as an extra.
     */
    String textColor = "#FFFFFFFF";
    String backColor = "#FF000000";

    @Override
    public String getToolBarTitle() {
        return "文字跑马灯";
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_wen_zi_pao_ma_deng;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void init() {
        etPmdContent = findViewById(R.id.etPmdContent);
        sbPmdSize = findViewById(R.id.sbPmdSize);
        sbPmdSpeed = findViewById(R.id.sbPmdSpeed);
        tvPmdTextColor = findViewById(R.id.tvPmdTextColor);
        tvPmdBackColor = findViewById(R.id.tvPmdBackColor);
        // The swatches show the default colours before the user picks anything.
        tvPmdTextColor.setBackgroundColor(Color.parseColor(textColor));
        tvPmdBackColor.setBackgroundColor(Color.parseColor(backColor));
    }

    /**
     * 选择文字颜色
     */
    public void wzys(View v) {
        ColorBorderUtil.openColorBorder(this, new ColorCenterClickHandle() {
            @Override
            public void handle(ColorModel colorModel) {
                // toColor keeps the alpha component, so a translucent pick stays translucent.
                textColor = toColor(colorModel);
                tvPmdTextColor.setBackgroundColor(Color.parseColor(textColor));
            }
        });
    }

    /**
     * 选择背景颜色
     */
    public void bjys(View v) {
        ColorBorderUtil.openColorBorder(this, new ColorCenterClickHandle() {
            @Override
            public void handle(ColorModel colorModel) {
                backColor = toColor(colorModel);
                tvPmdBackColor.setBackgroundColor(Color.parseColor(backColor));
            }
        });
    }

    /**
     * 开始：把内容、速度、颜色、字号交给全屏显示页
     */
    public void kaishi(View v) {
        // The text is not trimmed, so leading and trailing spaces scroll along with it.
        String content = etPmdContent.getText().toString();
        if (StringUtil.isEmpty(content, this)) {
            return;
        }
        Intent intent = new Intent(this, PaoMaDengShowActivity.class);
        intent.putExtra("content", content);
        // Raw SeekBar progress values are sent; turning them into an actual speed or size is left
        // to the receiving screen.
        intent.putExtra("speed", sbPmdSpeed.getProgress());
        intent.putExtra("textColor", textColor);
        intent.putExtra("backColor", backColor);
        intent.putExtra("textSize", sbPmdSize.getProgress());
        startActivity(intent);
    }

    /**
     * 颜色写成 Color.parseColor 认得的 "#AARRGGBB"
     */
    private String toColor(ColorModel cm) {
        // Each component becomes two uppercase hex digits; for example a=255, r=18, g=52, b=86
        // gives "#FF123456".
        return String.format("#%02X%02X%02X%02X", cm.getA(), cm.getR(), cm.getG(), cm.getB());
    }
}
