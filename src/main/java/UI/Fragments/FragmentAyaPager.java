/*
 * Builds one Quran page from database rows and resizes its text when the page becomes visible. For
 * an index above 0, onCreateView inflates the page layout, loads that page's ayahs and groups
 * consecutive ayahs into text blocks split at each sura start, with a header view placed before
 * each new sura. An index of 0 or a missing index shows a separate first-page layout with no ayah
 * views. setMenuVisibility reapplies the stored font size to the text blocks.
 */
package UI.Fragments;

import Tools.PersianText;

import UI.MyTextViewPagerItem;

import app.core.AppSettings;
import app.core.QuranDatabaseHelper;
import app.data.UserProfile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import ir.beltanor.vasltime.R;

import java.util.ArrayList;

public class FragmentAyaPager extends Fragment {


    int pageIndex = 0;
    LinearLayout linearLayout_ayah;
    LinearLayout linearLayout_main_container;
    ScrollView scrollView;
    TextView textView_page_number;
    String tag = "FragmentAyaPager, mth: ";
    Context context;

    public FragmentAyaPager() {
    }

    /**
     * setNewTextSize reads the font size through this field, or through getContext() when it is null.
     */
    @SuppressLint("ValidFragment")
    public FragmentAyaPager(Context context) {
        this.context = context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle b = getArguments();
        // A missing "index" key gives 0, which leads to the first-page layout.
        int index = b.getInt("index", 0);
        View view;
        if (index > 0) {
            view = inflater.inflate(R.layout.fragment_aya_pager, container, false);
            initViews(view);
            setPageText(index);
            setPageOptions(index);
            // pageIndex is only used in the font-size log line.
            pageIndex = index;
            view.setTag(index);
        } else {
            Log.i(tag, "bundle is empty or this is the first page");
            view = inflater.inflate(R.layout.fragment_aya_pager_first_page, container, false);
        }

        return view;
    }


    private void initViews(View view) {
        scrollView = (ScrollView) view.findViewById(R.id.ScrollView_aya);
        linearLayout_ayah = (LinearLayout) view.findViewById(R.id.LinearLayout_ayah_container);
        linearLayout_main_container = (LinearLayout) view.findViewById(R.id.LinearLayout_main_container);
        textView_page_number = (TextView) view.findViewById(R.id.textView_page_number);
    }

    private void setPageText(int pageNumber) {
        try {
            // Any exception while loading is printed, and the page is left without ayah text.
            ArrayList<UserProfile> ayahHolders = new QuranDatabaseHelper(getContext()).open().getPageAyahs(pageNumber);
            addSurePartsIntoView(ayahHolders);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addSurePartsIntoView(ArrayList<UserProfile> list) {


        // Clearing first keeps a rebuilt page from stacking a second copy of its content.
        linearLayout_ayah.removeAllViews();
        LinearLayout linearLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(params);

        String text = "";
        // The value -1 means no ayah has been read yet, so a sura starting on the first row does
        // not emit an empty text block before its header.
        int lastAyahId = -1;
        int lastSuraId = -1;
        for (int i = 0; i < list.size(); i++) {

            // A getEmail() value of 1 marks a sura start. The text gathered so far is emitted as
            // one block tagged with the previous sura's getName() id, then the header is added and
            // the text is reset.
            if (Integer.valueOf(list.get(i).getEmail()) == 1) {
                if (lastAyahId != -1) {
                    MyTextViewPagerItem tv = new MyTextViewPagerItem(getContext());

                    tv.setTextWithMode(text, true);
                    tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    tv.setMovementMethod(new ScrollingMovementMethod());
                    tv.setTag(lastSuraId);
                    linearLayout.addView(tv);

                }

                View viewHeaderSure = LayoutInflater.from(getContext()).inflate(R.layout.pager_start_ayah_header, null, false);
                // The besmellah line is hidden for getName() values 1 and 9.
                if (Integer.valueOf(list.get(i).getName()) == 1 || Integer.valueOf(list.get(i).getName()) == 9)
                    ((TextView) viewHeaderSure.findViewById(R.id.TextView_besmellah)).setVisibility(View.GONE);

                TextView textViewName = (TextView) viewHeaderSure.findViewById(R.id.TextView_ayah_name);
                TextView textViewAyahJuz = (TextView) viewHeaderSure.findViewById(R.id.TextView_sure_juz);
                TextView textViewAyahHezb = (TextView) viewHeaderSure.findViewById(R.id.TextView_sure_hizb);

                textViewName.setText(list.get(i).getMobile());
                textViewAyahJuz.setText(" جز " + PersianText.toPersianDigitChars(list.get(i).getAge() + ""));
                textViewAyahHezb.setText(" حذب " + PersianText.toPersianDigitChars(list.get(i).getLevel() + ""));

                linearLayout.addView(viewHeaderSure);
                text = "";

            }
            String ayahNum = PersianText.toPersianDigits(list.get(i).getEmail());
            // Each row appends its getLastName() text followed by its converted getEmail() number
            // in braces. For example, text "A" and number "2" append "A {" + toPersianDigits("2")
            // + "} ".
            text += list.get(i).getLastName() + " {" + ayahNum + "} ";
            lastAyahId = Integer.valueOf(list.get(i).getEmail());
            lastSuraId = Integer.valueOf(list.get(i).getName());

        }
        // The last block is always added, even for an empty list, where it holds "" and the tag
        // -1.
        MyTextViewPagerItem myTextViewPagerAyah = new MyTextViewPagerItem(getContext());
        myTextViewPagerAyah.setTextWithMode(text, true);
        myTextViewPagerAyah.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        myTextViewPagerAyah.setMovementMethod(new ScrollingMovementMethod());
        myTextViewPagerAyah.setTag(lastSuraId);
        linearLayout.addView(myTextViewPagerAyah);

        linearLayout_ayah.addView(linearLayout);
    }

    private void setPageOptions(int pageNumber) {
        textView_page_number.setText(PersianText.toPersianDigitChars(String.valueOf(pageNumber)));
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // The text size is refreshed only when the page is shown, not when it is hidden.
        if (menuVisible) {
            setNewTextSize();

        }
    }

    private void setNewTextSize() {
        // The stored size is applied in pixels, not in sp.
        AppSettings pm = new AppSettings(context != null ? context : getContext());
        int size = pm.getFontSize();
        Log.i(tag, pageIndex + " ************ " + size);

        // The layout is still null for the first page and before onCreateView. Only child 0 is
        // walked because addSurePartsIntoView adds a single vertical container there, and headers
        // are skipped by the type check.
        if (linearLayout_ayah != null) {
            LinearLayout linearLayout = (LinearLayout) linearLayout_ayah.getChildAt(0);
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                View view = linearLayout.getChildAt(i);
                if (view instanceof MyTextViewPagerItem) {
                    ((MyTextViewPagerItem) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

                }
            }
        }
    }

}
