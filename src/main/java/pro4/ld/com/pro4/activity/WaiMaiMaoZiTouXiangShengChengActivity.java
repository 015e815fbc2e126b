/*
 * Picks a gallery image, has the custom layout draw it as a circle, and saves the framed result as
 * an image. onActivityResult passes each decoded picture to mllWmmz, and save captures the
 * enclosing FrameLayout rather than the circle layout alone, so everything stacked in the frame
 * goes into the file.
 */
package pro4.ld.com.pro4.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;

import java.io.FileNotFoundException;
import java.io.IOException;

import pro4.ld.com.pro4.R;
import pro4.ld.com.pro4.util.BitMapUtil;
import pro4.ld.com.pro4.util.Constant;
import pro4.ld.com.pro4.util.PermissionUtil;
import pro4.ld.com.pro4.util.ToastUtil;
import pro4.ld.com.pro4.view.MyLienearLyout;

/**
 * 外卖帽子头像生成：选一张图片裁成圆形，戴上外卖帽子，保存成图片
 */
public class WaiMaiMaoZiTouXiangShengChengActivity extends BaseActivity {
    /**
     * This container is what gets captured; whatever it shows when save runs becomes the saved
     * image.
     */
    FrameLayout flWmmz;
    MyLienearLyout mllWmmz;

    @Override
    public String getToolBarTitle() {
        return "外卖帽子头像生成";
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_wai_mai_mao_zi_tou_xiang_sheng_cheng;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void init() {
        flWmmz = findViewById(R.id.flWmmz);
        mllWmmz = findViewById(R.id.mllWmmz);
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
        // Cancelled picks and unrelated results are ignored, leaving the current drawing
        // unchanged.
        if (requestCode == Constant.REQUEST_SYSTEM_PIC && resultCode == RESULT_OK && data != null) {
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
                // drawBitmapCircle receives whatever decodeStream returned, which is null when the
                // data cannot be decoded.
                mllWmmz.drawBitmapCircle(bitmap);
            } catch (FileNotFoundException e) {
                ToastUtil.show(this, "图片读取失败");
            }
        }
    }

    /**
     * 把戴帽子的头像保存为图片
     */
    public void save(View v) {
        // Without storage permission save returns silently.
        if (PermissionUtil.isGrantExternalRW(this)) {
            try {
                // The capture and file write run on the UI thread; saving before any pick still
                // captures the frame as it currently looks.
                String path = BitMapUtil.saveViewToFile(flWmmz);
                ToastUtil.show(this, path + "保存成功");
            } catch (IOException e) {
                ToastUtil.show(this, "保存失败");
            }
        }
    }
}
