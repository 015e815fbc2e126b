/*
 * Draws a hue ring from a SweepGradient around a center disc filled with the current color, and
 * maps touches to picks. A press outside the disc picks the color at the touch angle and keeps
 * picking while dragging; a press that starts and ends on the disc counts as a click. Each pick is
 * interpolated from the COLORS the ring uses, stored in color and centerPaint, and reported
 * through OnColorBackListener.
 */
package pro4.ld.com.pro4.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

/**
 * 颜色选择圆盘：触摸外圈选颜色，中间的圆显示当前颜色，点击中间的圆确定
 */
public class ColorPickerView extends View {

    /**
     * 选中颜色时回调，各分量 0-255
     */
    public interface OnColorBackListener {
        void onColorBack(int a, int r, int g, int b);
    }

    /**
     * 点击中间的圆时回调
     */
    public interface OnCenterClick {
        void onCenterClick();
    }

    /**
     * Red at both ends closes the ring without a seam, leaving six evenly spaced segments of 60°
     * each.
     */
    private static final int[] COLORS = {Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED};

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.RED;
    private boolean downInCenter;
    private OnColorBackListener onColorBackListener;
    private OnCenterClick onCenterClick;

    public ColorPickerView(Context context) {
        super(context);
        ringPaint.setStyle(Paint.Style.STROKE);
        centerPaint.setColor(color);
    }

    public void setOnColorBackListener(OnColorBackListener onColorBackListener) {
        this.onColorBackListener = onColorBackListener;
        // 先回传初始颜色，不选颜色直接确定时也有值
        colorBack();
    }

    public void setOnCenterClick(OnCenterClick onCenterClick) {
        this.onCenterClick = onCenterClick;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 260dp square, but resolveSize lets an exact or smaller bounding spec win, so
        // drawing uses the real width and height.
        int size = (int) (260 * getResources().getDisplayMetrics().density);
        int w = resolveSize(size, widthMeasureSpec);
        int h = resolveSize(size, heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    private float outerRadius() {
        // Radii follow the shorter side: a 400×300 view gets an outer radius of 150, a ring width
        // of 45 and a center radius of 60.
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    private float ringWidth() {
        return outerRadius() * 0.3f;
    }

    private float centerRadius() {
        return outerRadius() * 0.4f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        ringPaint.setShader(new SweepGradient(cx, cy, COLORS, null));
        ringPaint.setStrokeWidth(ringWidth());
        // A stroke is centered on its path, so a radius of outerRadius − ringWidth/2 puts the
        // ring's outer edge at the view's edge.
        canvas.drawCircle(cx, cy, outerRadius() - ringWidth() / 2, ringPaint);
        canvas.drawCircle(cx, cy, centerRadius(), centerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        // Only the angle is used for picking, so touches between the disc and the ring, or in the
        // corners, also pick colors.
        boolean inCenter = Math.sqrt(dx * dx + dy * dy) <= centerRadius();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Remembering where the gesture began stops a drag that starts on the disc from
                // picking colors, and stops a drag from the ring into the disc from counting as a
                // click.
                downInCenter = inCenter;
                if (!inCenter) pickColor(dx, dy);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!downInCenter) pickColor(dx, dy);
                break;
            case MotionEvent.ACTION_UP:
                if (downInCenter && inCenter) {
                    performClick();
                    if (onCenterClick != null) {
                        onCenterClick.onCenterClick();
                    }
                }
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * 按触摸点的角度在色环上取色
     */
    private void pickColor(float dx, float dy) {
        // atan2 returns −π..π measured from the positive x axis, turning clockwise on screen
        // because y grows downward. Dividing by 2π and adding 1 to negative values maps it to
        // 0..1, so straight down gives 0.25.
        float unit = (float) (Math.atan2(dy, dx) / (2 * Math.PI));
        if (unit < 0) unit += 1;
        color = interpColor(unit);
        centerPaint.setColor(color);
        invalidate();
        colorBack();
    }

    private int interpColor(float unit) {
        // For unit 0.25: p = 1.5, i = 1, f = 0.5, a halfway blend of MAGENTA and BLUE. Red becomes
        // 255 + round(−127.5) = 128, giving (128, 0, 255).
        float p = unit * (COLORS.length - 1);
        int i = (int) p;
        // If a tiny negative unit rounds to 1.0 after adding 1, p reaches 6, and this returns the
        // last red instead of reading past the array.
        if (i >= COLORS.length - 1) return COLORS[COLORS.length - 1];
        float f = p - i;
        int c0 = COLORS[i];
        int c1 = COLORS[i + 1];
        return Color.argb(ave(Color.alpha(c0), Color.alpha(c1), f), ave(Color.red(c0), Color.red(c1), f),
                ave(Color.green(c0), Color.green(c1), f), ave(Color.blue(c0), Color.blue(c1), f));
    }

    private int ave(int s, int d, float f) {
        return s + Math.round(f * (d - s));
    }

    private void colorBack() {
        if (onColorBackListener != null) {
            onColorBackListener.onColorBack(Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color));
        }
    }
}
