package calsalio.system;

/**
 * Another name for OptionsMenu.
 */
public class SystemMenu extends OptionsMenu
{
}
