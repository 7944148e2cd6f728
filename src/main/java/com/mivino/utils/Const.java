/*
 * Shared values: a mutable Islamic offset starting at zero and a constant month limit of 700.
 */
package com.mivino.utils;

public class Const
{
	static public int	islamic_offset	= 0;
	
	//################################## Const
	public static final int MONTHS_LIMIT = 700;
}
