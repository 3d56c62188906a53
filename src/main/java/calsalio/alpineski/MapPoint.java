package calsalio.alpineski;

/**
 * A point of the track in world units. A gate point also knows its side (blue gates are passed
 * on their right) and its sprite.
 */
public class MapPoint
{
    public int x, y;
    public boolean isBlue;
    public TrackObject object;
}
