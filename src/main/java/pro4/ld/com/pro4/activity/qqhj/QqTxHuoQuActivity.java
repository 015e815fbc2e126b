/*
 * Loads the avatar image for an entered number through Glide, shows it, and keeps it so it can be
 * saved. hq starts the load, the target callback assigns the shared bitmap field and fills the
 * image view, and save refuses to run while that field is still null.
 */
package pro4.ld.com.pro4.activity.qqhj;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.IOException;

import pro4.ld.com.pro4.R;
import pro4.ld.com.pro4.activity.BaseActivity;
import pro4.ld.com.pro4.util.BitMapUtil;
import pro4.ld.com.pro4.util.PermissionUtil;
import pro4.ld.com.pro4.util.StringUtil;
import pro4.ld.com.pro4.util.ToastUtil;

/**
 * QQ头像获取：输入QQ号，显示这个号的头像，可保存
 */
public class QqTxHuoQuActivity extends BaseActivity {
    EditText etQqtx;
    ImageView ivQqtx;
    /**
     * Set only when a load completes; a failed load leaves the previous avatar here, or null.
     */
    Bitmap bitmap;

    @Override
    public String getToolBarTitle() {
        return "QQ头像获取";
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_qq_tx_huo_qu;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void init() {
        etQqtx = findViewById(R.id.etQqtx);
        ivQqtx = findViewById(R.id.ivQqtx);
    }

    /**
     * 获取头像
     */
    public void hq(View v) {
        String qq = etQqtx.getText().toString().trim();
        if (StringUtil.isEmpty(qq, this)) {
            return;
        }
        // The number is appended without encoding after only trimming and a blank check.
        Glide.with(this).load("http://qqtx.toolbox.example/avatar?qq=" + qq)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        bitmap = resource;
                        ivQqtx.setImageBitmap(resource);
                    }
                });
    }

    /**
     * 保存头像
     */
    public void save(View v) {
        // Until a load succeeds there is nothing to save.
        if (bitmap == null) {
            ToastUtil.show(this, "请先获取头像");
            return;
        }
        if (PermissionUtil.isGrantExternalRW(this)) {
            try {
                // The bitmap kept from the last successful load is written out, and the returned
                // path is shown in the toast.
                String path = BitMapUtil.saveBitmapToFile(bitmap);
                ToastUtil.show(this, path + "保存成功");
            } catch (IOException e) {
                ToastUtil.show(this, "保存失败");
            }
        }
    }
}
