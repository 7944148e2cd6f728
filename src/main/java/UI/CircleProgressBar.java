/*
 * Square view that draws a faint full ring and, over it, an arc from the top running clockwise
 * with a sweep of progress out of max. Stroke width, progress, color, min and max come from XML at
 * construction. Setters refresh both paints. onMeasure fixes the size and the oval bounds that
 * onDraw reads, so drawing depends on a prior measure pass.
 */
package UI;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import ir.beltanor.vasltime.R;

/**
 * A simple circular progress bar.  You can configure the width of the progress border, along with
 * its color.
 */
public class CircleProgressBar extends View {

    /**
     * The arc's color; the ring behind it uses the same color with alpha scaled by 0.3.
     */
    private int color;
    private int max, min;

    // Sizes
    private float strokeWidth = 4;

    /**
     * Same units as max: 25 with max 100 draws a quarter circle.
     */
    private float progress = 0;
    /**
     * -90 degrees is the top of the oval, and positive sweeps run clockwise.
     */
    private int startAngle = -90;

    // Paints
    private Paint backgroundPaint;
    private Paint progressPaint;

    // Rectangles
    private RectF progressBounds;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    /**
     * Defaults: 4 px stroke, progress 0, dark gray, min 0, max 100. The finally block recycles the
     * TypedArray even if a read throws.
     */
    private void init(Context context, AttributeSet attrs) {
        progressBounds = new RectF();
        color = Color.DKGRAY;

        TypedArray arr = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.CircleProgressBar, 0, 0);
        try {
            // indices into R.styleable.CircleProgressBar
            strokeWidth = arr.getDimension(3, strokeWidth);
            progress = arr.getFloat(2, progress);
            color = arr.getInt(4, color);
            min = arr.getInt(1, 0);
            max = arr.getInt(0, 100);
        } finally {
            arr.recycle();
        }

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(withAlpha(color, 0.3f));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(color);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
    }

    /**
     * Scales only the alpha channel: an opaque color's 255 × 0.3 = 76.5 rounds to 77.
     */
    public int withAlpha(int color, float alpha) {
        int a = Math.round(Color.alpha(color) * alpha);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.argb(a, r, g, b);
    }

    public int getColor() {
        return color;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public float getProgress() {
        return progress;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawOval(progressBounds, backgroundPaint);
        // Float division: progress 50 with max 100 sweeps 180 degrees; max 0 gives infinity or NaN
        // instead of throwing.
        float angle = 360 * progress / max;
        canvas.drawArc(progressBounds, startAngle, angle, false, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minw = getSuggestedMinimumWidth();
        int minh = getSuggestedMinimumHeight();
        // The smaller default side becomes both width and height, keeping the ring circular.
        int w = Math.min(getDefaultSize(minw, widthMeasureSpec), getDefaultSize(minh, heightMeasureSpec));
        setMeasuredDimension(w, w);
        // Inset by half the stroke so the stroke, centered on the oval's edge, stays inside the
        // view: w 100 with stroke 4 gives bounds 2 to 98.
        progressBounds.set(
                0 + strokeWidth / 2,
                0 + strokeWidth / 2,
                w - strokeWidth / 2,
                w - strokeWidth / 2);
    }

    public void setColor(int color) {
        this.color = color;
        backgroundPaint.setColor(withAlpha(color, 0.3f));
        progressPaint.setColor(color);
        invalidate();
        requestLayout();
    }

    public void setMax(int max) {
        // Only redraws, since size does not depend on max.
        this.max = max;
        invalidate();
    }

    public void setMin(int min) {
        this.min = min;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        this.invalidate();
    }

    public void setProgressWithAnimation(float percentage) {
        // ObjectAnimator finds setProgress and getProgress by name, so renaming them breaks this.
        // The target is in max's units, reached over 1.5 s while slowing down.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", percentage);
        animator.setDuration(1500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    public void setStrokeWidth(float pixelStrokeWidth) {
        // The bounds depend on strokeWidth, so requestLayout below is needed to remeasure and
        // recompute them.
        this.strokeWidth = pixelStrokeWidth;
        backgroundPaint.setStrokeWidth(pixelStrokeWidth);
        progressPaint.setStrokeWidth(pixelStrokeWidth);

        invalidate();
        requestLayout();
    }

}
