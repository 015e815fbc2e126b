/*
 * Lets the user build a color from three seek bars, one per channel and each ranging from 0 to
 * 255, plus step buttons. The color is shown as the background of a preview view, and its
 * "#rrggbb" string can be copied to the clipboard. The seek bars hold the state. The add and sub
 * handlers set both a text field and a seek bar. Each progress change, whether from touch or from
 * setProgress, passes through onProgressChanged, which repaints the preview and rewrites the
 * matching text field. Nothing here reads the text fields back.
 */
package pro4.ld.com.pro4.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import pro4.ld.com.pro4.R;
import pro4.ld.com.pro4.util.ClipBoderUtil;

public class RGBYanSeXuanZeQiActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    SeekBar sbR;
    SeekBar sbG;
    SeekBar sbB;

    EditText etR;
    EditText etG;
    EditText etB;

    TextView tvBJQ;

    @Override
    public String getToolBarTitle() {
        return "RGB颜色选择器";
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_rgbyan_se_xuan_ze_qi;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void init() {
        sbR= findViewById(R.id.sbR);
        sbG= findViewById(R.id.sbG);
        sbB= findViewById(R.id.sbB);
        // A maximum of 255 keeps each channel to one byte, which matches the two hex digits each
        // channel gets in toHexColor.
        sbR.setMax(255);
        sbG.setMax(255);
        sbB.setMax(255);
        sbR.setOnSeekBarChangeListener(this);
        sbG.setOnSeekBarChangeListener(this);
        sbB.setOnSeekBarChangeListener(this);
        etR= findViewById(R.id.etR);
        etG= findViewById(R.id.etG);
        etB= findViewById(R.id.etB);
        tvBJQ= findViewById(R.id.tvBJQ);
    }

    /**
     * Raises red by one, stopping at 255. When the value actually changes, setProgress fires
     * onProgressChanged, which writes the same number to etR and repaints the preview.
     */
    public void addR(View v){
        int num=getAdd(sbR.getProgress());
        etR.setText(num+"");
        sbR.setProgress(num);
    }

    public void addG(View v){
        int num=getAdd(sbG.getProgress());
        etG.setText(num+"");
        sbG.setProgress(num);
    }

    public void addB(View v){
        int num=getAdd(sbB.getProgress());
        etB.setText(num+"");
        sbB.setProgress(num);
    }

    /**
     * Lowers red by one, stopping at 0, and otherwise follows the same flow as addR. The G and B
     * variants mirror it.
     */
    public void subR(View v){
        int num=getSub(sbR.getProgress());
        etR.setText(num+"");
        sbR.setProgress(num);
    }

    public void subG(View v){
        int num=getSub(sbG.getProgress());
        etG.setText(num+"");
        sbG.setProgress(num);
    }

    public void subB(View v){
        int num=getSub(sbB.getProgress());
        etB.setText(num+"");
        sbB.setProgress(num);
    }

    /**
     * Copies the current color. For example, R=255, G=128, B=0 gives "#ff8000", with lowercase
     * digits from Integer.toHexString.
     */
    public void xqys(View v){
        int r=sbR.getProgress();
        int g=sbG.getProgress();
        int b=sbB.getProgress();
        String color=toHexColor(r,g,b);
        ClipBoderUtil.copy(color,this);
    }

    private int getAdd(int num){
       // For example, 254 becomes 255, and 255 stays 255.
       return num==255?255:num+1;
    }

    private int getSub(int num){
        // For example, 1 becomes 0, and 0 stays 0.
        return num==0?0:num-1;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Dispatches on the view id. The progress argument goes unused because handSeekBarChange
        // rereads the value from the bar.
        int id=seekBar.getId();
        switch (id){
            case R.id.sbR:
                handSeekBarChange(sbR,etR);
                break;
            case R.id.sbG:
                handSeekBarChange(sbG,etG);
                break;
            case R.id.sbB:
                handSeekBarChange(sbB,etB);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public void handSeekBarChange(SeekBar sb,EditText et){
        // The preview reads all three bars, so a change to one channel repaints using the current
        // values of the other two.
        setBack();
        et.setText(sb.getProgress()+"");
    }

    private void setBack(){
        int r=sbR.getProgress();
        int g=sbG.getProgress();
        int b=sbB.getProgress();
        String color=toHexColor(r,g,b);
        tvBJQ.setBackgroundColor(Color.parseColor(color));
    }

    private  String toHexColor(int red,int green,int blue){
        // Clamping each channel to the range 0 to 255 keeps it to at most two hex digits.
        if(red>255){
            red=255;
        }
        if(green>255){
            green=255;
        }
        if(blue>255){
            blue=255;
        }
        if(green<0){
            green=0;
        }
        if(blue<0){
            blue=0;
        }
        if(red<0){
            red=0;
        }
        String r=checkColorValue(red);
        String g=checkColorValue(green);
        String b=checkColorValue(blue);
        String color="#"+r+g+b;
        // The result is "#" plus two digits per channel, which makes 7 characters. Anything
        // shorter falls back to black.
        if((color).length()<7){
            color="#000000";
        }
        return color;
    }
    private  String checkColorValue(int colorValue){
        String colorStr;
        // Values below 16 give a single hex digit, so a leading zero is added. For example, 10
        // becomes "0a", while 200 becomes "c8".
        if(colorValue<16){
            colorStr="0"+Integer.toHexString(colorValue);
        }else{
            colorStr=Integer.toHexString(colorValue);
        }
        return colorStr;
    }
}
