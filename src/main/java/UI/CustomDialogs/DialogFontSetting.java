/*
 * Font preview dialog. The constructor binds the views and loads the font names, then onCreate
 * restores the saved size and font from AppSettings and wires up the controls. Slider changes
 * resize the preview text live but are saved only when the user releases the slider. A spinner
 * choice saves the font name and applies that asset typeface to the preview at once.
 */
package UI.CustomDialogs;

import app.core.AppSettings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import ir.beltanor.vasltime.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class DialogFontSetting extends Dialog implements View.OnClickListener {

    Spinner spinner;
    DiscreteSeekBar discreteSeekBar;
    TextView textView;
    int width = 0;
    AppSettings manager;
    String[] fonts;
    Button button;

    public DialogFontSetting(Context context) {
        super(context);
        init();
    }

    public DialogFontSetting(Context context, int width) {
        super(context);
        this.width = width;
        init();
    }

    protected DialogFontSetting(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_font_setting);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        manager = new AppSettings(getContext());

        spinner = (Spinner) findViewById(R.id.Spinner_font);
        discreteSeekBar = (DiscreteSeekBar) findViewById(R.id.DiscreteSeekBar);
        // Sizes are limited to 5 through 100 and are applied in pixels, not in scaled units.
        discreteSeekBar.setMin(5);
        discreteSeekBar.setMax(100);
        textView = (TextView) findViewById(R.id.TextView_quran_template);

        button = (Button) findViewById(R.id.Button_close_font_setting);
        button.setOnClickListener(this);

        fonts = getContext().getResources().getStringArray(R.array.listFontQuranValues);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int fontSize = manager.getFontSize();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        // Progress is restored before the listener is attached, so this restore does not reach the
        // handler.
        discreteSeekBar.setProgress(fontSize);

        discreteSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                // Reads the slider when tracking ends, so the intermediate values seen in
                // onProgressChanged are never saved.
                int fontSize = discreteSeekBar.getProgress();
                new AppSettings(getContext()).setFontSize(fontSize);
            }
        });

        String writtenFontName = manager.getFontFilePath();

        // The stored setting is a path, so each name is wrapped as fonts/NAME.ttf before
        // comparing; a name X matches fonts/X.ttf. With no match, the spinner keeps its default
        // selection.
        for (int i = 0; i < fonts.length; i++) {
            if (writtenFontName.equals("fonts/" + fonts[i] + ".ttf")) {
                spinner.setSelection(i);
                break;
            }
        }

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.i("selected font", "FONT POSITION: " + i);
                // Position i indexes fonts, so the spinner's items must follow the same order as
                // the listFontQuranValues array.
                String fontName = "fonts/" + fonts[i] + ".ttf";
                // Stores the bare name, while the lookup above reads the full path back through
                // getFontFilePath.
                manager.setFontName(fonts[i]);
                Typeface face = Typeface.createFromAsset(getContext().getAssets(), fontName);
                textView.setTypeface(face);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.Button_close_font_setting){
            dismiss();
        }
    }
}
