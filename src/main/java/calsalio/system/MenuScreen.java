package calsalio.system;

/**
 * Another name for OptionsMenu.
 */
public class MenuScreen extends OptionsMenu
{
}
