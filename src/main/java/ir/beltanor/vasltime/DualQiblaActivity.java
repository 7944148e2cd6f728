package ir.beltanor.vasltime;

import MellaVel.astronomy.DateConverter;
import MellaVel.astronomy.QiblaCalculator;

import Tools.PersianText;

import android.os.Bundle;
import android.widget.TextView;

import app.core.PrefsHelper;

import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * The qibla screen of the menus: the compass of CompassActivity together with the qibla angle of
 * the chosen city, in degrees clockwise from north.
 */
public class DualQiblaActivity extends CompassActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QiblaCalculator calculator = new QiblaCalculator(DateConverter.toJulianDay(new GregorianCalendar()),
                Double.valueOf(appSettings.getLatitude()), Double.valueOf(appSettings.getLongitude()), 0, 0);
        String degrees = String.format(Locale.US, "%.1f", calculator.getAngles().getAngle());
        if (!PrefsHelper.getString2(this, "PREF_CHOOSE_LANGUAGE", "fa").equals("en")) {
            degrees = PersianText.toPersianDigitChars(degrees);
        }
        TextView angleText = findViewById(R.id.TextView_qibla_angle);
        angleText.setText(getString(R.string.title_qibla_angle, degrees));
    }
}
