package calsalio.system;

/**
 * Another name for OptionsMenu.
 */
public class Lang extends OptionsMenu
{
}
