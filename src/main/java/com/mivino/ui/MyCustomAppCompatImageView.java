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
	 * Compares the packed spec ints, mode bits included, and passes the chosen spec to both axes,
	 * so width and height are measured alike.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		if (widthMeasureSpec < heightMeasureSpec)
			super.onMeasure(widthMeasureSpec, widthMeasureSpec);
		else
			super.onMeasure(heightMeasureSpec, heightMeasureSpec);
	}
}
