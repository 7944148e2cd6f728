/*
 * Draws a compass face that turns against the device bearing, with direction labels, degree ticks,
 * a semi-transparent red needle and, once a location is known, a green dashed qibla line topped by
 * the Kaaba icon. The constructor decodes the icon and calls initView, which builds the qibla
 * calculator from the current date and the stored coordinates and sets up the paints. Each onDraw
 * derives the radius from the center stored by setCenter, fetches fresh angles from the calculator
 * and rotates the canvas by the negative bearing. It then draws the ticks, the qibla line only
 * when hasLocation holds, and the needle last so it sits on top.
 */
package UI;

import MellaVel.astronomy.DateConverter;
import MellaVel.astronomy.DbConstants;
import MellaVel.astronomy.QiblaAngle;
import MellaVel.astronomy.QiblaCalculator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import ir.beltanor.vasltime.R;

import java.util.GregorianCalendar;

/**
 * QiblaCompassView draws a compass with a red needle indicating north direction,
 * and a green dashed line with the Kaaba icon indicating the direction of the qibla.
 */
public class QiblaCompassView extends View {

    private Paint textPaint;
    private DashPathEffect dashPathEffect;
    private Paint needlePaint;
    // characters north, south, east, and west
    private String southLabel, northLabel, eastLabel, westLabel;
    // center of canvas
    private int centerX, centerY;
    // radius of canvas
    private int radius;
    // the compass mBearing in degrees
    private float bearing;
    // length of minor tick
    private int minorTickLength;
    /**
     * Both coordinates start at 0, and hasLocation treats 0 in either one as no location, so the
     * Kaaba line stays hidden until both setters have stored nonzero values.
     */
    private double longitude = 0;
    private double latitude = 0;
    /**
     * Built once by prepareQiblaData during initView; onDraw asks it for angles on every frame, so
     * it must exist before the first draw.
     */
    private QiblaCalculator qiblaCalculator;
    private DbConstants qiblaStartPoint;
    private DbConstants qiblaEndPoint;
    private QiblaAngle qiblaAngles;

    Path needlePath = new Path();
    Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint tickPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
    Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint spareFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint spareLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint spareDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint spareGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint spareAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint qiblaLinePaint ;
    RectF boundsA = new RectF();
    RectF boundsB = new RectF();
    Bitmap kaabaBitmap ;


    /**
     * reads the attribute set from an xml resource
     */
    public QiblaCompassView( Context context, AttributeSet attrs) {
        super(context, attrs);
        // Decoded once here and reused by every drawKaaba call instead of on each frame.
        kaabaBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.kaaba);
        qiblaLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initView();
    }

    /**
     * Picks the size for one dimension: the parent's size under EXACTLY or AT_MOST, and 600 pixels
     * only when the parent gives no bound.
     */
    private int measureSize(int measureSpec) {
        int result = 0;

        // Decode the measurement specifications.
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.UNSPECIFIED) {
            // Return a default size of 600 if no bounds are specified.
            result = 600;
        } else {
            // As you want to fill the available space
            // always return the full available bounds.
            result = specSize;
        }
        return result;
    }

    private void prepareQiblaData() {
        GregorianCalendar date = new GregorianCalendar();
        double julianDay = DateConverter.toJulianDay(date);
        // Uses the Julian day of the current date and the latitude and longitude fields as they
        // stand at this moment; the setters only store the fields, which hasLocation reads, and do
        // not rebuild the calculator.
        qiblaCalculator = new QiblaCalculator(julianDay, latitude, longitude, 0, 0);
        this.qiblaStartPoint = qiblaCalculator.getStartPoint();
        this.qiblaEndPoint = qiblaCalculator.getEndPoint();
    }

    public void initView() {
        setFocusable(true);
        prepareQiblaData();

        // resource objects
        northLabel = "شمال";
        eastLabel = "شرق";
        southLabel = "جنوب";
        westLabel = "غرب";

        // Dash pattern of 2 pixels drawn and 5 skipped, offset by 1, shared by the needle line and
        // the qibla line.
        dashPathEffect = new DashPathEffect(new float[]{2, 5}, 1);

        needlePaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
        needlePaint.setPathEffect(dashPathEffect);
        needlePaint.setStrokeWidth(2);
        needlePaint.setPathEffect(dashPathEffect);
        needlePaint.setColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.qibla_color));


        textPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
        textPaint.setColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.qibla_color));
        textPaint.setTextSize(20);
    }

    /**
     * method for computing the center each time the canvas is resized.
     */
    public void setCenter(int w, int h) {
        // get the center (center)
        centerX = w / 2;
        // Integer halves of the size; onDraw takes the radius as the smaller of these, so until
        // setCenter runs the radius is 0.
        centerY = h / 2;
    }

    public void drawDegreeTicks(Canvas canvas) {

        ringPaint.reset();
        ringPaint.setColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.qibla_color));
        ringPaint.setStrokeWidth(1);
        ringPaint.setStyle(Paint.Style.STROKE);

        // Width of two sample glyphs, used below as a vertical text offset rather than as a width.
        int txtSize = (int) textPaint.measureText("yY");

        // draw the ticks.
        tickPaint.reset();
        tickPaint.setColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.qibla_color));


        // Outer ring at the radius and an inner ring 20 pixels inside it.
        canvas.drawCircle(centerX, centerY, radius, ringPaint);
        canvas.drawCircle(centerX, centerY, radius - 20, ringPaint);

        int northWidth = (int) textPaint.measureText("W");
        int x = centerX - (northWidth / 2);
        int y = (centerY - radius) + txtSize;
        float xPos = 0;
        float yPos = 0;
        String character = "";
        // 24 steps of 15 degrees make one full turn, so the canvas ends at the rotation it started
        // with; each step draws at the top of the circle and then rotates, e.g. step 6 lands 90
        // degrees clockwise.
        for (int i = 0; i < 24; i++) {
            canvas.drawLine(centerX, (centerY - radius), centerX, (centerY
                    - radius + 10), tickPaint);

            // draw the text.
            canvas.save();
            // Moves only this step's text down by txtSize; the save above and the restore below
            // keep the shift from piling up across steps.
            canvas.translate(0, txtSize);
            // Steps 0, 6, 12 and 18 carry the four direction labels, steps 3, 9, 15 and 21 carry
            // degree numbers, and the remaining steps get only a tick.
            if (i % 6 == 0) {
                switch (i) {
                    case 0:
                        character = northLabel;
                        xPos = x;
                        yPos = y;
                        break;
                    case 6:
                        character = eastLabel;
                        xPos = x;
                        yPos = y;
                        break;
                    case 12:
                        character = southLabel;
                        xPos = x;
                        yPos = y;
                        break;
                    case 18:
                        character = westLabel;
                        xPos = x;
                        yPos = y;
                        break;
                }
                canvas.drawText(character, xPos, yPos, textPaint);
            } else if (i % 3 == 0) {
                // Step 9 gives "135", whose measured width centers it on centerX.
                character = String.valueOf(i * 15);
                xPos = textPaint.measureText(character);
                xPos = (int) (centerX - (xPos / 2));
                yPos = (centerY - radius) + txtSize;

                canvas.drawText(character, xPos, yPos, textPaint);
            }

            canvas.restore();

            canvas.rotate((15), centerX, centerY);
        }
    }

    public void drawNeedle(Canvas canvas, float angle) {

        // draw the red arrow
        fillPaint.reset();
        fillPaint.setColor(Color.RED);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAlpha(100);

        // Needle half width: a radius of 300 gives j = 25.
        int j = radius / 12;

        needlePath.reset();
        // The tip sits centerX above the center, which reaches the ring top when the view is
        // square and centerX equals the radius.
        needlePath.moveTo(centerX, centerY - centerX);
        needlePath.lineTo(centerX - j, centerY);
        needlePath.lineTo(centerX, centerY + j);
        needlePath.lineTo(centerX + j, centerY);
        // A circle of radius j around the pivot joins the diamond body, and the alpha of 100 set
        // above leaves the ticks visible beneath it.
        needlePath.addCircle(centerX, centerY, j, Path.Direction.CCW);

        needlePath.close();
        canvas.drawPath(needlePath, fillPaint);


        /**
         * drawing red dash line
         */

        needlePaint.setColor(Color.RED);
        // Dashed red line from the needle tip down through the pivot to the bottom of the ring.
        canvas.drawLine(centerX, centerY - centerX, centerX, centerY + radius,
                needlePaint);
        canvas.drawCircle(centerX, centerY, 5, needlePaint);

        canvas.restore();


    }
    public void drawKaaba(Canvas canvas) {

        float arrowBearing = (float) qiblaAngles.getAngle();
        // Rotating by the angle minus 360 turns the same as by the angle, so the line and the icon
        // point along the qibla angle on a face already turned by the negative bearing.
        canvas.rotate(arrowBearing - 360, centerX, centerY);

        qiblaLinePaint.reset();
        qiblaLinePaint.setColor(Color.GREEN);
        qiblaLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        qiblaLinePaint.setPathEffect(dashPathEffect);
        qiblaLinePaint.setStrokeWidth(0);

        canvas.drawLine(centerX, centerY - radius, centerX, centerY + radius, qiblaLinePaint);

        // Clears the dash so the bitmap is drawn with a paint that carries no path effect.
        qiblaLinePaint.setPathEffect(null);

            /*draw Kaaba Bitmap */
        canvas.drawBitmap(kaabaBitmap, centerX - kaabaBitmap.getWidth() / 2, centerY - radius - kaabaBitmap.getHeight() / 2, qiblaLinePaint);
        canvas.restore();

    }
    public boolean hasLocation(){
        // Requires both coordinates to be nonzero, so a position exactly on the equator or the
        // prime meridian counts as no location.
        return  longitude != 0 && latitude != 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // recalculate the radius,
        // in case the device was rotated
        radius = Math.min(centerX, centerY);

        // recalculate the tick length,
        // in case the device was rotated
        minorTickLength = radius / 10;

        // get a new calculation of qibla angles.

        qiblaAngles = qiblaCalculator.getAngles();

        // set some of the text paint's properties
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.qibla_color));
        // Turning the whole face by the negative bearing keeps north fixed while the device turns;
        // a bearing of 90 moves the north label to the left.
        canvas.rotate(-bearing, centerX, centerY);

        canvas.save();
        drawDegreeTicks(canvas);

        // Drawn before the needle, so the needle covers the qibla line where they cross.
        if(hasLocation()) {
            canvas.save();
            drawKaaba(canvas);
        }

        canvas.save();
        drawNeedle(canvas, bearing);

        if (hasLocation()) {
            canvas.save();

            canvas.save();
        }

        canvas.save();
    }


    /**
     * Each dimension is measured on its own, so the view is not forced square.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Set the chart size

        int chartWidth = measureSize(widthMeasureSpec);
        int chartHeight = measureSize(heightMeasureSpec);

        setMeasuredDimension(chartWidth, chartHeight);
    }





    // Methods used for setting private members.
    public void setBearing(float bearing) {
        // Only stored; the new bearing appears on the next onDraw, which this setter does not
        // request.
        this.bearing = bearing;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

}
