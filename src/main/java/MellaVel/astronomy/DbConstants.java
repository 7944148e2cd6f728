package MellaVel.astronomy;

/**
 * A point on the earth in degrees: an end of the qibla line.
 */
public class DbConstants {
    public final double latitude;
    public final double longitude;

    public DbConstants(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
