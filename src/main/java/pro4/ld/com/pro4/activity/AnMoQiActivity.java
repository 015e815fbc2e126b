/*
 * Lets the user set a vibration strength on a seek bar and switch a repeating vibration on and off
 * with a button. The seek bar's progress is shown as progress times 50, and `start` builds the
 * vibration pattern from the same progress when the vibration begins. Whether it is running is
 * kept only in the button's label, and `onDestroy` stops any vibration still going.
 */
package pro4.ld.com.pro4.activity;

import android.app.Service;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import pro4.ld.com.pro4.R;

public class AnMoQiActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    SeekBar seekBar;
    TextView tvProgress;

    @Override
    public String getToolBarTitle() {
        return "按摩器";
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_an_mo_qi;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void init() {
        seekBar = findViewById(R.id.seekBar);
        tvProgress = findViewById(R.id.tvProgress);
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The shown value is progress times 50, so progress 10 shows 500.
        tvProgress.setText("振动频率:" + progress * 50);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Toggles by reading the button's own label: the start label begins the vibration and flips
     * the label, and any other label cancels it.
     */
    public void start(View v) {
        Button button = (Button) v;
        String label = button.getText().toString().trim();
        int pro = seekBar.getProgress();
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        if ("点击启动".equals(label)) {
            button.setText("点击停止");
            //振动频率先等待0 然后震动 pro * 50, 间隔100 - pro
            long[] pattern = {0, pro * 50, 100 - pro};
            // Repeat index 0 loops the whole pattern from its start until `cancel`; with progress
            // 10 the pattern {0, 500, 90} vibrates 500 ms and pauses 90 ms, over and over.
            vibrator.vibrate(pattern, 0);
        } else {
            button.setText("点击启动");
            vibrator.cancel();
        }
    }

    /**
     * A vibration left running when the screen closes is cancelled with it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((Vibrator) getSystemService(Service.VIBRATOR_SERVICE)).cancel();
    }
}
