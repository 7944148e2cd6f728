/*
 * Turns a tappable image into a control that draws a random Quran verse. Pressing shrinks the
 * image to 80 percent, and releasing restores it, reads one random verse in the preferred language
 * from QuranDatabaseHelper and shows it in DialogShowEstekhare. A cancelled gesture restores the
 * size without drawing a verse.
 */
package UI.Fragments;

import UI.CustomDialogs.DialogShowEstekhare;

import app.core.PrefsHelper;
import app.core.QuranDatabaseHelper;
import app.data.ViewSettings;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ir.beltanor.vasltime.R;

public class FragmentEstekhare extends Fragment implements View.OnTouchListener {

    ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_estekhare, container, false);
        imageView = (ImageView) view.findViewById(R.id.ImageView_estekhare);
        imageView.setOnTouchListener(this);
        return view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.ImageView_estekhare) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    imageView.setScaleX(0.80F);
                    imageView.setScaleY(0.80F);
                    // Returning true on ACTION_DOWN keeps the rest of the gesture, including
                    // ACTION_UP, coming to this listener.
                    return true;

                case MotionEvent.ACTION_UP:
                    imageView.setScaleX(1.0F);
                    imageView.setScaleY(1.0F);
                    getRandomAyah();
                    break;
                case MotionEvent.ACTION_MOVE:

                    break;
                case MotionEvent.ACTION_CANCEL:
                    imageView.setScaleX(1.0F);
                    imageView.setScaleY(1.0F);
                    break;

            }
        }
        // Every action except ACTION_DOWN returns false and leaves the event unconsumed.
        return false;
    }

    private void getRandomAyah() {
        // The language comes from the PREF_CHOOSE_LANGUAGE preference and falls back to "fa" when
        // it is not set.
        String lang = PrefsHelper.getString2(getActivity(),
                "PREF_CHOOSE_LANGUAGE", "fa");
        QuranDatabaseHelper helper = new QuranDatabaseHelper(getContext()).open();
        ViewSettings ayah_struct = helper.getRandomVerse(lang);
        // The database is closed once the verse has been read, before the dialog is shown.
        helper.close();
        showEstekhareDialog(ayah_struct);
    }

    private void showEstekhareDialog(ViewSettings ayah) {
        DialogShowEstekhare estekhare = new DialogShowEstekhare(getContext(),ayah);
        estekhare.show();
    }

}
