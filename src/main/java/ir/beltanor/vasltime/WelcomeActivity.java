/*
 * Runs a six-page first-launch setup: a swipeable pager of slides that let the user choose the
 * Quran and translation fonts, the two font sizes, the prayers for the daltara alarm, and one of
 * two options saved under a religion preference key. The titles, backgrounds and layouts arrays
 * are all read at the same page index, so the pager, the header image and the titles stay in step.
 * The page listener and the Next and Previous buttons move through the pages. Each slide's
 * controls are wired when the adapter builds its view, and they write through AppSettings or
 * PrefsHelper as the user changes them. Pressing Next on the last page opens MainActivity and
 * closes this screen.
 */
package ir.beltanor.vasltime;

import UI.MyTextViewGlobal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import baseClass.BaseActivity;

import app.core.AppSettings;
import app.core.PrefsHelper;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class WelcomeActivity extends BaseActivity {
    private static java.lang.String TAG = "WelcomeActivity";
    private ViewPager viewPager;
    private SlidesAdapter adapter;
    private LinearLayout layoutDots;
    private TextView dots[];
    private Button prevButton,nextButton;
    private  AppSettings settings;
    private TextView headerTitle;
    private TextSwitcher textSwitcher;
    private AppCompatImageView headerImage;
    /**
     * Slide titles by page index. This array, backgrounds and layouts must all keep the same
     * length and order, because the listener, updateTitles and the adapter each read them with the
     * same position.
     */
    private int titles[] = {
            R.string.title_intro_font_arabic,
            R.string.title_intro_font_farsi,
            R.string.title_intro_font_size_arabic,
            R.string.title_intro_font_size_farsi,
            R.string.title_intro_choose_daltara,
            R.string.title_setting_choose_mazhab
    };
    private int backgrounds[] = {
            R.drawable.background_intro_1,
            R.drawable.background_intro_2,
            R.drawable.background_intro_3,
            R.drawable.background_intro_4,
            R.drawable.background_intro_5,
            R.drawable.background_intro_6
    };

    private int layouts[] = {
            R.layout.welcome_slide1,
            R.layout.welcome_slide2,
            R.layout.welcome_slide3,
            R.layout.welcome_slide4,
            R.layout.welcome_slide5,
            R.layout.welcome_slide6,
    };

    /**
     * Keeps the header image, the dots, the titles and the button states in step with the pager as
     * the user swipes or taps.
     */
    ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the page at the left edge while scrolling, and this callback repeats during a
            // drag. The header is reset and the float animation restarted on every call, and the
            // image shows the next page's background only once that page reaches the left edge.
            animateHeaderImage(headerImage, backgrounds[position]);
        }

        @Override
        public void onPageSelected(int position) {
            // Rebuilds the dots and swaps the titles for the page that has just become current.
            updateDots(position);
            updateTitles(position);
            // Picks the button state by page. On the last page (index 5 of 6) Next reads as the
            // start label and Previous is hidden; on page 0 Previous is hidden as well; on any
            // other page both buttons show.
            if (position == layouts.length - 1) {
                nextButton.setText(getString(R.string.titile_start));
                prevButton.setVisibility(View.GONE);
            }else if (position == 0){
                nextButton.setText(getString(R.string.title_next));
                prevButton.setVisibility(View.GONE);
            }else {
                nextButton.setText(getString(R.string.title_next));
                prevButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }
    /**
     * The layout views are looked up right after the base class has run, and the settings object
     * made here is shared by the font slides.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = new AppSettings(this);
            viewPager = findViewById(R.id.view_pager);
        headerImage = findViewById(R.id.ImageView_intro_header);
        layoutDots = findViewById(R.id.layoutDots);
        headerTitle = findViewById(R.id.intro_header_title);
        prevButton = findViewById(R.id.btn_prv);
        nextButton = findViewById(R.id.btn_next);
        textSwitcher = findViewById(R.id.textSwitcher);
        // A TextSwitcher holds two child views and calls this factory to make them. It must be set
        // before the first setText call, which updateTitles makes below.
        textSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                MyTextViewGlobal myTextView = new MyTextViewGlobal(WelcomeActivity.this);
                myTextView.setTextSize(15);
                myTextView.setGravity(Gravity.CENTER);
                return myTextView;
            }
        });
        //Declare the in and out animations and initialize them

        Animation in = AnimationUtils.loadAnimation(this,R.anim.push_up_in);
        // Incoming text pushes up into view while the outgoing text pushes up and away.
        Animation out = AnimationUtils.loadAnimation(this,R.anim.push_up_out);

        //set the animation type to textSwitcher
        textSwitcher.setInAnimation(in);
        textSwitcher.setOutAnimation(out);






        // Draws the dots and titles for page 0 by hand, because these calls do not go through the
        // page listener.
        updateDots(0);
        updateTitles(0);
        makeStatusBarTransparent();

        // The listener is added after the adapter is set, so from here on each page change reaches
        // onPageSelected.
        adapter = new SlidesAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageListener);
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the page before the current one; on page 0 that gives -1, and the tap
                // does nothing.
                int i = getRelativePage(-1);
                if (i > -1)
                    viewPager.setCurrentItem(i);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last page, index 5, this gives 6, which is not below layouts.length, so
                // MainActivity is opened instead of turning the page.
                int i = getRelativePage(+1);
                if (i < layouts.length) {
                    viewPager.setCurrentItem(i);
                } else {
                    launchMainActivity();
                }
            }
        });

    // The first-launch flag is cleared as soon as this activity is created, before any slide has
    // been seen or finished.
    PrefsHelper.saveBoolean(this,"isFirstTimeLunch", false);


    }

    /**
     * finish() takes this activity off the back stack, so pressing Back in MainActivity does not
     * return to the slides.
     */
    private void launchMainActivity(){
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
    /**
     * Builds one view per slide from layouts and wires that slide's controls by position. The
     * pager may drop and rebuild off-screen pages, and each rebuild reads the saved values again
     * and attaches fresh listeners.
     */
    public class SlidesAdapter extends PagerAdapter {

        private LayoutInflater inflater;
        @Override
        public int getCount() {
            return layouts.length;
        }
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // The inflater is fetched again on every call, and the page is inflated without
            // attaching it, so that addView below attaches it once.
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(layouts[position], container, false);
            CheckBox fontNeyrizi, fontNazanin, fontTahrir;
            switch (position)
            {
                case 0:{
                    final TextView fontNeyriziExample, fontNazaninExample, fontTahrirExample;
                    fontNeyriziExample = (TextView) view.findViewById(R.id.TextView_intro1_font_neyrizi);
                    fontNazaninExample = (TextView) view.findViewById(R.id.TextView_intro1_font_nazanin);
                    fontTahrirExample = (TextView) view.findViewById(R.id.TextView_intro1_font_tahrir);
                    fontNeyriziExample.setTextSize(18f);
                    fontNazaninExample.setTextSize(18f);
                    fontTahrirExample.setTextSize(18f);

                    // Shows each sample line in the typeface it stands for, so the user can
                    // compare them before ticking a box.
                    applyQuranFonts(fontNeyriziExample,fontNazaninExample,fontTahrirExample);

                    fontNeyrizi = (CheckBox) view.findViewById(R.id.CheckBox_intoro1_font_neyrizi);
                    fontNazanin = (CheckBox) view.findViewById(R.id.CheckBox_intoro1_font_nazanin);
                    fontTahrir = (CheckBox) view.findViewById(R.id.CheckBox_intoro1_font_tahrir);
                    // Ticks the box that matches the saved font and makes the three boxes act as a
                    // single choice.
                    setupQuranFontBoxes(fontNeyrizi,fontNazanin,fontTahrir);
                }
                    break;
                case 1:
                {
                    final TextView fontYekanExample, fontSultanExample, fontIrsansExample;
                    fontYekanExample = (TextView) view.findViewById(R.id.TextView_intro2_font_yekan);
                    fontSultanExample = (TextView) view.findViewById(R.id.TextView_intro2_font_sultan);
                    fontIrsansExample = (TextView) view.findViewById(R.id.TextView_intro2_font_irans);
                    fontYekanExample.setTextSize(18f);
                    fontSultanExample.setTextSize(18f);
                    fontIrsansExample.setTextSize(18f);

                    applyTranslationFonts(fontYekanExample,fontSultanExample,fontIrsansExample);

                    CheckBox fontYekan, fontSultan, fontIrsans;
                    fontYekan = (CheckBox) view.findViewById(R.id.CheckBox_intoro2_font_yekan);
                    fontSultan = (CheckBox) view.findViewById(R.id.CheckBox_intoro2_font_sultan);
                    fontIrsans = (CheckBox) view.findViewById(R.id.CheckBox_intoro2_font_irans);
                    setupTranslationFontBoxes(fontYekan, fontSultan,fontIrsans);

                }
                    break;
                case 2:
                {
                    final TextView arabicExample;
                    arabicExample = (TextView) view.findViewById(R.id.TextView_intoro3_dinamic);

                    final DiscreteSeekBar discreteSeekBar = view.findViewById(R.id.DiscreteSeekBarIntroArabic);

                    // The seek bar runs from 5 to 100. Both its starting position and the preview
                    // use the saved size.
                    discreteSeekBar.setMin(5);
                    discreteSeekBar.setMax(100);
                    //Getting Font Size and setting font size and seek bar state with saved size
                    int size = settings.getFontSize();
                    // The size is read as pixels, not scaled units, and the seek bar's value uses
                    // the same unit.
                    arabicExample.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                    discreteSeekBar.setProgress(size);
                    discreteSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                        @Override
                        public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                            // Every progress change only updates the preview size in pixels,
                            // within the 5 to 100 range set above. The size is written to the
                            // settings only in onStopTrackingTouch(), below.
                            arabicExample.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
                        }

                        @Override
                        public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                        }
                        @Override
                        public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                            // A new AppSettings is made for the write instead of using the shared
                            // settings field; either way the value goes to the same Arabic font
                            // size setting.
                            int size = discreteSeekBar.getProgress();
                            AppSettings sett = new AppSettings(WelcomeActivity.this);
                            sett.setFontSize(size);
                        }

                    });

                }

                    break;

                // Mirrors slide 2 for the translation text: the same 5 to 100 range and pixel
                // preview, but it reads and writes the translation font size.
                case 3:{
                    final TextView farsiExample;
                    farsiExample = (TextView)view.findViewById(R.id.TextView_intoro4_dinamic);

                    final DiscreteSeekBar discreteSeekBar = (DiscreteSeekBar) view.findViewById(R.id.DiscreteSeekBarIntroFarsi);

                    discreteSeekBar.setMin(5);
                    discreteSeekBar.setMax(100);
                    //Getting Font Size and setting font size and seek bar state with saved size
                    int size = settings.getTranslateFontSize();
                    farsiExample.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                    discreteSeekBar.setProgress(size);
                    discreteSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                        @Override
                        public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                            farsiExample.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
                        }

                        @Override
                        public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                        }
                        @Override
                        public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                            // Saved only when the drag ends; each progress change during the drag
                            // only resizes the preview.
                            int size = discreteSeekBar.getProgress();
                            AppSettings sett = new AppSettings(WelcomeActivity.this);
                            sett.setTranslateFontSize(size);
                        }

                    });
                }
                    break;
                case 4:{

                    CheckBox fajer, dhoher, asr, maghrib, isha;
                    fajer = (CheckBox) view.findViewById(R.id.CheckBox_fajr);
                    dhoher = (CheckBox) view.findViewById(R.id.CheckBox_dhuhr);
                    asr = (CheckBox) view.findViewById(R.id.CheckBox_asr);
                    maghrib = (CheckBox) view.findViewById(R.id.CheckBox_maghrib);
                    isha = (CheckBox) view.findViewById(R.id.CheckBox_isha);

                    // Runs once before any listener is attached, so just building this slide
                    // writes the boxes' starting states from the layout to the alarm setting.
                    saveDaltaraPrayers( fajer, dhoher, asr, maghrib, isha);

                    // Each of the five listeners rebuilds the whole list from all five boxes,
                    // whichever box changed.
                    fajer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            saveDaltaraPrayers( fajer, dhoher, asr, maghrib, isha);
                        }
                    });
                    dhoher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            saveDaltaraPrayers( fajer, dhoher, asr, maghrib, isha);

                        }
                    });
                    asr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            saveDaltaraPrayers( fajer, dhoher, asr, maghrib, isha);

                        }
                    });
                    maghrib.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            saveDaltaraPrayers( fajer, dhoher, asr, maghrib, isha);
                        }
                    });
                    isha.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            saveDaltaraPrayers( fajer, dhoher, asr, maghrib, isha);

                        }
                    });

                }
                    break;
                case 5:
                {
                    CheckBox shia, sonni;
                    shia = (CheckBox) view.findViewById(R.id.CheckBox_shia);
                    sonni = (CheckBox) view.findViewById(R.id.CheckBox_sonni);
                    // The two boxes act as a single choice. Ticking one saves "0" or "1" and
                    // unticks the other, whose listener then gets false and saves nothing.
                    // Unticking a box saves nothing, and the saved choice is not read back when
                    // the slide is built.
                    shia.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            if (isChecked) {
                                PrefsHelper.saveString(WelcomeActivity.this, "PREF_CHOOSE_RELIGION", "0");
                                sonni.setChecked(false);
                            }
                        }
                    });
                    sonni.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            if (isChecked) {
                                PrefsHelper.saveString(WelcomeActivity.this, "PREF_CHOOSE_RELIGION", "1");
                                shia.setChecked(false);
                            }
                        }
                    });
                }
                    break;
            }
            // The inflated view is both the page and the key that the pager keeps for it, which is
            // why isViewFromObject compares by identity.
            container.addView(view);
            return view;
        }

         @Override
        public void destroyItem(@androidx.annotation.NonNull ViewGroup container, int position, @androidx.annotation.NonNull Object object) {
            // The key given back is the page view itself, so removing it undoes the addView in
            // instantiateItem.
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public boolean isViewFromObject(@androidx.annotation.NonNull View view, @androidx.annotation.NonNull Object o) {
            return view == o;
        }
    }


    /**
     * Restores the Quran font choice and keeps the three boxes exclusive. The saved checks are set
     * before any listener is attached, so restoring them writes nothing back to settings.
     */
    private void setupQuranFontBoxes(final CheckBox fontNeyrizi, final CheckBox fontNazanin, final CheckBox fontTahrir){

        // The array needs at least three entries, one for each box, in box order.
        final String fontValues[] = getResources().getStringArray(R.array.listFontQuranValues);
        //Getting Current pref value
        String oldValue = settings.getFontFilePath();
        // The setting holds a full asset path, so each bare value is wrapped as fonts/<value>.ttf
        // before comparing. If no value matches, every box keeps the state it has in the layout.
        if (oldValue.equals("fonts/"+fontValues[0]+".ttf")){
            fontNeyrizi.setChecked(true);
            fontNazanin.setChecked(false);
            fontTahrir.setChecked(false);


        }else if (oldValue.equals("fonts/"+fontValues[1]+".ttf")){
            fontNazanin.setChecked(true);
            fontNeyrizi.setChecked(false);
            fontTahrir.setChecked(false);


        }else if (oldValue.equals("fonts/"+fontValues[2]+".ttf")){
            fontTahrir.setChecked(true);
            fontNazanin.setChecked(false);
            fontNeyrizi.setChecked(false);


        }

        // Checking one box unticks the other two, whose listeners then get false and do nothing,
        // and saves the bare value for its index. For example, ticking the second box saves
        // fontValues[1]. Unticking the only ticked box leaves the saved font as it was.
        fontNeyrizi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    fontNazanin.setChecked(false);
                    fontTahrir.setChecked(false);

                    settings.setFontName(fontValues[0]);
                }
            }
        });

        fontNazanin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    fontNeyrizi.setChecked(false);
                    fontTahrir.setChecked(false);
                    settings.setFontName(fontValues[1]);
                }

            }
        });

        fontTahrir.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    fontNeyrizi.setChecked(false);
                    fontNazanin.setChecked(false);
                    settings.setFontName(fontValues[2]);
                }
            }
        });
    }

    /**
     * Does the same as setupQuranFontBoxes for the translation font, with its own array and
     * setting.
     */
    private void setupTranslationFontBoxes(final CheckBox fontYekan, final CheckBox fontSultan, final CheckBox fontIrsans){

        // The saved translation font is a bare name, compared with the values as they are. The
        // array needs at least three entries.
        final String fontValues[] = getResources().getStringArray(R.array.listFontQuranTranslateValues);
        //Getting Current pref value
        String oldVlalue = settings.getTranslateFontName();
        if (oldVlalue.equals(fontValues[0])){
            fontYekan.setChecked(true);
            fontSultan.setChecked(false);
            fontIrsans.setChecked(false);

        }else if (oldVlalue.equals(fontValues[1])){
            fontSultan.setChecked(true);
            fontYekan.setChecked(false);
            fontIrsans.setChecked(false);

        }else if (oldVlalue.equals(fontValues[2])){

            fontIrsans.setChecked(true);
            fontYekan.setChecked(false);
            fontSultan.setChecked(false);

        }

        // Same single-choice pattern as the Quran boxes: only a box turning checked saves its
        // value, here through setTranslateFontName.
        fontYekan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    fontSultan.setChecked(false);
                    fontIrsans.setChecked(false);
                    settings.setTranslateFontName(fontValues[0]);
                }
            }
        });

        fontSultan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    fontYekan.setChecked(false);
                    fontIrsans.setChecked(false);
                    settings.setTranslateFontName(fontValues[1]);
                }

            }
        });

        fontIrsans.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    fontYekan.setChecked(false);
                    fontSultan.setChecked(false);
                    settings.setTranslateFontName(fontValues[2]);
                }
            }
        });
    }


    /**
     * Stores the checked prayers as one comma-separated string of keys, in the order of the
     * prayerTimeKeys array.
     */
    private void saveDaltaraPrayers(CheckBox fajer, CheckBox dhoher, CheckBox asr, CheckBox maghrib, CheckBox isha){
        AppSettings aSetting = new AppSettings(this);
        String prayerIds[] = getResources().getStringArray(R.array.prayerTimeKeys);
        // The flag array is sized from the resource, so the array needs at least five keys. Any
        // extra keys stay false and are never written.
        boolean prayerCheck[] = new boolean[prayerIds.length];
        prayerCheck[0] = fajer.isChecked();
        prayerCheck[1] = dhoher.isChecked();
        prayerCheck[2] = asr.isChecked();
        prayerCheck[3] = maghrib.isChecked();
        prayerCheck[4] = isha.isChecked();

        String result = "";
        // Joins the keys of the checked boxes. With the first and third boxes checked the result
        // is prayerIds[0] + "," + prayerIds[2], and with none checked it is an empty string.
        for (int i = 0 ; i < prayerCheck.length; i++){
            if (prayerCheck[i]){
                if (result.equals(""))result+= prayerIds[i];
                else result+=","+ prayerIds[i];
            }
        }

        Log.i("daltara alarms", "times: " + result);
        // The whole string replaces the stored value each time, so unticking a box removes its
        // key.
        aSetting.setDaltaraAlarm(result);


    }

    /**
     * Loads each typeface from the app's assets on every call and applies it to the matching
     * sample line. The asset paths must exist, or Typeface.createFromAsset fails.
     */
    private void applyQuranFonts(TextView fontNeyrizi, TextView fontNazanin, TextView fontTahrir){
        Typeface typefaceNeytizi = Typeface.createFromAsset(getAssets(), "fonts/Neirizi.ttf");
        Typeface typefaceNazanin = Typeface.createFromAsset(getAssets(), "fonts/Nazanin.ttf");
        Typeface typefaceTahrir = Typeface.createFromAsset(getAssets(), "fonts/Tahrir.ttf");
        fontNeyrizi.setTypeface(typefaceNeytizi);
        fontNazanin.setTypeface(typefaceNazanin);
        fontTahrir.setTypeface(typefaceTahrir);
    }
    /**
     * Same as applyQuranFonts, for the three translation font samples.
     */
    private void applyTranslationFonts(TextView fontYekan, TextView fontSultan, TextView fontIrsans){
        Typeface typefaceYekan = Typeface.createFromAsset(getAssets(), "fonts/Yekan.ttf");
        Typeface typefaceSultan = Typeface.createFromAsset(getAssets(), "fonts/Sultan.ttf");
        Typeface typefaceIrsans = Typeface.createFromAsset(getAssets(), "fonts/Irsans.ttf");

        fontYekan.setTypeface(typefaceYekan);
        fontSultan.setTypeface(typefaceSultan);
        fontIrsans.setTypeface(typefaceIrsans);

    }

    /**
     * Throws away all the dots and draws one bullet per slide, coloured with colorBottom, then
     * marks the current slide with colorAccent. For example, on page 2 the third bullet is the
     * accent colour.
     */
    private void updateDots(int currentSlide) {
        dots = new TextView[layouts.length];

        int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);

        // Clears the old dots first; without this, each page change would add another full row of
        // six.
        layoutDots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(ContextCompat.getColor(this,R.color.colorBottom));
            layoutDots.addView(dots[i]);
        }

        // currentSlide must be between 0 and layouts.length - 1. The guard only skips the
        // highlight when there are no slides.
        if (dots.length > 0)
            dots[currentSlide].setTextColor(ContextCompat.getColor(this,R.color.colorAccent));
    }
    /**
     * Sets the same title on both the plain header and the animated switcher. pos indexes titles,
     * so it must be a valid page index.
     */
    private void updateTitles(int pos){
        headerTitle.setText(getString(titles[pos]));
        textSwitcher.setText(getString(titles[pos]));
    }
    /**
     * Adds an offset to the pager's current page without bounds checks; the two button handlers
     * check the range.
     */
    private int getRelativePage(int position){
        return viewPager.getCurrentItem() + position;
    }
    /**
     * The status bar colour can only be set from Lollipop on; on older versions the status bar is
     * left as it is.
     */
    private void makeStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //make full transparentStatusBar
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Setting the status bar colour only takes effect because the flag added above lets
            // the window draw the system bar backgrounds.
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
    /**
     * Called on every scroll callback. It swaps the image right away and restarts the floating
     * animation each time.
     */
    public void animateHeaderImage(final AppCompatImageView headerImage, final int resId) {
        Animation animFadeOut = AnimationUtils.loadAnimation(WelcomeActivity.this, R.anim.fade_out);
        Animation floatAnimation = AnimationUtils.loadAnimation(WelcomeActivity.this,R.anim.floating);

        // The image is set before the animation starts, so the new background is what floats.
        headerImage.setImageResource(resId);
        headerImage.startAnimation(floatAnimation);

    }
}
