/*
 * Draws a sun icon riding a curved arc above a horizon line, with six dots along the horizon and
 * one or two of them marked in the accent color. The view is created in code with progress, a
 * fraction of the arc's length, and state, which picks the marked dots; neither is changed after
 * construction. Positions are percentages of the canvas size. The arc is built on the first draw
 * and cached in sunPath, while the icon is decoded and scaled again on every draw.
 */
package UI;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;

import ir.beltanor.vasltime.R;

public class SunProgressView extends View {

    Path sunPath;
    Paint horizonPaint, sunPaint, arcPaint;
    float progress;
    Context context;
    int state;

    public SunProgressView(Context context, float progress, int state) {
        super(context);
        this.context = context;
        this.progress = progress;
        this.state = state;

        sunPath = new Path();
        horizonPaint = new Paint();
        sunPaint = new Paint();
        arcPaint = new Paint();

        horizonPaint.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.dark_divider));

        sunPaint.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorGreen));
        sunPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        arcPaint.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.dark_divider));
        arcPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        horizonPaint.setStrokeWidth(2f);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(2f);
    }

    /**
     * Integer math truncates: a width of 1080 at 15 percent gives 162.
     */
    private int percentWidth(int percent, Canvas canvas) {
        return canvas.getWidth() * percent / 100;
    }

    private int percentHeight(int percent, Canvas canvas) {
        return canvas.getHeight() * percent / 100;
    }

    private Bitmap scaleBitmap(Bitmap bitmap,
                               int wantedWidth, int wantedHeight) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Separate x and y factors, so a 256 by 256 icon asked for 75 by 75 scales by about 0.29
        // on each axis.
        matrix.postScale((float) wantedWidth / bitmapWidth, (float) wantedHeight / bitmapHeight);
        Bitmap resizedBitmap = android.graphics.Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false);
        // The source is recycled here, so the caller gets back only the scaled copy to draw.
        bitmap.recycle();
        return resizedBitmap;
    }


    private Path buildArcPath(Canvas canvas) {

        // On a 1000 by 500 canvas the arc runs from (200, 400) to (800, 400), and r is 500.
        int startX = percentWidth(20, canvas);
        int startY = percentHeight(80, canvas);
        int endX = percentWidth(80, canvas);
        int endY = percentHeight(80, canvas);
        int r = percentHeight(100, canvas);

        Path path = new Path();

        int x = (endX - startX) / 2 + startX;
        int y = (endY - startY) / 2 + startY;
        // Start and end share the same height, so y equals startY and the angle is 0; subtracting
        // 90 then gives a control point straight above the midpoint.
        double angle = Math.atan2((y-startY), (x-startX))*(180/Math.PI);
        double angle2 = angle -90;
        double rad = Math.toRadians(angle2);
        path.moveTo(startX, startY);
        // The first control point equals the start and the second is r above the midpoint, (500,
        // -100) in the example, which bends the curve upward into a hill.
        path.cubicTo(
                startX,
                startY,
                (float) (x+(r*Math.cos(rad))),
                (float) (y+(r*Math.sin(rad))),
                endX,
                endY);
        return path;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int canvasWidth = canvas.getWidth();
        int centerHeight = percentHeight(80, canvas);
        int circleSize = percentHeight(4, canvas);
        int iconSize = percentHeight(15, canvas);

        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.sunny);
        Bitmap scaleIcon = scaleBitmap(icon, iconSize, iconSize);
        icon.recycle();

        // Built only while the path is empty, so later size changes keep the first arc.
        if (sunPath.isEmpty())
            sunPath = buildArcPath(canvas);

        canvas.drawPath(sunPath, arcPaint);

        PathMeasure measure = new PathMeasure(sunPath, false);
        float[] coordinates = {0f, 0f};
        // A progress of 0.5 places the icon halfway along the arc's length; PathMeasure pins the
        // distance to between 0 and the length.
        measure.getPosTan(measure.getLength()*progress, coordinates, null);

        Matrix matrix = new Matrix();
        matrix.setScale(-1, 1);
        matrix.postTranslate(scaleIcon.getWidth(), 0);

        // Offsets by half the icon size so the icon is centered on the point found on the arc.
        canvas.drawBitmap(scaleIcon, coordinates[0]-iconSize/2, coordinates[1]-iconSize/2, sunPaint);

        canvas.drawLine(0, centerHeight, canvasWidth, centerHeight, horizonPaint);

        // States map to dots: 0 marks 10 percent, 1 marks 20, 2 marks 50 and 3 marks 65; any other
        // state marks none of these four.
        if (state==0)
            sunPaint.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorAccent));
        else
            sunPaint.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorGreen));
        canvas.drawCircle(percentWidth(10, canvas), centerHeight, circleSize, sunPaint);

        if (state==1)
            sunPaint.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorAccent));
        else
            sunPaint.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorGreen));
        canvas.drawCircle(percentWidth(20, canvas), centerHeight, circleSize, sunPaint);

        if (state==2)
            sunPaint.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorAccent));
        else
            sunPaint.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorGreen));
        canvas.drawCircle(percentWidth(50, canvas), centerHeight, circleSize, sunPaint);

        if (state==3)
            sunPaint.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorAccent));
        else
            sunPaint.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorGreen));
        canvas.drawCircle(percentWidth(65, canvas), centerHeight, circleSize, sunPaint);

        // Both 4 and 5 mark the dot at 80 percent, so state 5 lights two dots.
        if (state==4||state==5)
            sunPaint.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorAccent));
        else
            sunPaint.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorGreen));
        canvas.drawCircle(percentWidth(80, canvas), centerHeight, circleSize, sunPaint);

        if (state==5)
            sunPaint.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorAccent));
        else
            sunPaint.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorGreen));
        canvas.drawCircle(percentWidth(90, canvas), centerHeight, circleSize, sunPaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
