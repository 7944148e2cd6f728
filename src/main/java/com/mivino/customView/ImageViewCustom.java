/*
 * An image view that sends every touch through a GestureDetector. A single tap-up fires the normal
 * click listener, while long press and double tap go to this class's own listener interfaces. An
 * XML flag can force the measured height to equal the width.
 */
package com.mivino.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.mivino.calender.R;
import com.mivino.util.AppUtils;

public class ImageViewCustom extends AppCompatImageView {
    final String tag = ImageViewCustom.class.getSimpleName();
    boolean squareImage = false;

    private GestureDetector gestureDetector;
    private GestureListener gestureListener;

    protected DoubleTapListener doubleTapListener;

    public ImageViewCustom(Context ctx) {
        this(ctx, null);
    }

    public ImageViewCustom(Context ctx,
                           AttributeSet attrs) {
        this(ctx, attrs, 0);
    }

    public ImageViewCustom(Context context,
                           AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            // If reading the attributes fails, the message is logged and squareImage stays false.
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.ImageViewCustom, 0, 0);
            squareImage = arr.getBoolean(R.styleable.ImageViewCustom_square_image, false);
            arr.recycle();
        } catch (Exception ex) {
            AppUtils.log(false, tag, ex.getMessage());
        }
        initGestures(context);
    }

    private void initGestures(Context context) {
        super.setClickable(true);
        gestureListener = new GestureListener();
        // The null handler makes the detector use the calling thread's looper. Because
        // SimpleOnGestureListener also implements the double-tap interface, the same listener
        // receives onDoubleTap.
        gestureDetector = new GestureDetector(context, gestureListener, null, true);
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                gestureDetector.onTouchEvent(e);
                invalidate();
                // Returning true consumes every touch, so View's built-in click and long-click
                // handling never runs. Clicks come only from the gesture callbacks below.
                return true;
            }
        });
    }


    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (doubleTapListener != null) {
                doubleTapListener.onDoubleTap2();
            }

            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            // The boolean returned by onLongClick is ignored.
            if (longClickListener != null) {
                longClickListener.onLongClick(ImageViewCustom.this);
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Runs the listener set through setOnClickListener. The first tap of a double tap also
            // reaches here, before onDoubleTap fires.
            ImageViewCustom.this.callOnClick();
            return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (squareImage) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth()); // make measured height to be equal to width

        }
    }

    public void setOnDoucleClickListener(DoubleTapListener doubleTapListener) {
        this.doubleTapListener = doubleTapListener;

    }

    protected LongClickListener longClickListener;

    /**
     * Overloads View's setOnLongClickListener with a different parameter type. Only this listener
     * is called on long press.
     */
    public void setOnLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public interface LongClickListener {
        boolean onLongClick(View v);
    }

    public interface DoubleTapListener {
        void onDoubleTap2();
    }
}
