package MellaVel.astronomy;

/**
 * The qibla from a place: the initial bearing of the great circle from the place (the start
 * point) to the Kaaba (the end point). The direction does not depend on the date, the height
 * or the time zone the caller also hands in.
 */
public class QiblaCalculator {
    private static final double KAABA_LATITUDE = 21.4225;
    private static final double KAABA_LONGITUDE = 39.8262;

    private final DbConstants startPoint;
    private final DbConstants endPoint;

    public QiblaCalculator(double julianDay, double latitude, double longitude, double altitude, double timeZone) {
        startPoint = new DbConstants(latitude, longitude);
        endPoint = new DbConstants(KAABA_LATITUDE, KAABA_LONGITUDE);
    }

    public DbConstants getStartPoint() {
        return startPoint;
    }

    public DbConstants getEndPoint() {
        return endPoint;
    }

    public QiblaAngle getAngles() {
        double lat = Math.toRadians(startPoint.latitude);
        double kaabaLat = Math.toRadians(endPoint.latitude);
        double dLng = Math.toRadians(endPoint.longitude - startPoint.longitude);
        double bearing = Math.toDegrees(Math.atan2(Math.sin(dLng),
                Math.cos(lat) * Math.tan(kaabaLat) - Math.sin(lat) * Math.cos(dLng)));
        return new QiblaAngle((bearing + 360) % 360);
    }
}
