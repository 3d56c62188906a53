package calsalio.system;

/**
 * Inner padding of a screen's content area, under the several names the screens use.
 */
public class Layout
{
    public static final int left = 8, right = 8, top = 4, bottom = 4;
    public static final int marginLeft = left, marginRight = right, marginTop = top, marginBottom = bottom;
    public static final int MARGIN_LEFT = left, MARGIN_RIGHT = right, MARGIN_TOP = top, MARGIN_BOTTOM = bottom;
}
