/*
 * Plain data holder with public fields and no logic; scores are ints, while dates, time and
 * game-over flag are strings.
 */
package model;

/**
 * One row of TBL_SCOREBOARD_MAIN, in the column order of ScoreboardDb.queryMain.
 */
public class GameRecord {
    public String timeKey;
    public String awayName;
    public String homeName;
    public int awayScore;
    public int homeScore;
    public String gameDate;
    public String gameTime;
    public String gameOver;
    public String playGround;
}
