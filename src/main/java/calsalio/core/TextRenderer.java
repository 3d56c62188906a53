package calsalio.core;

/**
 * Another name for FontRenderer, used by the race HUD.
 */
public class TextRenderer extends FontRenderer
{
}
