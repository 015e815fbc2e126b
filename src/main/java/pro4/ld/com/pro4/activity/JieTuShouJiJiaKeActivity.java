/*
 * A BaseActivity screen driven by public View handlers. xztp opens the gallery picker,
 * onActivityResult decodes the chosen image and hands it to mllSjk, and save writes the llSjkFrame
 * view to a file. The view fields are set only in init, and the handlers rely on them.
 */
package pro4.ld.com.pro4.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;

import java.io.FileNotFoundException;
import java.io.IOException;

import pro4.ld.com.pro4.R;
import pro4.ld.com.pro4.util.BitMapUtil;
import pro4.ld.com.pro4.util.Constant;
import pro4.ld.com.pro4.util.PermissionUtil;
import pro4.ld.com.pro4.util.ToastUtil;
import pro4.ld.com.pro4.view.MyLienearLyout;

/**
 * 截图手机加壳：选一张截图放进手机外壳里，连壳一起保存成图片
 */
public class JieTuShouJiJiaKeActivity extends BaseActivity {
    LinearLayout llSjkFrame;
    MyLienearLyout mllSjk;

    @Override
    public String getToolBarTitle() {
        return "截图手机加壳";
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_jie_tu_shou_ji_jia_ke;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void init() {
        llSjkFrame = findViewById(R.id.llSjkFrame);
        mllSjk = findViewById(R.id.mllSjk);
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
        // Only a successful pick for this request code with returned data is handled; a cancelled
        // pick leaves the view as it was.
        if (requestCode == Constant.REQUEST_SYSTEM_PIC && resultCode == RESULT_OK && data != null) {
            try {
                // A URI the resolver cannot open shows a read-failure toast instead of changing
                // the picture.
                Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
                mllSjk.drawBitmap(bitmap);
            } catch (FileNotFoundException e) {
                ToastUtil.show(this, "图片读取失败");
            }
        }
    }

    /**
     * 把带壳的画面保存为图片
     */
    public void save(View v) {
        // Saving happens only when PermissionUtil reports external read and write granted;
        // otherwise nothing is written here.
        if (PermissionUtil.isGrantExternalRW(this)) {
            try {
                // The llSjkFrame view is saved, not mllSjk, which received the picture, and the
                // returned path goes into the success toast.
                String path = BitMapUtil.saveViewToFile(llSjkFrame);
                ToastUtil.show(this, path + "保存成功");
            } catch (IOException e) {
                ToastUtil.show(this, "保存失败");
            }
        }
    }
}
