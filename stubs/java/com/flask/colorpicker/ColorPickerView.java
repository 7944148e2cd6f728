package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the QuadFlask colour picker (com.flask.colorpicker, not served by the registry):
 * a wheel of colour dots in density rings, hue by angle and saturation by ring. A touch picks the
 * dot under it, which is drawn ringed and reported to the listener.
 */
public class ColorPickerView extends View {

    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    private int density = 10;
    private int selectedColor = Color.WHITE;
    private OnColorSelectedListener listener;

    /**
     * Only a Context constructor exists here, so unlike the library's view, which also has
     * constructors taking an AttributeSet, this one cannot be inflated from a layout.
     */
    public ColorPickerView(Context context) {
        super(context);
    }

    public void setWheelType(WHEEL_TYPE wheelType) {
        this.wheelType = wheelType;
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /** The colour of the dot nearest to x, y from the wheel's centre. */
    private int colorAt(float x, float y) {
        float step = Math.min(getWidth(), getHeight()) / 2f / density;
        float dx = x - getWidth() / 2f, dy = y - getHeight() / 2f;
        int ring = Math.min(density - 1, Math.round((float) Math.hypot(dx, dy) / step));
        int dots = Math.max(1, ring * 6);
        float angle = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        int dot = Math.round(angle / 360f * dots) % dots;
        return color(ring, dot, dots);
    }

    private int color(int ring, int dot, int dots) {
        return Color.HSVToColor(new float[]{dot * 360f / dots, ring / (float) (density - 1), 1f});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = Math.min(getWidth(), getHeight()) / 2f / density;
        for (int ring = 0; ring < density; ring++) {
            int dots = Math.max(1, ring * 6);
            float dotRadius = wheelType == WHEEL_TYPE.FLOWER ? step * (0.3f + 0.2f * ring / density) : step * 0.4f;
            for (int dot = 0; dot < dots; dot++) {
                double angle = Math.toRadians(dot * 360.0 / dots);
                float cx = getWidth() / 2f + (float) (Math.cos(angle) * ring * step);
                float cy = getHeight() / 2f + (float) (Math.sin(angle) * ring * step);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(color(ring, dot, dots));
                canvas.drawCircle(cx, cy, dotRadius, paint);
                if (paint.getColor() == selectedColor) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(Color.BLACK);
                    canvas.drawCircle(cx, cy, dotRadius, paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_DOWN) {
            selectedColor = colorAt(event.getX(), event.getY());
            if (listener != null && event.getAction() == MotionEvent.ACTION_UP)
                listener.onColorSelected(selectedColor);
            invalidate();
        }
        return true;
    }
}
