/*
 * Button that loads a typeface from the app's font assets when built from XML attributes. If
 * loading fails, it prints the stack trace and keeps the default typeface.
 */
package com.mivino.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class MyButton extends AppCompatButton {

    public MyButton(Context context,final AttributeSet attrs) {
        super(context, attrs);
        loadFont();

    }

    public void loadFont(){
        try {
            Typeface typeface=Typeface.createFromAsset(getContext().getAssets(),"fonts/IRAN_Sans_Light.ttf");
            setTypeface(typeface);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
