/*
 * Computes where a box of a given size goes on screen when it is pinned to one of four named
 * corners, kept a fixed margin in from the edges, and returns its top-left pixel as {x, y}.
 */
package com.privario.guiengine.client;

public final class HudAnchor {
    private HudAnchor() {}

    public static final String TOP_LEFT     = "top_left";
    public static final String TOP_RIGHT    = "top_right";
    public static final String BOTTOM_LEFT  = "bottom_left";
    public static final String BOTTOM_RIGHT = "bottom_right";

    public static final String[] POSITIONS = { TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT };
    /**
     * Pixel gap kept between the box and both screen edges at its corner.
     */
    public static final int MARGIN = 4;

    /** Returns the top-left corner {x, y} of a box anchored at the given position, from the screen and the box size. */
    public static int[] resolve(String position, int screenW, int screenH, int boxW, int boxH) {
        int x;
        int y;

        // Switching on a null position throws NullPointerException, since a String switch
        // dereferences its value.
        switch (position) {
            case TOP_LEFT     -> { x = MARGIN;                      y = MARGIN; }
            case BOTTOM_LEFT  -> { x = MARGIN;                      y = screenH - boxH - MARGIN; }
            case BOTTOM_RIGHT -> { x = screenW - boxW - MARGIN;     y = screenH - boxH - MARGIN; }
            case TOP_RIGHT    -> { x = screenW - boxW - MARGIN;     y = MARGIN; }

            // Any string not listed falls back to the top-right placement; for example, screenW
            // 320 and boxW 100 give x = 320 - 100 - 4 = 216 and y = 4.
            default           -> { x = screenW - boxW - MARGIN;     y = MARGIN; }
        }

        return new int[]{ x, y };
    }
}
