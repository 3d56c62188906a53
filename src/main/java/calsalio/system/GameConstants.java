/*
 * Holds the key number used for the player name, which is 0.
 */
package calsalio.system;

public class GameConstants
{
    public static final int PLAYER_NAME_KEY = 0;
}
