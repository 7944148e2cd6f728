/*
 * Text view that applies the IRAN_Sans_Light font from the app assets when built; every
 * constructor stores the context and then calls init.
 */
package com.mivino.ui;

import android.content.Context;
import android.graphics.Typeface;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MyTextViewGlobalFarsi extends AppCompatTextView
{
	Context context;
	
	public MyTextViewGlobalFarsi(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}
	
	public MyTextViewGlobalFarsi(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		init();
	}
	
	public MyTextViewGlobalFarsi(Context context)
	{
		super(context);
		this.context = context;
		init();
	}
	
	public void init()
	{
		try
		{
			// createFromAsset throws if the asset is missing or unreadable; the exception is
			// printed and the view keeps its default typeface.
			Typeface customFont = Typeface.createFromAsset(context.getAssets(), "fonts/IRAN_Sans_Light.ttf");
			if (customFont != null)
				setTypeface(customFont);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
