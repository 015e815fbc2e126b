/*
 * Builds an image on one CircleLyout from two inputs. xztp picks a gallery image that
 * onActivityResult decodes and draws, and xzys opens a colour picker whose choice redraws the
 * ring. save writes clRztx to a file, but only while PermissionUtil reports the external storage
 * grant. Image and colour are set by separate handlers, so either can come first.
 */
package pro4.ld.com.pro4.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;

import java.io.FileNotFoundException;
import java.io.IOException;

import pro4.ld.com.pro4.R;
import pro4.ld.com.pro4.handle.ColorCenterClickHandle;
import pro4.ld.com.pro4.model.ColorModel;
import pro4.ld.com.pro4.util.BitMapUtil;
import pro4.ld.com.pro4.util.ColorBorderUtil;
import pro4.ld.com.pro4.util.Constant;
import pro4.ld.com.pro4.util.PermissionUtil;
import pro4.ld.com.pro4.util.ToastUtil;
import pro4.ld.com.pro4.view.CircleLyout;

/**
 * 认证头像：选一张图片放在彩色圆环上，圆环颜色可选，保存成图片
 */
public class RenZhengTouXiangActivity extends BaseActivity {
    CircleLyout clRztx;

    @Override
    public String getToolBarTitle() {
        return "认证头像";
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_ren_zheng_tou_xiang;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void init() {
        clRztx = findViewById(R.id.clRztx);
    }

    /**
     * 从相册选择图片
     */
    public void xztp(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, Constant.REQUEST_SYSTEM_PIC);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and missing data are ignored.
        if (requestCode == Constant.REQUEST_SYSTEM_PIC && resultCode == RESULT_OK && data != null) {
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
                // The decoded bitmap goes straight to the ring view; a URI that cannot be opened
                // shows a failure toast and leaves the view unchanged.
                clRztx.drawBitmap(bitmap);
            } catch (FileNotFoundException e) {
                ToastUtil.show(this, "图片读取失败");
            }
        }
    }

    /**
     * 选择圆环颜色
     */
    public void xzys(View v) {
        ColorBorderUtil.openColorBorder(this, new ColorCenterClickHandle() {
            @Override
            public void handle(ColorModel colorModel) {
                // The model's four channels are packed into one ARGB int, e.g. a=255, r=255, g=0,
                // b=0 gives 0xFFFF0000, opaque red.
                clRztx.drawCircle(Color.argb(colorModel.getA(), colorModel.getR(), colorModel.getG(), colorModel.getB()));
            }
        });
    }

    /**
     * 把头像保存为图片
     */
    public void save(View v) {
        // Without the storage grant reported by PermissionUtil, save does nothing here.
        if (PermissionUtil.isGrantExternalRW(this)) {
            try {
                // The saved path comes back for the success toast, and an IOException shows a
                // failure toast instead.
                String path = BitMapUtil.saveViewToFile(clRztx);
                ToastUtil.show(this, path + "保存成功");
            } catch (IOException e) {
                ToastUtil.show(this, "保存失败");
            }
        }
    }
}
