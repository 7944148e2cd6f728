package com.mivino.ui;

import android.content.Context;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;

public class MyCustomAppCompatImageView extends AppCompatImageView
{
	public MyCustomAppCompatImageView(Context context)
	{
		super(context);
	}
	
	public MyCustomAppCompatImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public MyCustomAppCompatImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	/**
	 * Passes the spec of the smaller side to both axes, so width and height are measured alike. A
	 * side whose spec is unspecified has no size, so the other side's spec is used.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
				|| MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
				&& MeasureSpec.getSize(widthMeasureSpec) < MeasureSpec.getSize(heightMeasureSpec))
			super.onMeasure(widthMeasureSpec, widthMeasureSpec);
		else
			super.onMeasure(heightMeasureSpec, heightMeasureSpec);
	}
}
