package calsalio.core;

/**
 * Another name for GameMain, used by the race HUD.
 */
public class Engine extends GameMain
{
}
