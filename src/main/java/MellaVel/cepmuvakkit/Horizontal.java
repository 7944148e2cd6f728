/*
 * Holds a horizontal-coordinate pair, azimuth Az and elevation h in degrees, and projects it onto
 * a circular 2D plot where elevation 90 lands at the center and elevation 0 lands on the rim. Both
 * projections return their result as a ScreenPosition in pixels.
 */
package MellaVel.cepmuvakkit;

import android.graphics.Canvas;

public class Horizontal {
    public double h;
    public double Az;

    public Horizontal(double Az, double h)
    {
        this.h=h;//elevation angle
        this.Az=Az;//azimuth angle
    }

    public Horizontal()
    {
    }

    public double getElevation()
    {
        return this.h;
    }

    public void setElevation (double elevation )
    {
        this.h=elevation;
    }

    public double getAzimuth()
    {
        return this.Az;
    }

    public void setAzimuth(double Az)
    {
        this.Az=Az;
    }

    /**
     * Centers the plot on the canvas and uses the smaller half-dimension as the radius. It rotates
     * by heading so that the heading direction points up, and mirrors x when facingCamera is true.
     */
    public ScreenPosition toScreenPosition(Canvas canvas, int heading, boolean facingCamera)
    {
        int h = canvas.getWidth()/2;
        int m = canvas.getHeight()/2;
        int r = Math.min(h, m);

        ScreenPosition pos = new ScreenPosition();
        //convert elevation (in degrees) to distance from the center (in pixels)
        double distance = ((90-this.h)/90)*r;
        //project the azimuth relative to the heading onto the circle
        pos.x = h + (int) (distance*Math.sin(Math.toRadians(this.Az-heading))) * (facingCamera?-1:1);
        // Screen y grows downward, so the negated cosine places an azimuth equal to the heading
        // above the center.
        pos.y = m + (int) (-distance*Math.cos(Math.toRadians(this.Az-heading)));
        return pos;
    }

    /**
     * Unlike the canvas version, the arguments are used directly as the center, and the radius is
     * their minimum; no heading is applied. For example, (200, 150) with h=0 and Az=90 gives r=150
     * and x=350, y=150.
     */
    public ScreenPosition toScreenPosition(int wideness, int height)
    {
        int h = wideness;
        int m = height;
        int r = Math.min(h, m);

        ScreenPosition pos = new ScreenPosition();
        double d = ((90-this.h)/90)*r;
        pos.x = h + (int) (d*Math.sin(Math.toRadians(this.Az)));
        pos.y = m + (int) (-d*Math.cos(Math.toRadians(this.Az)));
        return pos;
    }
}
