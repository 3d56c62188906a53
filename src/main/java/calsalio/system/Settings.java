package calsalio.system;

/**
 * Another name for OptionsMenu.
 */
public class Settings extends OptionsMenu
{
}
