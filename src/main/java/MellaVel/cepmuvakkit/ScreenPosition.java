/*
 * Mutable pixel coordinate pair returned by the Horizontal projections.
 */
package MellaVel.cepmuvakkit;

public class ScreenPosition {
    public int x;
    public int y;
}
