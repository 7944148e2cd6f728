/*
 * Shows one image that, when tapped, picks a random verse from the database in the chosen language
 * and opens it in a dialog. The touch listener shrinks the image on press and restores it on
 * release or cancel. Only a release triggers the lookup.
 */
package UI.Fragments;

import UI.dialogs.EstekhareDialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.core.PrefsHelper;
import app.core.QuranDatabaseHelper;
import app.data.ViewSettings;

import ir.beltanor.vasltime.R;

public class EstekhareFragment  extends Fragment implements View.OnTouchListener
{
    ImageView estekhareImage;

    public static EstekhareFragment newInstance()
    {
        EstekhareFragment fragment = new EstekhareFragment();
        return fragment;
    }
    private void showResult(ViewSettings result)
    {
        EstekhareDialog dialog= new EstekhareDialog(getContext(),result);
        dialog.show();

    }
    /**
     * Reads the language preference, defaulting to "fa", and asks the database helper for a random
     * verse in that language.
     */
    private void showRandomEstekhare()
    {
        String language=PrefsHelper.GetValuePrefs(getActivity(), "PREF_CHOOSE_LANGUAGE","fa");

        ViewSettings result= new QuranDatabaseHelper(getContext()).getInstance().getRandomVerse(language);
        // No verse means the database failed, and its update is offered instead.
        if (result != null)
            showResult(result);

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_estekhare, container, false);
        estekhareImage =(ImageView)rootView.findViewById(R.id.ImageView_estekhare);
        estekhareImage.setOnTouchListener(this);

        return rootView;
    }

    /**
     * Returning true on ACTION_DOWN makes the view receive the later UP or CANCEL events of the
     * same gesture; those events return false. The press shrinks the image to 0.8 scale. A
     * cancelled gesture only restores the size and opens no verse.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        switch (v.getId())
        {
            case R.id.ImageView_estekhare:
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        estekhareImage.setScaleX((float) 0.8);
                        estekhareImage.setScaleY((float) 0.8);

                        return true;
                    case MotionEvent.ACTION_UP:
                        estekhareImage.setScaleX(1);
                        estekhareImage.setScaleY(1);
                        showRandomEstekhare();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        estekhareImage.setScaleX(1);
                        estekhareImage.setScaleY(1);
                        break;
                }
                break;
        }
        return false;
    }
}
