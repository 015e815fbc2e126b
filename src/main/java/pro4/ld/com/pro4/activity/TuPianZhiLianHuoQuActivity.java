/*
 * Lets the user pick a gallery image, shows it, uploads it as Base64 PNG to an image host, and
 * shows the returned link so it can be copied. xztp starts the picker, onActivityResult decodes
 * the chosen image into the shared bitmap field, and upload reads that field. The network reply is
 * posted back with runOnUiThread before it touches the text view, and copy takes whatever link the
 * view currently holds.
 */
package pro4.ld.com.pro4.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import pro4.ld.com.pro4.R;
import pro4.ld.com.pro4.util.ClipBoderUtil;
import pro4.ld.com.pro4.util.Constant;
import pro4.ld.com.pro4.util.HttpUtil;
import pro4.ld.com.pro4.util.RequestCallBack;
import pro4.ld.com.pro4.util.ToastUtil;

/**
 * 图片直链获取：选一张图片上传到图床，显示图床返回的直链并可复制
 */
public class TuPianZhiLianHuoQuActivity extends BaseActivity {
    ImageView ivTpzl;
    TextView tvTpzlUrl;
    /**
     * Set only in onActivityResult; it stays null until a picture is chosen, which upload checks
     * before sending anything.
     */
    Bitmap bitmap;

    @Override
    public String getToolBarTitle() {
        return "图片直链获取";
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_tu_pian_zhi_lian_huo_qu;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void init() {
        ivTpzl = findViewById(R.id.ivTpzl);
        tvTpzlUrl = findViewById(R.id.tvTpzlUrl);
    }

    /**
     * 从相册选择图片
     */
    public void xztp(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // The same request code is matched in onActivityResult to recognise this result.
        startActivityForResult(intent, Constant.REQUEST_SYSTEM_PIC);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other requests are ignored, so any earlier bitmap stays in place.
        if (requestCode == Constant.REQUEST_SYSTEM_PIC && resultCode == RESULT_OK && data != null) {
            try {
                // decodeStream returns null for data it cannot decode; the image view is then
                // cleared and upload keeps asking for a picture.
                bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
                ivTpzl.setImageBitmap(bitmap);
            } catch (FileNotFoundException e) {
                ToastUtil.show(this, "图片读取失败");
            }
        }
    }

    /**
     * 上传图片（PNG，Base64 表单字段 image），图床返回 {"url": 直链}
     */
    public void upload(View v) {
        if (bitmap == null) {
            ToastUtil.show(this, "请先选择图片");
            return;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect; the image is held in memory as raw
        // bytes and again as Base64 text.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        Map<String, String> data = new HashMap<String, String>();
        // NO_WRAP keeps the Base64 text on one line, so the form field carries no line breaks.
        data.put("image", Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP));
        ToastUtil.show(this, "上传中");
        HttpUtil.post(this, "http://img.toolbox.example/upload", data, new RequestCallBack() {
            @Override
            public void success(String result) {
                // Reads the url key of the JSON reply; if the key is missing the result is null
                // and the view is left showing nothing.
                final String url = JSONObject.parseObject(result).getString("url");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvTpzlUrl.setText(url);
                    }
                });
            }
        });
    }

    /**
     * 复制直链
     */
    public void copy(View v) {
        String url = tvTpzlUrl.getText().toString();
        // An empty view means no upload has finished yet, so nothing is copied.
        if (url.length() > 0) {
            ClipBoderUtil.copy(url, this);
        }
    }
}
