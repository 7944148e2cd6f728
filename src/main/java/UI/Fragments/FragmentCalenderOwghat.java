/*
 * Shows six prayer times in text views once updateOwghat is given a list of time strings. For the
 * languages "fa" and "ar" the strings are shown as given, and for any other language each one
 * passes through DigitConverter.toEnglishDigits first.
 */
package UI.Fragments;

import app.calendar.DigitConverter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.beltanor.vasltime.R;

import java.util.ArrayList;

/**
 * The language is given to the constructor and kept in the arguments, so a fragment the system
 * recreates through the no-arg constructor has it too. ValidFragment is suppressed for that
 * language constructor.
 */
@SuppressLint("ValidFragment")
public class FragmentCalenderOwghat extends Fragment {

    TextView FAJR_TIME, SUNRISE_TIME, DHUHR_TIME, SUNSET_TIME, MAGHRIB_TIME, MIDNIGHT_TIME;
    private String lng;


    public FragmentCalenderOwghat() {
    }

    public FragmentCalenderOwghat(String language) {
        this.lng = language;
        Bundle args = new Bundle();
        args.putString("lng", language);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the language back from the arguments here means the field holds a value even
        // when the language constructor was not the one that ran.
        lng = getArguments().getString("lng");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_calender_owghat, container, false);
        FAJR_TIME = (TextView) view.findViewById(R.id.FAJR_TIME);
        SUNRISE_TIME = (TextView) view.findViewById(R.id.SUNRISE_TIME);
        DHUHR_TIME = (TextView) view.findViewById(R.id.DHUHR_TIME);
        SUNSET_TIME = (TextView) view.findViewById(R.id.SUNSET_TIME);
        MAGHRIB_TIME = (TextView) view.findViewById(R.id.MAGHRIB_TIME);
        MIDNIGHT_TIME = (TextView) view.findViewById(R.id.MIDNIGHT_TIME);

        return view;
    }

    /**
     * Call this only after onCreateView has bound the views. The list needs at least 8 entries,
     * because indices 0, 1, 2, 4, 5 and 7 are shown and 3 and 6 are skipped.
     */
    public void updateOwghat(ArrayList<String> owghats) {
        if (lng.equals("fa") || lng.equals("ar")) {
            FAJR_TIME.setText(owghats.get(0));
            SUNRISE_TIME.setText(owghats.get(1));
            DHUHR_TIME.setText(owghats.get(2));
            SUNSET_TIME.setText(owghats.get(4));
            MAGHRIB_TIME.setText(owghats.get(5));
            MIDNIGHT_TIME.setText(owghats.get(7));
        } else {
            FAJR_TIME.setText(DigitConverter.toEnglishDigits(owghats.get(0)));
            SUNRISE_TIME.setText(DigitConverter.toEnglishDigits(owghats.get(1)));
            DHUHR_TIME.setText(DigitConverter.toEnglishDigits(owghats.get(2)));
            SUNSET_TIME.setText(DigitConverter.toEnglishDigits(owghats.get(4)));
            MAGHRIB_TIME.setText(DigitConverter.toEnglishDigits(owghats.get(5)));
            MIDNIGHT_TIME.setText(DigitConverter.toEnglishDigits(owghats.get(7)));
        }
    }
}
