/*
 * Keeps the scoreboard state that several screens share for the life of the process: team and game
 * names, the last update time, per-inning stats for the top and bottom halves, and the open
 * database helper. Screens reach it by casting getApplicationContext(). The inning maps are keyed
 * by the strings "1" through "9", so a lookup with any other key returns null. It also formats the
 * current date and time and shares a saved image through an ACTION_SEND intent.
 */
package com.galvedex.kennedyscore;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.db.ScoreboardDb;

import model.InningStats;

// The common App Manager
public class CommonAppMgr extends Application {

    /**
     * These are static, so they belong to the class rather than to the instance that set them.
     */
    private static String awayTeamName;
    private static String homeTeamName;
    private static String gameName;
    private long lastUpdateTime = 0L;
    /**
     * Raw maps from inning-number string to InningStats. They are created in onCreate and are null
     * before it runs.
     */
    private HashMap topInnings;
    private HashMap bottomInnings;
    private ScoreboardDb databaseHelper;

    public InningStats getTopInning(String key) {
        return (InningStats) topInnings.get(key);
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public String getCurrentDate() {
        // The pattern is numeric only: the fifth day of March gives "03/05/" followed by the
        // four-digit year.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.KOREA);
        Date currentTime = new Date();

        String date = dateFormat.format(currentTime);

        return date;
    }

    public String getCurrentTime() {
        long now = System.currentTimeMillis();

        Date date = new Date(now);
        // Uses the default locale and a 24-hour clock, so 2:07 pm formats as "14:07".
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        String time = timeFormat.format(date);
        return time;
    }

    public ScoreboardDb getDatabaseHelper() {
        return databaseHelper;
    }

    public InningStats getBottomInning(String key) {
        return (InningStats) bottomInnings.get(key);
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getGameName() {
        return gameName;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void initInnings() {
        topInnings.clear();
        bottomInnings.clear();
        InningStats innings = new InningStats();
        // Fills keys "1" through "9" in both maps after clearing them, leaving nine entries in
        // each.
        for (int i = 1; i <= 9; i++) {
            topInnings.put("" + i, innings);
            bottomInnings.put("" + i, innings);
        }
    }

    /**
     * Saved detail rows hold each team's line, so a row's error belongs to the other half. After a
     * saved game is loaded, this puts each inning's errors back into the half they were counted in.
     */
    public void swapInningErrors() {
        for (int i = 1; i <= 9; i++) {
            InningStats top = getTopInning("" + i);
            InningStats bottom = getBottomInning("" + i);
            // For example, if inning 3 has top.errors 2 and bottom.errors 0, it ends with top 0
            // and bottom 2; running the swap twice restores the original values.
            int errors = top.errors;
            top.setErrors(bottom.errors);
            bottom.setErrors(errors);
        }
    }

    public void putTopInning(String key, InningStats stats) {
        topInnings.put(key, stats);
    }

    public void setAwayTeamName(String teamName) {
        awayTeamName = teamName;
    }

    public void putBottomInning(String key, InningStats stats) {
        bottomInnings.put(key, stats);
    }

    public void setHomeTeamName(String teamName) {
        homeTeamName = teamName;
    }

    public void setGameName(String name) {
        gameName = name;
    }

    public void setLastUpdateTime(long time) {
        lastUpdateTime = time;
    }

    public void shareImage(String shareFullImage) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        // The package name serves as the FileProvider authority; getUriForFile throws
        // IllegalArgumentException when the file lies outside the provider's configured paths.
        Uri uri = FileProvider.getUriForFile(this, getPackageName(), new File(shareFullImage));
        shareIntent.setType("image/png");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // NEW_TASK is needed because startActivity is called on the Application context, not on an
        // Activity.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(shareIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both maps and the opened database must exist before initInnings, because initInnings
        // clears and then fills the maps.
        topInnings = new HashMap();
        bottomInnings = new HashMap();
        databaseHelper = new ScoreboardDb(this);
        databaseHelper.open();
        initInnings();
    }
}
