/*
 * Builds one page of a paged text reader. onCreateView reads the "index" argument: an index above
 * 0 inflates the page layout, binds its views, loads that page's rows from QuranDatabaseHelper and
 * renders them, and shows the index in Persian digits; index 0 or a missing key inflates a
 * separate first-page layout and does none of this. Rendering puts a single vertical LinearLayout
 * into ayahContainer, holding text views split by sura header views. When menu visibility turns
 * on, updateTextSize walks that layout again and applies the font size from AppSettings.
 */
package UI.Fragments;

import UI.MyTextViewPagerItem;

import Tools.PersianText;

import app.core.AppSettings;
import app.core.QuranDatabaseHelper;
import app.data.UserProfile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ir.beltanor.vasltime.R;

import java.util.ArrayList;

public class AyaPagerFragment extends Fragment {

    ScrollView scrollView;
    LinearLayout ayahContainer;
    LinearLayout mainContainer;
    TextView pageNumberText;
    /**
     * Log tag; pageIndex below is read only by the log line in updateTextSize.
     */
    String TAG = "FragmentAyaPager, mth: ";
    int pageIndex = 0;
    Context context;

    // Empty constructor is required for fragment subclasses
    public AyaPagerFragment() {
    }

    /**
     * Only this constructor sets the context that updateTextSize passes to AppSettings; a page that
     * the system restores through the empty constructor uses its own context.
     */
    @SuppressLint("ValidFragment")
    public AyaPagerFragment(Context context) {
        this.context = context;
    }

    /**
     * On the first page ayahContainer was never bound and stays null, so nothing is resized.
     * Otherwise child 0 is the one layout renderAyahs added. Only MyTextViewPagerItem children are
     * resized, so header views keep their layout sizes. The size is applied in pixels, not sp.
     */
    private void updateTextSize() {

        int textSize = new AppSettings(context != null ? context : getContext()).getFontSize();

        Log.i(TAG, pageIndex + " ************ " + textSize);

        if (ayahContainer != null) {
            LinearLayout linearLayout = (LinearLayout) ayahContainer.getChildAt(0);
            for (int i = 0; i < linearLayout.getChildCount(); i++) {

                View view = linearLayout.getChildAt(i);
                if (view instanceof MyTextViewPagerItem)
                    ((MyTextViewPagerItem) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }

    }

    /**
     * Any exception from the query or from renderAyahs is only printed, which can leave the page
     * empty or partly filled.
     */
    private void loadAyahs(int index) {

        try {
            ArrayList<UserProfile> list = new QuranDatabaseHelper(getContext()).getInstance().getPageAyahs(index);
            renderAyahs(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before loadAyahs and showPageNumber, which write into ayahContainer and
     * pageNumberText.
     */
    private void bindViews(View inflatedView) {

        scrollView = (ScrollView) inflatedView.findViewById(R.id.ScrollView_aya);
        ayahContainer = (LinearLayout) inflatedView.findViewById(R.id.LinearLayout_ayah_container);
        mainContainer = (LinearLayout) inflatedView.findViewById(R.id.LinearLayout_main_container);
        pageNumberText = inflatedView.findViewById(R.id.textView_page_number);
    }

    /**
     * Consecutive rows are joined into one text view until a row whose getEmail value is 1 starts
     * a new sura. Example: rows with getEmail 5 and 6 of getName 2, then 1 and 2 of getName 3.
     * This gives one text view tagged 2 holding the first two rows, then a header, then a text
     * view tagged 3 holding the last two.
     */
    private void renderAyahs(ArrayList<UserProfile> ayahsList) {

        // Clears any earlier render so calling this again does not stack pages.
        ayahContainer.removeAllViews();
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        String textToShow = "";

        // Stays -1 if the list is empty, so an empty page still gets one empty text view tagged
        // -1.
        int lastSowreId = -1; // used as the tag of the text view holding the collected ayahs
        int lastAyahId = -1;
        for (int i = 0; i < ayahsList.size(); i++) {

            if (Integer.valueOf(ayahsList.get(i).getEmail()) == 1) { // first ayah of a sura, show the sura header

                // lastAyahId is still -1 when the page opens on a sura start, so no empty text
                // view is added above the first header.
                if (lastAyahId != -1) { // flush the text collected so far on this page

                    MyTextViewPagerItem textView = new MyTextViewPagerItem(getContext());
                    textView.setTextWithMode(textToShow, true);
                    textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView.setMovementMethod(new ScrollingMovementMethod());
                    textView.setTag(lastSowreId);
                    linearLayout.addView(textView);
                }

                // header with the sura name, juz and hizb
                LayoutInflater layoutInflater = LayoutInflater.from(getContext());

                View headerView = layoutInflater.inflate(R.layout.pager_start_ayah_header,null,false);

                // Rows whose getName value is 1 or 9 get a header with TextView_besmellah removed.
                if (Integer.valueOf(ayahsList.get(i).getName()) == 1 || Integer.valueOf(ayahsList.get(i).getName()) == 9) {
                    headerView.findViewById(R.id.TextView_besmellah).setVisibility(View.GONE);
                }

                TextView textView_ayah_name = (TextView) headerView.findViewById(R.id.TextView_ayah_name);
                TextView textView_sure_juz = (TextView) headerView.findViewById(R.id.TextView_sure_juz);
                TextView textView_sure_hizb = (TextView) headerView.findViewById(R.id.TextView_sure_hizb);

                textView_ayah_name.setText(ayahsList.get(i).getMobile());
                textView_sure_juz.setText(" جز " + PersianText.toPersianDigitChars(ayahsList.get(i).getAge() + ""));
                textView_sure_hizb.setText(" حذب " + PersianText.toPersianDigitChars(ayahsList.get(i).getLevel() + ""));
                linearLayout.addView(headerView);

                // Text gathered after this point belongs to the new sura.
                textToShow = "";
            }

            String ayahNumString = PersianText.toPersianDigits(ayahsList.get(i).getEmail());

            // Each row adds its getLastName text followed by its getEmail value, in Persian
            // digits, inside braces and a trailing space.
            textToShow += ayahsList.get(i).getLastName() + " {" + ayahNumString + "} ";
            // Integer.valueOf throws on non-numeric values; the exception reaches the catch in
            // loadAyahs.
            lastAyahId = Integer.valueOf(ayahsList.get(i).getEmail());
            lastSowreId = Integer.valueOf(ayahsList.get(i).getName());
        }

        // Always flushes the text left after the loop. This is the only text view when the page
        // holds no sura start.
        MyTextViewPagerItem textView = new MyTextViewPagerItem(getContext());
        textView.setTextWithMode(textToShow, true);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setMovementMethod(new ScrollingMovementMethod());
        textView.setTag(lastSowreId);
        linearLayout.addView(textView);

        // Added last, as the container's only child, which updateTextSize relies on.
        ayahContainer.addView(linearLayout);
    }

    private void showPageNumber(int fragmentPosition) {

        // The pager position itself is shown as the page number; it is not offset.
        pageNumberText.setText(PersianText.toPersianDigitChars(String.valueOf(fragmentPosition)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With a missing key the default 0 sends the page to the first-page branch.
        int fragmentPosition = getArguments().getInt("index", 0);
        if (fragmentPosition > 0) {
            final View inflatedView = inflater.inflate(R.layout.fragment_aya_pager, container, false);
            bindViews(inflatedView);
            loadAyahs(fragmentPosition);

            showPageNumber(fragmentPosition);
            pageIndex = fragmentPosition;
            // Tags the root view with its index so the view can be matched to its page.
            inflatedView.setTag(fragmentPosition);

            return inflatedView;

        } else {    // this is the first page
            Log.i(TAG, "bundle is empty or this is the first page");
            View inflatedView = inflater.inflate(R.layout.fragment_aya_pager_first_page, container, false);
            return inflatedView;
        }
    }

    /**
     * The font size can change while other pages are shown, so it is reapplied each time this
     * page's menu becomes visible. If that happens before the view exists, updateTextSize finds no
     * container and does nothing.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {

        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            updateTextSize();
        }
    }

}
