/*
 * Keeps the championship career in static fields: money, per-rider standings totals in levels, and
 * a profile whose flags hold the bought upgrade level for each category. init must run before the
 * upgrade, save and load methods, which need profile and upgradeTree. save and load move this
 * state, plus the mission league, stage and score, to and from the "Career" storage record through
 * write and read.
 */
package calsalio.gui;

import calsalio.alpineski.SkiGame;
import calsalio.alpineski.Upgrade;
import calsalio.alpineski.UpgradeTree;
import calsalio.core.GameMain;
import calsalio.system.Storage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CareerData
{
  public static UpgradeTree upgradeTree;

  public static int startingMoney = 1000;
  public static int[] tierPrices = { 200, 300, 400 };
  public static int[] tierCounts = { 10, 5, 3 };
  /**
   * Standings points by finishing place: place 0 earns 100, place 2 earns 60 and place 19 earns 0.
   * Places must stay within 0..19.
   */
  public static int[] scoreTable = { 100, 80, 60, 40, 20, 15, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0 };
  public static MotionState profile;
  public static int money = 1000;
  public static int[] levels = new int[20];

  public static void reset()
  {
    money = startingMoney;
    for (int i = 0; i < levels.length; i++)
    {
      levels[i] = 0;
    }
    SkiGame.instance.getMissions().selectMission(-1);

    init();
  }

  /**
   * Returns without writing until SkiGame, its missions and profile all exist; an IOException is
   * swallowed.
   */
  public static void save()
  {
    if ((SkiGame.instance == null) || (SkiGame.instance.getMissions() == null) || (profile == null)) {
      return;
    }

    Storage storage = Storage.openForWrite("Career");
    try {
      write(storage.getOutputStream());
      storage.close();
    } catch (IOException e) {
    }
  }

  public static void load() {
    if ((SkiGame.instance == null) || (SkiGame.instance.getMissions() == null) || (profile == null)) {
      return;
    }

    Storage storage = Storage.openForRead("Career");
    try
    {
      DataInputStream in = storage.getInputStream();
      // A null stream, or one with no bytes available, leaves the current career values untouched.
      if ((in != null) && (in.available() > 0)) {
        read(in);
      }
      storage.close();
    } catch (IOException e) {
    }
  }

  /**
   * The field order here must match read exactly: league, stage, score, money, the 20 levels, the
   * LoadingScreen block, then the profile.
   */
  public static void write(DataOutputStream out) throws IOException {
    out.writeInt(SkiGame.instance.getMissions().league);
    out.writeInt(SkiGame.instance.getMissions().stage);
    out.writeInt(SkiGame.instance.getMissions().score);

    out.writeInt(money);
    for (int i = 0; i < levels.length; i++)
    {
      out.writeInt(levels[i]);
    }
    LoadingScreen.save(out);
    profile.write(out);
  }

  public static void read(DataInputStream in) throws IOException {
    SkiGame.instance.getMissions().league = in.readInt();
    SkiGame.instance.getMissions().stage = in.readInt();
    SkiGame.instance.getMissions().score = in.readInt();

    money = in.readInt();
    for (int i = 0; i < levels.length; i++)
    {
      levels[i] = in.readInt();
    }
    LoadingScreen.load(in);
    profile.read(in);
  }

  public static Upgrade nextUpgrade(int category) {
    int i = profile.flags[category] + 1;
    return upgradeTree.getUpgrade(category, i);
  }

  public static int getLevel(int category) {
    return profile.flags[category];
  }

  /**
   * Buys the next upgrade in a category and returns its new level, -1 when none is left, or -2
   * when money is short. Example: at level 0 with three upgrades, a next cost of 200 and money
   * 1000, money becomes 800, the level becomes 1 and 1 is returned. Because i is incremented
   * before indexing, upgrade 0 of a category is never bought here.
   */
  public static int buyUpgrade(int category) {
    int i = profile.flags[category];
    Upgrade[] upgrades = upgradeTree.getUpgrades(category);
    if (++i < upgrades.length)
    {
      Upgrade upgrade = upgrades[i];
      if (upgrade.cost <= money)
      {
        money -= upgrade.cost;
        profile.flags[category] += 1;
        profile.addDelta(upgrade);
        System.out.println("KUPIONE!!!");
        GameMain.achievements.unlock(6);
        boolean fullyEquipped = true;
        // Achievement 7 unlocks only once nextUpgrade returns null for every category.
        for (int c = 0; c < profile.flags.length; c++)
          if (nextUpgrade(c) != null) fullyEquipped = false;
        if (fullyEquipped) GameMain.achievements.unlock(7);
      }
      else
      {
        System.out.println("ZA MALO KASIORY!!!");
        return -2;
      }
    }
    else
    {
      System.out.println("BRAK UPGRADE'OW!!!");
      return -1;
    }
    return i;
  }

  // rank of entry 0 when all entries are ordered by descending value
  public static int getTopCategory()
  {
    int[] remaining = new int[levels.length];
    int[] order = new int[levels.length];

    for (int j = 0; j < levels.length; j++) {
      remaining[j] = levels[j];
    }

    // Selection sort by repeated maximum: each pass takes the first largest remaining value and
    // marks it -1. Example: levels 5, 9, 5 and zeros put index 1 first, then index 0 ahead of
    // index 2, because the strict > keeps the lower index on ties, so the result is 1.
    for (int j = 0; j < levels.length; j++)
    {
      int i = remaining[0];
      int k = 0;
      for (int m = 1; m < levels.length; m++)
        if (remaining[m] > i)
        {
          i = remaining[m];
          k = m;
        }
      order[j] = k;
      remaining[k] = -1;
    }

    for (int j = 0; j < levels.length; j++)
      if (order[j] == 0) return j;
    System.out.println("Career.GetGeneralPosition ERROR!!!");
    return 100;
  }

  /**
   * A career race is over: its points go to money and score, every rider gets the standings
   * points of his place, and the stage moves on to the next race.
   */
  public static void addMissionResult(int points)
  {
    money += points;
    SkiGame.instance.getMissions().score += points;
    for (int i = 0; i < levels.length; i++)
      levels[i] += scoreTable[SkiGame.instance.getUi().placeOf(i)];
    if (SkiGame.instance.getUi().placeOf(0) == 0) GameMain.achievements.unlock(0);
    SkiGame.instance.getMissions().stage++;
  }

  public static void init()
  {
    upgradeTree = new UpgradeTree();
    profile = new MotionState(0.0F, 0.0F, 0.0F);
  }
}
