package de.privario.leivslib.helper;

/**
 * Geometrie für Render-Code: ist ein Punkt im Sichtkegel?
 */
public final class RenderMathUtil {

    private RenderMathUtil() { }

    /**
     * Prüft, ob der Vektor toX/toY/toZ im Sichtwinkel relativ zum
     * Look-Vektor (lookX/lookY/lookZ) liegt. Voller Öffnungswinkel in
     * Grad; Nullvektoren ergeben false.
     */
    public static boolean isInView(double lookX, double lookY, double lookZ,
                                   double toX, double toY, double toZ,
                                   double fovDegrees) {
        double lenLook = Math.sqrt(lookX * lookX + lookY * lookY + lookZ * lookZ);
        double lenTo   = Math.sqrt(toX   * toX   + toY   * toY   + toZ   * toZ);
        if (lenLook == 0 || lenTo == 0) return false;
        // This is the cosine of the angle between both vectors, since each length is divided out.
        double dot = (lookX * toX + lookY * toY + lookZ * toZ) / (lenLook * lenTo);
        // Half the angle is used because fovDegrees is the full cone. At 90 degrees, minDot is cos
        // 45°, about 0.707.
        double halfFovRad = Math.toRadians(fovDegrees / 2.0);
        double minDot = Math.cos(halfFovRad);
        return dot >= minDot;
    }

    /** Quadrat-Distanz — schneller als Math.sqrt für reine Vergleiche. */
    public static double distanceSquared(double dx, double dy, double dz) {
        return dx * dx + dy * dy + dz * dz;
    }

    /** True, wenn Quadrat-Distanz das radius² übertrifft. */
    public static boolean beyondRadius(double distSq, double radius) {
        // Squares are compared so no square root is needed. With radius 3, only distSq above 9
        // counts.
        return distSq > radius * radius;
    }
}
