package calsalio.core;

/**
 * A 2D vector. Angles are in degrees; 0 points down the slope, along +y.
 */
public class Vector2
{
    public float x, y;

    public void normalize()
    {
        float length = (float) Math.sqrt(x * x + y * y);
        if (length > 0)
        {
            x /= length;
            y /= length;
        }
    }

    public static void fromAngle(float degrees, Vector2 out)
    {
        double a = Math.toRadians(degrees);
        out.x = (float) Math.sin(a);
        out.y = (float) Math.cos(a);
    }

    /**
     * The angle, in [0, 360), of a move whose x the skier negates: the inverse of fromAngle as the
     * skier applies it.
     */
    public static float angleOf(Vector2 v)
    {
        double a;
        if (v.y != 0)
            a = Math.toDegrees(MathUtil.atan(-v.x / v.y));
        else
            a = v.x < 0 ? 90 : 270;
        if (v.y < 0)
            a += 180;
        if (a < 0)
            a += 360;
        return (float) (a % 360);
    }
}
