package MellaVel.date;

/**
 * A lunar hijri date.
 */
public class IslamicDate extends BaseDate {

    public IslamicDate(int year, int month, int day) {
        super(year, month, day);
    }
}
