/*
 * Turns an entered amount into a spoken announcement fetched from a remote service, then plays it
 * or saves it as an MP3. Every path forms the audio URL by appending the raw amount text to scUrl.
 * shengcheng requests that URL and, on success, shows the play and save buttons. bofang streams
 * the same URL through MediaPlayer, and save downloads it on a worker thread. mediaPlayer holds
 * the one live player, released before the next is created and in onDestroy.
 */
package pro4.ld.com.pro4.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import pro4.ld.com.pro4.R;
import pro4.ld.com.pro4.util.Constant;
import pro4.ld.com.pro4.util.HttpUtil;
import pro4.ld.com.pro4.util.PermissionUtil;
import pro4.ld.com.pro4.util.RequestCallBack;
import pro4.ld.com.pro4.util.ToastUtil;

public class ZhiFuBaoDaoZhangYuYinActivity extends BaseActivity implements View.OnClickListener {

    EditText etZfbdzyy;
    Button btBofang;
    Button btSave;
    Button btShengCheng;

    /**
     * The amount is appended right after money= without encoding, so an input of 12.5 ends the URL
     * with money=12.5.
     */
    String scUrl="https://mm.cqu.cc/share/zhifubaodaozhang/?money=";//生成的路径
    MediaPlayer mediaPlayer;//上一次播放的，下次播放前或关闭时释放
    @Override
    public String getToolBarTitle() {
        return "支付宝到帐语音";
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_zhi_fu_bao_dao_zhang_yu_yin;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void init() {
        etZfbdzyy=findViewById(R.id.etZfbdzyy);
        btBofang=findViewById(R.id.btBoFang);
        btSave=findViewById(R.id.btSave);
        btShengCheng=findViewById(R.id.btShengCheng);
        btBofang.setOnClickListener(this);
        btShengCheng.setOnClickListener(this);
        btSave.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // All three buttons share this listener and are routed by view id. Other ids are ignored.
        switch (v.getId()){
            case R.id.btBoFang:bofang();break;
            case R.id.btSave:save();break;
            case R.id.btShengCheng:shengcheng();break;
        }
    }

    public void bofang(){
        // Releasing first keeps repeated taps from holding several players at once.
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(this, Uri.parse(scUrl+ etZfbdzyy.getText().toString()));
        // create gives null when the audio cannot be fetched or prepared (no network, a bad amount).
        if (mediaPlayer == null) {
            ToastUtil.show(this, "播放失败");
            return;
        }
        mediaPlayer.setLooping(false);
        mediaPlayer.start();
    }

    public void save(){
        if (PermissionUtil.isGrantExternalRW(this)){
            // URL, folder and file name are read on the UI thread before the worker starts, so the
            // thread only gets final strings.
            final String url=scUrl+ etZfbdzyy.getText().toString();
            final String path=Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+Constant.baseDir+"/"+"支付宝到帐语音";
            long startTime = System.currentTimeMillis();
            Log.i("DOWNLOAD", "startTime=" + startTime);
            // The file is named after the raw amount text plus .mp3, so saving the same amount
            // again targets the same path.
            final String filename = etZfbdzyy.getText().toString()+".mp3";
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // HttpUtil.download does the transfer and writes it to path/filename.
                    HttpUtil.download(ZhiFuBaoDaoZhangYuYinActivity.this,url,path,filename);
                }
            }).start();
        }
    }

    public void shengcheng(){
        // Only the success callback is overridden here, so the buttons change only after a
        // successful request.
        HttpUtil.get(this, scUrl+ etZfbdzyy.getText().toString(), new RequestCallBack() {
            @Override
            public void success(String string) {
                // The view changes are posted with runOnUiThread, so they run on the UI thread
                // whatever thread delivers success.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        btBofang.setVisibility(View.VISIBLE);
                        btSave.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    /**
     * The last player is released when the screen closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) mediaPlayer.release();
    }
}
