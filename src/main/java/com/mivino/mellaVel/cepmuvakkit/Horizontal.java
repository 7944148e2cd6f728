/*
 * Holds a sky position as azimuth and elevation in degrees and projects it onto a screen as a
 * polar plot. The zenith sits at the centre and the horizon lies on a circle whose radius is half
 * the shorter side. One overload rotates by a camera azimuth and can mirror x; the other draws
 * with azimuth 0 at the top.
 */
package com.mivino.mellaVel.cepmuvakkit;

import android.graphics.Canvas;

public class Horizontal
{
	public double h;
	public double Az;

	public Horizontal()
	{
		super();
	}

	public Horizontal(double _Az, double _h)
	{
		super();
		this.h = _h;
		this.Az = _Az;
	}

	/**
	 * @return the h
	 */
	public double getElevation()
	{
		return h;
	}

	/**
	 * @param _h
	 *            the h to set
	 */
	public void setElevation(double _h)
	{
		this.h = _h;
	}

	/**
	 * @return the Az
	 */
	public double getAzimuth()
	{
		return Az;
	}

	/**
	 * @param _Az
	 *            the Az to set
	 */
	public void setAzimuth(double _Az)
	{
		this.Az = _Az;
	}

	/**
	 * Converts horizontal coordinates to screen coordinates.
	 * 
	 * @param bm
	 *            Canvas whose size defines the drawing area
	 */
	public ScreenPosition toScreenPosition(Canvas bm, int cameraAzimuth, boolean cameraAzimuthAxis)
	{
		int halfWidth = bm.getWidth() / 2;
		int halfHeight = bm.getHeight() / 2;
		int halfSmallerSide = Math.min(halfWidth, halfHeight);
		ScreenPosition output = new ScreenPosition();
		// The radius grows linearly as elevation drops: with a 300 px radius, h=90 gives 0, h=45
		// gives 150 and h=0 gives 300, while a negative h lands outside the circle.
		double pointDistance = ((90 - h) / 90) * halfSmallerSide;
		double pointAngle = Math.toRadians(Az - cameraAzimuth);
		// The int cast truncates before the mirror sign is applied. Screen y grows downward, so
		// the negated cosine puts a point at the camera azimuth straight above the centre.
		output.x = (int) (Math.sin(pointAngle) * pointDistance) * (cameraAzimuthAxis ? -1 : 1) + halfWidth;
		output.y = (int) (Math.cos(pointAngle) * -pointDistance) + halfHeight;
		return output;
	}

	public ScreenPosition toScreenPosition(int halfWidth, int halfHeight)
	{
		int halfSmallerSide = Math.min(halfWidth, halfHeight);
		ScreenPosition output = new ScreenPosition();
		double pointDistance = ((90 - h) / 90) * halfSmallerSide;
		double pointAngle = Math.toRadians(Az);
		output.x = (int) (Math.sin(pointAngle) * pointDistance) + halfWidth;
		output.y = (int) (Math.cos(pointAngle) * -pointDistance) + halfHeight;
		return output;
	}
}
