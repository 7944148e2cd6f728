package com.mivino.mellaVel.cepmuvakkit;

/**
 * Represents a coordinate on screen.
 * 
 */
public class ScreenPosition
{
	/**
	 * Pixel coordinates in canvas space, where y grows downward.
	 */
	public int x;
	public int y;
}
