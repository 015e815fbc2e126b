/*
 * Writes an entered amount into a wallet-style view and saves that view as an image. sc updates
 * only the amount text, and save captures llJzhyqWallet as it currently looks, so saving before sc
 * records whatever amount the layout shows by default.
 */
package pro4.ld.com.pro4.activity.jazhyq;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;

import pro4.ld.com.pro4.R;
import pro4.ld.com.pro4.activity.BaseActivity;
import pro4.ld.com.pro4.util.BitMapUtil;
import pro4.ld.com.pro4.util.PermissionUtil;
import pro4.ld.com.pro4.util.StringUtil;
import pro4.ld.com.pro4.util.ToastUtil;

/**
 * 假装很有钱：输入金额，显示成钱包零钱页面，可保存成图片
 */
public class JiaZhuangHenYouQianBaseActivity extends BaseActivity {
    EditText etJzhyq;
    LinearLayout llJzhyqWallet;
    TextView tvJzhyqMoney;

    @Override
    public String getToolBarTitle() {
        return "假装很有钱";
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_jia_zhuang_hen_you_qian_base;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void init() {
        etJzhyq = findViewById(R.id.etJzhyq);
        llJzhyqWallet = findViewById(R.id.llJzhyqWallet);
        tvJzhyqMoney = findViewById(R.id.tvJzhyqMoney);
    }

    /**
     * 生成：把金额显示在零钱页面上，保留两位小数
     */
    public void sc(View v) {
        String money = etJzhyq.getText().toString().trim();
        if (StringUtil.isEmpty(money, this)) {
            return;
        }
        try {
            // The amount is parsed as a double and printed with two decimals, so "1234.5" becomes
            // "¥1234.50"; String.format uses the default locale, so the decimal mark follows the
            // device setting.
            tvJzhyqMoney.setText("¥" + String.format("%.2f", Double.parseDouble(money)));
        } catch (NumberFormatException e) {
            // Non-numeric input leaves the amount already shown unchanged.
            ToastUtil.show(this, "请输入正确的金额");
        }
    }

    /**
     * 把零钱页面保存为图片
     */
    public void save(View v) {
        // Without storage permission nothing is saved and no message is shown here.
        if (PermissionUtil.isGrantExternalRW(this)) {
            try {
                String path = BitMapUtil.saveViewToFile(llJzhyqWallet);
                ToastUtil.show(this, path + "保存成功");
            } catch (IOException e) {
                ToastUtil.show(this, "保存失败");
            }
        }
    }
}
