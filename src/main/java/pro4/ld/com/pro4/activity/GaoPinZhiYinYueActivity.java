/*
 * Searches a remote music API, lists the results, resolves a playable stream URL for the picked
 * entry, plays it through one shared MediaPlayer and can download it to external storage.
 * gpzyySearch fills datas and rebuilds the list adapter. onItemClick stores the chosen entry in
 * model, fetches its URL, releases any old player and calls playOrPause. playOrPause creates and
 * starts the player and a MyThread that keeps the time label and seek bar current, while
 * onStopTrackingTouch seeks and download copies model's URL to a file. The methods share model,
 * the static mediaPlayer, datas and page.
 */
package pro4.ld.com.pro4.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import pro4.ld.com.pro4.R;
import pro4.ld.com.pro4.model.GaoPinZhiYinYueModel;
import pro4.ld.com.pro4.util.Constant;
import pro4.ld.com.pro4.util.HttpUtil;
import pro4.ld.com.pro4.util.PermissionUtil;
import pro4.ld.com.pro4.util.RequestCallBack;
import pro4.ld.com.pro4.util.StringUtil;
import pro4.ld.com.pro4.util.ToastUtil;

public class GaoPinZhiYinYueActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Its max is set to the track duration in milliseconds, so progress values are positions in
     * milliseconds and go straight to seekTo.
     */
    private SeekBar seekBar;
    private TextView tvnow;
    private TextView tvtotal;
    private ListView lvGpzyy;
    private RadioGroup rgResource;
    /**
     * Static, so one player is shared by every instance of this activity. onItemClick nulls,
     * stops and releases it before playOrPause creates the next one, so this field holds at most
     * one track.
     */
    private static MediaPlayer mediaPlayer;
    /**
     * Results across pages: a new search clears it, load more appends to it, and list positions
     * index straight into it.
     */
    private List<GaoPinZhiYinYueModel> datas = new ArrayList<>();
    /**
     * Entry last picked in the list, null until the first item click; playOrPause and download do
     * nothing while it is null.
     */
    GaoPinZhiYinYueModel model;
    EditText etGpzyy;
    ImageButton ibPlayOrPause, ibDownload;

    @Override
    public String getToolBarTitle() {
        return "高品质无损音乐";
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_gao_pin_zhi_yin_yue;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void init() {
        seekBar = findViewById(R.id.sb_music);
        seekBar.setOnSeekBarChangeListener(this);
        tvnow = findViewById(R.id.tv_music_now);
        tvtotal = findViewById(R.id.tv_music_total);
        lvGpzyy = findViewById(R.id.lvGpzyy);
        lvGpzyy.setOnItemClickListener(this);
        rgResource = findViewById(R.id.rgResource);
        etGpzyy = findViewById(R.id.et_gpzyy);
        ibPlayOrPause = findViewById(R.id.ibPlayOrPause);
        ibDownload = findViewById(R.id.ibDowload);
        ibDownload.setOnClickListener(this);
        ibPlayOrPause.setOnClickListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(progress);
        }
    }


    /**
     * Shows the download button, then picks one of three cases: no model does nothing; no player
     * builds one from model's URL, starts it and the progress thread; an existing player toggles
     * between pause and play and swaps the button icon.
     */
    public void playOrPause() {
        ibDownload.setVisibility(View.VISIBLE);
        ibDownload.setImageResource(android.R.drawable.stat_sys_download);
        //手动点击播放和暂停
        if (model != null) {
            if (mediaPlayer == null) {
                if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                } else {
                    //首次点击播放
                    if (model.getUrl() == null || "".equals(model.getUrl().trim())) {
                        ToastUtil.show(this, "当前音乐无法播放，请选择其他");
                    } else {
                        mediaPlayer = MediaPlayer.create(this, Uri.parse(model.getUrl()));
                        // create gives null when the URL cannot be prepared (expired or unreachable).
                        if (mediaPlayer == null) {
                            ToastUtil.show(this, "当前音乐无法播放，请选择其他");
                            return;
                        }
                        // Looping restarts the track at the end instead of letting playback
                        // complete.
                        mediaPlayer.setLooping(true);
                        mediaPlayer.start();
                        ibPlayOrPause.setImageResource(android.R.drawable.ic_media_pause);
                        // Duration in milliseconds; e.g. 245000 gives the label 04:05 and a seek
                        // bar max of 245000, so progress and seekTo share units.
                        int duration = mediaPlayer.getDuration();
                        tvtotal.setText(millToMin(duration));
                        seekBar.setMax(duration);
                        //滚动条滚动
                        new MyThread().start();
                    }
                }
            } else if (mediaPlayer != null) {
                //点击暂停和开始，
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    ibPlayOrPause.setImageResource(android.R.drawable.ic_media_play);
                } else {
                    mediaPlayer.start();
                    ibPlayOrPause.setImageResource(android.R.drawable.ic_media_pause);
                }

            }
        }
    }

    /**
     * Page number sent to the search API: reset to 1 by a new search, raised by one on each load
     * more.
     */
    int page = 1;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        model = datas.get(position);
        String url = "http://m.music-api.example/api.php?&types=url&id=" + model.getId() + "&source=" + model.getSource();
        PromptDialog promptDialog = new PromptDialog(this);
        promptDialog.showLoading("音乐获取中");
        HttpUtil.get(this, url, new RequestCallBack() {
            @Override
            public void success(String response) {
                // The reply is a JSON object of which only the url field is used; it is written
                // into model, where playOrPause and download read it.
                JSONObject urlData = JSONObject.parseObject(response);
                String url = urlData.getString("url");
                model.setUrl(url);
                // The player and views are touched on the UI thread. Nulling, stopping and releasing
                // the old player first makes playOrPause take its first-play branch for the new track;
                // the field is nulled before the release so the progress thread stops polling it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        promptDialog.dismiss();
                        MediaPlayer old = mediaPlayer;
                        mediaPlayer = null;
                        if (old != null) {
                            old.stop();
                            old.release();
                        }
                        playOrPause();
                    }
                });
            }
        });
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ibPlayOrPause) {
            playOrPause();
        } else if (id == R.id.ibDowload) {
            download();
        }
    }


    /**
     * Runs only when storage permission is granted, on a new thread because it does network and
     * file I/O. The target is the external storage root, then Constant.baseDir, then the music
     * folder, then the track name plus .mp3.
     */
    public void download() {
        if (PermissionUtil.isGrantExternalRW(this)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    URL myURL;
                    try {
                        // Returns without a message when no track is picked or the URL is empty.
                        if (model == null) return;
                        String downloadUrl = model.getUrl();
                        if (StringUtil.isEmpty(downloadUrl, GaoPinZhiYinYueActivity.this)) return;
                        final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Constant.baseDir + "/高品质音乐";
                        long startTime = System.currentTimeMillis();
                        Log.i("DOWNLOAD", "startTime=" + startTime);
                        String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
                        File dir = new File(path);
                        File target = new File(path + "/" + model.getName() + ".mp3");
                        // Both paths are resolved first, so a track name with .. or / segments
                        // that would land outside the folder ends in the failure toast instead of
                        // a write elsewhere.
                        if (!target.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                            throw new IOException("invalid file name");
                        }
                        myURL = new URL(downloadUrl);
                        URLConnection conn = myURL.openConnection();
                        conn.connect();
                        InputStream is = conn.getInputStream();
                        int fileSize = conn.getContentLength();
                        // A Content-Length of 0 aborts before the directory or the file is created. An
                        // unknown length (-1, e.g. a chunked reply) is read to the end of the stream.
                        if (fileSize == 0) {
                            throw new IOException("文件大小为0");
                        }
                        if (is == null) {
                            throw new RuntimeException("stream is null");
                        }
                        // The folder is created only after the connection opened and the reported
                        // size was not 0.
                        if (!dir.exists()) dir.mkdirs();
                        FileOutputStream fos = new FileOutputStream(target);
                        byte[] buf = new byte[1024];
                        int downLoadFileSize = 0;
                        int numread;
                        // Copies in 1 KB chunks until read returns -1 at end of stream.
                        while ((numread = is.read(buf)) != -1) {
                            fos.write(buf, 0, numread);
                            downLoadFileSize += numread;
                        }
                        // The success toast is posted to the UI thread from the worker thread.
                        GaoPinZhiYinYueActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(GaoPinZhiYinYueActivity.this, "下载成功,位置:" + path + "/" + model.getName() + ".mp3", Toast.LENGTH_SHORT).show();
                            }
                        });
                        is.close();
                        fos.close();
                    } catch (IOException e) {
                        GaoPinZhiYinYueActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(GaoPinZhiYinYueActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }).start();
        }
    }

    /**
     * Formats milliseconds as mm:ss with integer division, each part padded to two digits: 65432
     * ms is 65 s, giving 01:05. Past 99 minutes the minute part grows: 6000000 ms gives 100:00.
     */
    private String millToMin(int mills) {
        int second = mills / 1000;
        int min = second / 60;
        second = second % 60;
        String minStr = "", secStr = "";
        if (min < 10) {
            minStr = 0 + "" + min;
        } else minStr = min + "";
        if (second < 10) {
            secStr = 0 + "" + second;
        } else secStr = second + "";
        return minStr + ":" + secStr;
    }

    /**
     * Polls the position of the player it was started for and posts it to the label and seek bar
     * on the UI thread. It stops when progress reaches max or the player field no longer holds
     * that player (another track was picked).
     */
    class MyThread extends Thread {
        /**
         * Captured when the thread object is built, which playOrPause does right after creating
         * the player.
         */
        private final MediaPlayer player = mediaPlayer;

        @Override
        public void run() {
            super.run();
            // Each pass reads the current position and posts it to the label and seek bar on the
            // UI thread.
            while (player == mediaPlayer & seekBar != null & seekBar.getProgress() < seekBar.getMax()) {
                final int currentPosition = player.getCurrentPosition();
                GaoPinZhiYinYueActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvnow.setText(millToMin(currentPosition));
                        seekBar.setProgress(currentPosition);
                    }
                });
            }
        }
    }

    /**
     * Serves both the search button and load more: a view with id tvLoadMore appends the next
     * page, any other view resets to page 1 and clears datas. The source comes from the radio
     * group and the name is URL-encoded; a blank name sends no request. Example: two load-more
     * clicks after a search ask for page 3.
     */
    public void gpzyySearch(View view) {
        if (view.getId() == R.id.tvLoadMore)
            page++;
        else {
            page = 1;
            datas.clear();
        }
        String type = null;
        int checkedRadioButtonId = rgResource.getCheckedRadioButtonId();
        if (checkedRadioButtonId == R.id.rbKugou) {
            type = "kugou";
        } else if (checkedRadioButtonId == R.id.rbXiami) {
            type = "xiami";
        }
        String name = etGpzyy.getText().toString().trim();
        final String url = "http://m.music-api.example/api.php?&types=search&count=20&source=" + type + "&pages=" + page + "&name=" + URLEncoder.encode(name);
        if (!StringUtil.isEmpty(name, this)) {
            final PromptDialog promptDialog = new PromptDialog(this);
            promptDialog.showLoading("搜索中");
            HttpUtil.get(this, url, new RequestCallBack() {
                @Override
                public void success(String response) {
                    // The reply is a JSON array of models appended to datas; a new adapter over
                    // the whole list is set on the UI thread and the prompt closed.
                    datas.addAll(JSONArray.parseArray(response, GaoPinZhiYinYueModel.class));
                    GaoPinZhiYinYueActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            lvGpzyy.setAdapter(new YinYueListAdpter(datas, GaoPinZhiYinYueActivity.this));
                            promptDialog.dismiss();
                        }
                    });
                }
            });
        }
    }

    /**
     * Passes its view on, and the view's id decides whether gpzyySearch pages or restarts.
     */
    public void loadMore(View view) {
        gpzyySearch(view);
    }
}
