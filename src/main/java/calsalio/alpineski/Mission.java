package calsalio.alpineski;

/**
 * A career race and the points for 1st, 2nd, 3rd and any other place.
 */
public class Mission
{
    public TrackInfo race;
    public int[] placePoints = new int[4];
}
