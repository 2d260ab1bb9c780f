/*
 * Converts between Minecraft tick counts and whole seconds, minutes or hours at 20 ticks per
 * second, and renders tick counts as clock strings. Each formatter first truncates ticks to whole
 * seconds and then splits that total with division and remainder. formatCompact only adds a day
 * field once a full day has passed, and otherwise defers to formatHms.
 */
package de.privario.leivslib.helper;

/**
 * Zeit-Umrechnung und Format-Helfer für Minecraft-Ticks (20 pro
 * Sekunde).
 */
public final class LeivTime {

    public static final int TICKS_PER_SECOND = 20;
    /**
     * These work out to 1,200 ticks per minute and 72,000 ticks per hour.
     */
    public static final int TICKS_PER_MINUTE = TICKS_PER_SECOND * 60;
    public static final int TICKS_PER_HOUR = TICKS_PER_MINUTE * 60;

    private LeivTime() { }

    public static int secondsToTicks(int s) { return s * TICKS_PER_SECOND; }
    public static int minutesToTicks(int m) { return m * TICKS_PER_MINUTE; }
    public static int hoursToTicks(int h) { return h * TICKS_PER_HOUR; }

    /**
     * Integer division truncates, so 39 ticks gives 1 second, and the long result is narrowed to
     * int.
     */
    public static int ticksToSeconds(long t) { return (int) (t / TICKS_PER_SECOND); }
    public static int ticksToMinutes(long t) { return (int) (t / TICKS_PER_MINUTE); }
    public static int ticksToHours(long t) { return (int) (t / TICKS_PER_HOUR); }

    /**
     * Formatiert Ticks als {@code HH:MM:SS}. Sekunden, nicht Zehntel.
     */
    public static String formatHms(long ticks) {
        // Example: 75,630 ticks gives 3,781 seconds, so h=1, m=3, s=1 and the result is
        // "01:03:01". Hours above 99 print with more digits.
        long total = ticks / TICKS_PER_SECOND;
        long h = total / 3600;
        long m = (total % 3600) / 60;
        long s = total % 60;
        return String.format("%02d:%02d:%02d", h, m, s);
    }

    /**
     * Formatiert Ticks als {@code MM:SS}; Minuten laufen über 59 hinaus.
     */
    public static String formatMs(long ticks) {
        long total = ticks / TICKS_PER_SECOND;
        long m = total / 60;
        long s = total % 60;
        return String.format("%02d:%02d", m, s);
    }

    /**
     * Kompakt-Format ("12d 03:14:18") ab einem Tag, sonst wie formatHms.
     */
    public static String formatCompact(long ticks) {
        long total = ticks / TICKS_PER_SECOND;
        // A day is 86,400 seconds, so 1,728,000 ticks gives d=1 and "1d 00:00:00".
        long d = total / 86_400;
        if (d > 0) {
            return String.format("%dd %02d:%02d:%02d",
                    d, (total % 86_400) / 3600, (total % 3600) / 60, total % 60);
        }
        return formatHms(ticks);
    }
}
