package calsalio.alpineski;

/**
 * The skier's handling in one discipline; see the fields of Skier.
 */
public class SkierConfig
{
    public float steerRate, steerRecovery, turnDuration, minSpeedFactor, accelRate, brakeSpeed, minSpeed;
    public float baseSpeed, jumpSpeed, maxSpeed, brakeDecel, jumpDistance, slideDistance;
}
