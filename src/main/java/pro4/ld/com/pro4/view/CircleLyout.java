/*
 * Draws a filled circle behind a bitmap, centred in the layout. The circle's color starts
 * transparent and the bitmap starts as the app drawable. The public setters replace either one and
 * ask for a redraw.
 */
package pro4.ld.com.pro4.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import pro4.ld.com.pro4.R;

public class CircleLyout extends LinearLayout {

    int color = Color.TRANSPARENT;

    Bitmap bitmap;
    {
        // Runs in the instance initializer, before the constructor body, so each instance starts
        // with this image.
        bitmap= BitmapFactory.decodeResource(getResources(), R.drawable.app);
    }


    public CircleLyout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips onDraw by default, so this is needed for either drawing to show.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The circle is drawn first so the bitmap lands on top of it.
        drawCircle(canvas);
        drawBitmap(canvas);
    }

    private void drawCircle(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(color);
        // Integer division: a width of 200 gives a radius of 80.
        canvas.drawCircle(getWidth()/2,getHeight()/2,getWidth()/2-20,paint);
    }

    private void drawBitmap(Canvas canvas){
        Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);//抗锯齿
        RectF rectF = new RectF(getWidth() / 10, getWidth() / 10,
                getWidth() * 0.9f, getHeight() * 0.9f);
        canvas.drawBitmap(bitmap,null,rectF,paint);
    }

    public void drawCircle(int color){
        this.color = color;
        requestLayout();//调用重新布局的方法
        invalidate();//刷新进行重新绘制
    }

    public void drawBitmap(Bitmap bitmap){
        this.bitmap = bitmap;
        requestLayout();
        invalidate();
    }

}
