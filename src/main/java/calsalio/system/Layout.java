package calsalio.system;

/**
 * Inner padding of a screen's content area.
 */
public class Layout
{
    public static final int marginLeft = 8, marginRight = 8, marginTop = 4, marginBottom = 4;
}
