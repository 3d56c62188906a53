package calsalio.alpineski;

import calsalio.core.GameMain;

/**
 * The competition: two runs of up to 20 riders. A single player is rider 0 among 19 rivals; in
 * hot seat the riders are the players. Times are in ms, 0 until ridden.
 */
public class RankingState
{
    public int playerCount = 1, currentPlayer, round, finishState;
    public int[][] times = new int[2][20];
    /**
     * The score of each run.
     */
    public int[] bonus = new int[2];

    public void initPlayers(int players)
    {
        playerCount = players;
        currentPlayer = round = finishState = 0;
        times = new int[2][20];
        bonus = new int[2];
    }

    private int riders()
    {
        return playerCount == 1 ? 20 : playerCount;
    }

    /**
     * The rivals' times of this run: rival i is i per cent slower than the record, plus up to 2
     * per cent by chance.
     */
    public void setRecord(int recordTime, int recordScore)
    {
        for (int i = 1; i < 20; i++)
            times[round][i] = recordTime + recordTime * i / 100 + GameMain.random.nextInt(recordTime / 50 + 1);
    }

    /**
     * The time against the best other rider of this run, or 1000000 when nobody else has ridden.
     */
    public int rankOf(int time)
    {
        int best = 1000000;
        for (int i = 0; i < riders(); i++)
            if (i != currentPlayer && times[round][i] > 0 && times[round][i] < best)
                best = times[round][i];
        return best == 1000000 ? best : time - best;
    }

    private int total(int rider)
    {
        int t = 0;
        for (int r = 0; r <= round; r++)
            t += times[r][rider];
        return t;
    }

    /**
     * Zero-based place by the total of the runs so far, among the riders who have ridden this
     * run; ties go to the lower index.
     */
    public int placeOf(int rider)
    {
        int place = 0, mine = total(rider);
        for (int j = 0; j < riders(); j++)
            if (j != rider && times[round][j] > 0 && (total(j) < mine || total(j) == mine && j < rider))
                place++;
        return place;
    }

    public int currentRank()
    {
        return placeOf(currentPlayer);
    }

    /**
     * The run is over: the competition ends with the last player's second run.
     */
    public void save()
    {
        finishState = round == 1 && currentPlayer == playerCount - 1 ? 1 : 0;
    }

    public void reset()
    {
        finishState = 0;
    }
}
