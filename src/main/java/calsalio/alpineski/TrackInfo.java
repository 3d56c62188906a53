package calsalio.alpineski;

/**
 * One track: its country, discipline (0 giant slalom, 1 slalom, 2 downhill) and map, and its
 * times in ms: under fastTime earns three stars, over slowTime none, from timeLimit on the run
 * ends sadly; the record is the rivals' pace.
 */
public class TrackInfo
{
    public int trackIndex, discipline;
    public int fastTime, slowTime, timeLimit, recordTime, recordScore;
    public String trackFile;
}
