/*
 * Lets the user adjust how Quran text is shown: font size through a seek bar limited to 10–100,
 * and font face and translation language through two spinners. Each change is previewed on two
 * sample text views. The constructor binds the views and sets the seek bar bounds. onCreate, which
 * runs when the dialog is first shown, loads the saved values into the controls and then attaches
 * the listeners. Size is saved when a drag ends, while font and language are saved as soon as a
 * spinner item is selected. The translation size is kept 5 px below the Quran size.
 */
package UI.dialogs;

import android.app.Dialog;
import android.content.Context;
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

import app.daltara.Language;
import app.core.AppSettings;
import app.core.PrefsHelper;
import app.core.QuranDatabaseHelper;

import ir.beltanor.vasltime.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class FontSizeDialog extends Dialog implements View.OnClickListener {

    AppSettings settings;
    Button closeButton;
    TextView quranTextView, translateTextView;
    DiscreteSeekBar fontSizeSeekBar;
    Spinner fontSpinner, translateSpinner;
    String[] fontNames;
    QuranDatabaseHelper translationLoader;


    public FontSizeDialog(Context context, int fontSize) {
        super(context);
        initial_size = fontSize;
        initViews();
    }


    int initial_size = 0;

    private void initViews() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_font_setting);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        settings = new AppSettings(getContext());
        translationLoader = new QuranDatabaseHelper(getContext()).getInstance();
        fontSpinner = (Spinner) findViewById(R.id.Spinner_font);
        translateSpinner = (Spinner) findViewById(R.id.Spinner_translate);
        fontSizeSeekBar = (DiscreteSeekBar) findViewById(R.id.DiscreteSeekBar);
        fontSizeSeekBar.setMin(10);
        fontSizeSeekBar.setMax(100);
        quranTextView = (TextView) findViewById(R.id.TextView_quran_template);
        translateTextView = (TextView) findViewById(R.id.TextView_translate_template);
        closeButton = (Button) findViewById(R.id.Button_close_font_setting);
        closeButton.setOnClickListener(this);
        fontNames = getContext().getResources().getStringArray(R.array.listFontQuranValues);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Button_close_font_setting:
                dismiss();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //set text size
        int saved_font_size = settings.getFontSize();
        quranTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, saved_font_size);
        // The translation preview uses the saved Quran size minus 5 rather than a separately
        // stored translate size, matching what onStopTrackingTouch writes; a saved size of 30
        // gives 30 px and 25 px.
        translateTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, saved_font_size - 5);
        fontSizeSeekBar.setProgress(saved_font_size);
        fontSizeSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
            }


            // Only previews the size; nothing is stored until the touch ends.
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                quranTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
                translateTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value - 5);
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                //set value to settings
                int seekBarProgress = fontSizeSeekBar.getProgress();
                AppSettings settings = new AppSettings(getContext());
                settings.setFontSize(seekBarProgress);
                settings.setTranslateFontSize(seekBarProgress - 5);
            }
        });
        //load saved font
        String savedFontTxt = settings.getFontFilePath();
        // The saved value is compared as an asset path, so each name is expanded to the same
        // "fonts/<name>.ttf" form first. If none matches, the spinner keeps its default position.
        for (int i = 0; i < fontNames.length; i++) {
            String fontName = "fonts/" + fontNames[i] + ".ttf";
            if (savedFontTxt.equals(fontName)) {
                fontSpinner.setSelection(i);
                break;
            }
        }
        fontSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                Log.i("selected font", "FONT POSITION: " + pos);
                settings.setFontName(fontNames[pos]);
                String font_name = "fonts/" + fontNames[pos] + ".ttf";
                Typeface font = Typeface.createFromAsset(getContext().getAssets(), font_name);
                quranTextView.setTypeface(font);
                translateTextView.setTypeface(font);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });        //set saved translate
        String translateSaved = PrefsHelper.getString2(getContext(), "KEY_TRANSLATE_LANGUAGE", "English");
        // Maps the saved language to a spinner position: Persian is 0, Divehi through Urdu are 2
        // to 8 in the order below, and position 1 takes English and any other value, including the
        // "English" default used when nothing is saved.
        switch (Language.Parse(translateSaved)) {
            case Persian:
                translateSpinner.setSelection(0);
                break;
            case Divehi:
                translateSpinner.setSelection(2);
                break;
            case Hindi:
                translateSpinner.setSelection(3);
                break;
            case Indonesian:
                translateSpinner.setSelection(4);
                break;
            case Malay:
                translateSpinner.setSelection(5);
                break;
            case Pashto:
                translateSpinner.setSelection(6);
                break;
            case Turkish:
                translateSpinner.setSelection(7);
                break;
            case Urdu:
                translateSpinner.setSelection(8);
                break;
            default:
                translateSpinner.setSelection(1);
                break;
        }
        translateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                Log.i("selected font", "FONT POSITION: " + pos);
                // Converts the position back with Language.Parse(pos + 1), so position 0 is parsed
                // as 1 and position 8 as 9. The switch above has to follow the same order for the
                // spinner to show what was saved. The language's value string is then stored, and
                // ayah 1 in that language is loaded into the preview.
                Language language = Language.Parse(pos + 1);
                PrefsHelper.saveString(getContext(), "KEY_TRANSLATE_LANGUAGE", language.getValue());
                String ayahTxt = translationLoader.getAyahText(1, language);
                translateTextView.setText(ayahTxt);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }


}
