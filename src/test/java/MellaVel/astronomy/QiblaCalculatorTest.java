/*
 * Checks the bearing that QiblaCalculator gives from two latitude-longitude points, to within 0.01
 * degree, using the current date's Julian day as input.
 */
package MellaVel.astronomy;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.GregorianCalendar;

public class QiblaCalculatorTest {

    /** Expected bearings worked out apart with vectors on the sphere. */
    @Test
    public void qiblaFromTehranAndFromLondon() {
        double julianDay = DateConverter.toJulianDay(new GregorianCalendar());
        assertEquals(218.40, new QiblaCalculator(julianDay, 35.689197, 51.388974, 0, 0).getAngles().getAngle(), 0.01);
        assertEquals(118.99, new QiblaCalculator(julianDay, 51.5074, -0.1278, 0, 0).getAngles().getAngle(), 0.01);
    }
}
