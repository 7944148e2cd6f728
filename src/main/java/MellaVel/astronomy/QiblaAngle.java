package MellaVel.astronomy;

/**
 * The direction of the qibla in degrees clockwise from true north.
 */
public class QiblaAngle {
    private final double angle;

    QiblaAngle(double angle) {
        this.angle = angle;
    }

    public double getAngle() {
        return angle;
    }
}
