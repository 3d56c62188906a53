package calsalio.core;

/**
 * An object of the race scene.
 */
public class GameObject
{
}
