package pro4.ld.com.pro4.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import pro4.ld.com.pro4.R;
import pro4.ld.com.pro4.util.Constant;
import pro4.ld.com.pro4.util.HttpUtil;
import pro4.ld.com.pro4.util.PermissionUtil;
import pro4.ld.com.pro4.util.RequestCallBack;
import pro4.ld.com.pro4.util.StringUtil;

/**
 * Text-to-speech. It builds a request URL from the text, the three sliders and the chosen voice,
 * then plays the returned audio.
 */
public class WenZiZhuanYuYinActivity extends BaseActivity {
    SeekBar sbYD;
    SeekBar sbYL;
    SeekBar sbYS;
    RadioGroup rgSYTYPE;
    EditText etWZZYY;

    /**
     * token is fetched once and reused for the life of this activity. currentUrl keeps the last
     * played URL so save() downloads that same audio. mediaPlayer is the last player, released when
     * the next one is made or the screen closes.
     */
    String token = null;
    String currentUrl = null;
    MediaPlayer mediaPlayer;

    @Override
    public String getToolBarTitle() {
        return "文字转语音";
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_wen_zi_zhuan_yu_yin;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void init() {
        sbYD = findViewById(R.id.sbYD);
        sbYL = findViewById(R.id.sbYL);
        sbYS = findViewById(R.id.sbYS);
        rgSYTYPE = findViewById(R.id.rgSYTYPE);
        etWZZYY = findViewById(R.id.etWZZYY);
    }

    public void hand(View v) {
        String content = etWZZYY.getText().toString().trim();
        if (!StringUtil.isEmpty(content, this)) {
            String type = null;
            // If no radio button is checked, type stays null and the URL carries "per=null".
            switch (rgSYTYPE.getCheckedRadioButtonId()) {
                case R.id.rbptns:
                    type = "0";
                    break;
                case R.id.rbptnas:
                    type = "1";
                    break;
                case R.id.rbxyd:
                    type = "3";
                    break;
                case R.id.rbxww:
                    type = "4";
                    break;
            }
            final String finalType = type;
            // The first call fetches a token on a worker thread. finalType is the final copy the
            // anonymous class needs.
            if (token == null)
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        HttpUtil.get(WenZiZhuanYuYinActivity.this, "http://openapi.baidu.com/oauth/2.0/token?grant_type=client_credentials&client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET", new RequestCallBack() {
                            @Override
                            public void success(String string) {
                                JSONObject jo= JSONObject.parseObject(string);
                                token=jo.getString("access_token");
                                getYuYin(token,finalType);
                            }
                        });
                    }
                }).start();
            else getYuYin(token,type);
        }
    }

    private void getYuYin(String token, final String type) {
        // The text is URL-encoded twice. For example, "你" becomes "%E4%BD%A0" and then
        // "%25E4%25BD%25A0". spd, pit and vol take the raw progress of sbYS, sbYD and sbYL, so
        // each bar's max caps the value sent.
        currentUrl="http://tsn.baidu.com/text2audio?tex="+ URLEncoder.encode(URLEncoder.encode(etWZZYY.getText().toString().trim()))+"&lan=zh&cuid=YOUR_CUID&ctp=1&spd="+sbYS.getProgress()+"&pit="+sbYD.getProgress()+"&vol="+sbYL.getProgress()+"&per="+type+"&tok="+token;
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(this, Uri.parse(currentUrl));
        // create gives null when the audio cannot be fetched or prepared (no network, an error reply).
        if (mediaPlayer == null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(WenZiZhuanYuYinActivity.this, "播放失败", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        mediaPlayer.setLooping(false);
        mediaPlayer.start();
    }

    public void save(View v) {
        if (PermissionUtil.isGrantExternalRW(this)) {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The file is named after the trimmed text plus ".mp3", so saving the same
                        // text again overwrites the earlier file. A '/' becomes '_' and the text is
                        // cut to 60 characters, so the name stays one valid file name.
                        final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Constant.baseDir + "/" + "文字转语音";
                        long startTime = System.currentTimeMillis();
                        Log.i("DOWNLOAD", "startTime=" + startTime);
                        String text = etWZZYY.getText().toString().trim().replace('/', '_');
                        final String filename = (text.length() > 60 ? text.substring(0, 60) : text) + ".mp3";
                        URL myURL = new URL(currentUrl);
                        URLConnection conn = myURL.openConnection();
                        conn.connect();
                        InputStream is = conn.getInputStream();
                        int fileSize = conn.getContentLength();//根据响应获取文件大小
                        // getContentLength returns -1 when the length is unknown (e.g. a chunked
                        // reply); the audio is then read to the end of the stream. A length of 0
                        // fails with the toast below.
                        if (fileSize == 0) throw new IOException("文件大小为0");
                        if (is == null) throw new RuntimeException("stream is null");
                        File dir = new File(path);
                        if (!dir.exists()) {
                            // mkdirs also creates the missing parent directory.
                            dir.mkdirs();
                        }
                        FileOutputStream fos = new FileOutputStream(path + "/" + filename);
                        //把数据存入路径+文件名
                        byte buf[] = new byte[1024];
                        int downLoadFileSize = 0;
                        // Copies in 1024-byte chunks until read returns -1.
                        while (true) {
                            int numread = is.read(buf);
                            if (numread == -1) {
                                break;
                            }
                            fos.write(buf, 0, numread);
                            downLoadFileSize += numread;
                        }
                        // Toasts are posted with runOnUiThread because this code runs on the
                        // download thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(WenZiZhuanYuYinActivity.this, "下载成功,位置:" + path + "/" + filename, Toast.LENGTH_SHORT).show();
                            }
                        });
                        is.close();
                        fos.close();
                    } catch (IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(WenZiZhuanYuYinActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }).start();
        }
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
