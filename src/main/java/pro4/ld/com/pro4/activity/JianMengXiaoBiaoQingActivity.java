/*
 * Loads lists of emoji image URLs by category from a remote API, lays them out in a five-column
 * grid, and lets the user open one in a dialog to share or save it, or save every loaded image
 * from the toolbar. onClick maps a radio button to a category and sends the request with a
 * Handler; handRespose rebuilds the grid and starts Glide loads that fill a model list stored in
 * datas under that category. The toolbar action walks datas to write files, and ad holds the open
 * detail dialog.
 */
package pro4.ld.com.pro4.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pro4.ld.com.pro4.R;
import pro4.ld.com.pro4.model.JmxbqModel;
import pro4.ld.com.pro4.util.BitMapUtil;
import pro4.ld.com.pro4.util.Constant;
import pro4.ld.com.pro4.util.HttpUtil;
import pro4.ld.com.pro4.util.PermissionUtil;
import pro4.ld.com.pro4.util.ShareUtil;

/**
 * Description: 贱萌小表情
 */
public class JianMengXiaoBiaoQingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Used as one exclusive choice: onClick sets the checked state of all three by hand.
     */
    RadioButton rbjmxbq1, rbjmxbq2, rbjmxbq3;
    GridLayout glJmxbq;
    /**
     * Category name to models; each list fills asynchronously as images finish loading, so it
     * holds only images loaded so far, and loading a category again replaces its list.
     */
    Map<String, List<JmxbqModel>> datas = new HashMap<>();
    /**
     * Most recent detail dialog; the cancel icon dismisses whichever dialog this field holds when
     * it is tapped.
     */
    AlertDialog ad = null;


    @Override
    public String getToolBarTitle() {
        return "贱萌小表情";
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_jian_meng_xiao_biao_qing;
    }

    @Override
    public boolean isShowToolBarRight() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public View.OnClickListener getToolBarRightClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A confirmation dialog guards the bulk save, which writes every loaded image of
                // every category.
                new AlertDialog.Builder(JianMengXiaoBiaoQingActivity.this)
                        .setTitle("是否保存全部表情")
                        .setNeutralButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Writes every loaded bitmap to a folder per category, named by
                                // its file name. Without permission, or when a write fails, the
                                // failure toast appears.
                                boolean saved = PermissionUtil.isGrantExternalRW(JianMengXiaoBiaoQingActivity.this);
                                if (saved) {
                                    Set<Map.Entry<String, List<JmxbqModel>>> entries = datas.entrySet();
                                    for (Map.Entry<String, List<JmxbqModel>> entry : entries) {
                                        List<JmxbqModel> value = entry.getValue();
                                        for (JmxbqModel jmxbqModel : value) {
                                            try {
                                                // Target path is baseDir, then the emoji folder, the
                                                // category and the file name taken from the image
                                                // URL.
                                                BitMapUtil.saveBitmapToFile(jmxbqModel.getBitmap(), Constant.baseDir + "/贱萌小表情/" + entry.getKey() + "/" + jmxbqModel.getName());
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                saved = false;
                                            }
                                        }
                                    }
                                }
                                Toast.makeText(JianMengXiaoBiaoQingActivity.this, saved ? "保存成功" : "保存失败", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();


            }
        };
    }

    @Override
    public void init() {
        rbjmxbq1 = findViewById(R.id.rbjmxbq1);
        rbjmxbq2 = findViewById(R.id.rbjmxbq2);
        rbjmxbq3 = findViewById(R.id.rbjmxbq3);
        rbjmxbq1.setOnClickListener(this);
        rbjmxbq2.setOnClickListener(this);
        rbjmxbq3.setOnClickListener(this);
        glJmxbq = findViewById(R.id.glJmxbq);
    }


    @Override
    public void onClick(View view) {
        String type = null;
        int id = view.getId();
        if (id == R.id.rbjmxbq1) {
            type = "jmxbq1";
            rbjmxbq1.setChecked(true);
            rbjmxbq2.setChecked(false);
            rbjmxbq3.setChecked(false);
        } else if (id == R.id.rbjmxbq2) {
            type = "jmxbq2";
            rbjmxbq1.setChecked(false);
            rbjmxbq2.setChecked(true);
            rbjmxbq3.setChecked(false);
        } else if (id == R.id.rbjmxbq3) {
            type = "jmxbq3";
            rbjmxbq1.setChecked(false);
            rbjmxbq2.setChecked(false);
            rbjmxbq3.setChecked(true);
        }
        final String finalType = type;
        // Created on the UI thread, so handleMessage runs there. Only messages whose what is Constant.SHOW_RESPONSE
        // are treated as the response body.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == Constant.SHOW_RESPONSE) {
                    String res = msg.obj.toString();
                    handRespose(finalType, res);
                }
            }
        };
        String url = "http://app.emoji-api.example/api/api/jmbq?filename=" + type;
        HttpUtil.sendRequestWithHttpClient(url, handler);
    }

    private void handRespose(String type, String res) {
        glJmxbq.removeAllViews();
        JSONObject jsonObject = JSONObject.parseObject(res);
        JSONArray jas = JSONArray.parseArray(jsonObject.getString("data"));
        List<JmxbqModel> models = new ArrayList<>();
        int count = jas.size();
        for (int i = 0; i < count; i++) {
            String url = "http://" + jas.getString(i);
            ImageView functionView = new ImageView(this);
            functionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads back the URL stored as the view's tag when the grid was built.
                    String url = view.getTag().toString();
                    View detailEdit = LayoutInflater.from(JianMengXiaoBiaoQingActivity.this).inflate(R.layout.jmxbq_tck, null);
                    final ImageView iv = detailEdit.findViewById(R.id.ivJmxbqDetail);
                    final ImageView share = detailEdit.findViewById(R.id.ivJmxbqDetailShare);
                    final ImageView save = detailEdit.findViewById(R.id.ivJmxbqDetailSave);
                    ImageView cancle = detailEdit.findViewById(R.id.ivJmxbqDetailCancle);

                    // The image is loaded again for the dialog; SOURCE disk caching keeps the
                    // original data, so this reload can come from the disk cache. Share and save
                    // get their listeners only once the bitmap arrives, so until then those icons
                    // do nothing.
                    Glide.with(JianMengXiaoBiaoQingActivity.this).load(url)
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)

                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    iv.setImageBitmap(resource);
                                    share.setOnClickListener(new ShareClickLiatener(resource));
                                    save.setOnClickListener(new SaveClickLiatener(resource));
                                }
                            });
                    cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ad.dismiss();
                        }
                    });
                    // Not cancelable, so back and outside taps leave it open; only the cancel icon
                    // closes it.
                    ad = new AlertDialog.Builder(JianMengXiaoBiaoQingActivity.this)
                            .setTitle("")
                            .setView(detailEdit)
                            .setCancelable(false)
                            .show();
                }
            });
            Glide.with(this).load(url)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            JmxbqModel model = new JmxbqModel();
                            functionView.setImageBitmap(resource);
                            model.setUrl(url);
                            // The name is the last path segment of the URL, e.g. a/b/c.png gives
                            // c.png.
                            model.setName(url.split("/")[url.split("/").length - 1]);
                            model.setBitmap(resource);
                            models.add(model);
                        }
                    });
            functionView.setTag(url);
            // Five cells per row: index 7 goes to row 1, column 2; weight 1 lets rows and columns
            // share the spare space.
            GridLayout.Spec row = GridLayout.spec(i / 5, 1F);
            GridLayout.Spec column = GridLayout.spec(i % 5, 1F);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(row, column);
            params.height = 120;
            params.width = 120;
            params.leftMargin = 5;
            params.rightMargin = 5;
            params.bottomMargin = 5;
            params.topMargin = 5;
            glJmxbq.addView(functionView, params);
        }
        // Stored before any load finishes; the Glide callbacks add to this same list later.
        datas.put(type, models);
    }

    /**
     * Holds the bitmap shown in the detail dialog and, with storage permission, writes it to the
     * temp folder as the current time in milliseconds plus .png; without permission a click does
     * nothing.
     */
    class SaveClickLiatener implements View.OnClickListener {
        Bitmap bitmap;

        public SaveClickLiatener(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void onClick(View view) {
            if (PermissionUtil.isGrantExternalRW(JianMengXiaoBiaoQingActivity.this)) {
                try {
                    String path = BitMapUtil.saveBitmapToFile(bitmap, Constant.baseDir + "/贱萌小表情/temp/" + System.currentTimeMillis() + ".png");
                    Toast.makeText(JianMengXiaoBiaoQingActivity.this, "保存成功,位置:" + path, Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(JianMengXiaoBiaoQingActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Holds the bitmap shown in the detail dialog and hands it to ShareUtil on click.
     */
    class ShareClickLiatener implements View.OnClickListener {
        Bitmap bitmap;

        public ShareClickLiatener(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void onClick(View view) {
            ShareUtil.shareBitMap(JianMengXiaoBiaoQingActivity.this, bitmap);
        }
    }

}
