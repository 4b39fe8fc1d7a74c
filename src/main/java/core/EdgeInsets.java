/*
 * Immutable edge sizes; built only through of, which shares one zero instance.
 */
package core;

/**
 * Four edge sizes in pixels.
 */
public final class EdgeInsets {
    public static final EdgeInsets NONE = new EdgeInsets(0, 0, 0, 0);

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    /**
     * The constructor is private so that of can hand back NONE for zeros.
     */
    private EdgeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static EdgeInsets of(int left, int top, int right, int bottom) {
        // All four edges at zero return the shared NONE, while (0, 63, 0, 0) makes a new object.
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return NONE;
        }
        return new EdgeInsets(left, top, right, bottom);
    }
}
