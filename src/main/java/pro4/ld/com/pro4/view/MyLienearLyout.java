/*
 * Draws a bitmap scaled into the layout with a 10-pixel inset, either as a plain rectangle or
 * cropped to a circle. The public methods store the bitmap and a mode string. onDraw then reads
 * that mode on the next pass to pick the drawing routine.
 */
package pro4.ld.com.pro4.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MyLienearLyout extends LinearLayout {
    //要画的Bitmap
    Bitmap bitmap;
    String method;

    public MyLienearLyout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a public method has set the mode and bitmap.
        if(method!=null){
            if("rect".equals(method)){
                drawBitmapRect(canvas);
            }else if ("circle".equals(method)){
                drawBitmapCircle(canvas);
            }
        }
    }

    /**
     * 画一个圆形图片
     * @param canvas
     */
    private void drawBitmapCircle(Canvas canvas){
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);//抗锯齿
        paint.setColor(Color.CYAN);
        RectF  rectF = new RectF(10,10,getWidth()-10,getHeight()-10);
        Path mPath = new Path();
        // The radius uses height only. A 300x200 view gets a circle centred at (150,100) with
        // radius 90.
        mPath.addCircle(getWidth()/2f,getHeight()/2f,getHeight()/2-10, Path.Direction.CW);
        //Canvas 剪切
        canvas.clipPath(mPath);
        // Drawn after the clip, so only the part of the stretched bitmap inside the circle shows.
        canvas.drawBitmap(bitmap,null,rectF,paint);
    }

    /**
     * 画矩形图片
     * @param canvas
     */
    private void drawBitmapRect(Canvas canvas){
        Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);//抗锯齿
        RectF  rectF = new RectF(10,10,getWidth()-10,getHeight()-10);
        canvas.drawBitmap(bitmap,null,rectF,paint);
    }

    public void drawBitmapCircle(Bitmap bitmap){
        this.bitmap = bitmap;
        method = "circle";
        requestLayout();
        invalidate();
    }
    public void drawBitmap(Bitmap bitmap){
        this.bitmap = bitmap;
        // The next onDraw uses the inset rectangle with no clipping.
        method = "rect";
        requestLayout();
        invalidate();
    }
}
