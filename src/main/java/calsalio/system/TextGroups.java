package calsalio.system;

/**
 * Another name for OptionsMenu.
 */
public class TextGroups extends OptionsMenu
{
}
