/*
 * Robolectric tests of the two saved-game lists: unfinished games ("N") in GameLoadActivity and
 * finished games ("Y") in GameResultActivity. Each test saves games through
 * ScoreboardActivity.saveGame with a fixed first-inning line, opens a list, and checks row text,
 * reopening a game on the scoreboard, sharing a row image and deleting through a confirmation
 * dialog. The application instance carries both the scoreboard state that save fills in and the
 * database the lists read, so save must set that state before saveGame runs. Helpers from
 * PlayGameTest follow started activities, fetch list rows, press dialog buttons and count database
 * rows.
 */
package com.galvedex.kennedyscore.activity;

import static com.galvedex.kennedyscore.activity.PlayGameTest.click;
import static com.galvedex.kennedyscore.activity.PlayGameTest.count;
import static com.galvedex.kennedyscore.activity.PlayGameTest.next;
import static com.galvedex.kennedyscore.activity.PlayGameTest.row;
import static com.galvedex.kennedyscore.activity.PlayGameTest.stats;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvedex.kennedyscore.CommonAppMgr;
import com.galvedex.kennedyscore.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.db.ScoreboardDb;

import model.GameRecord;

/** Saved games: the load list and the results list. */
@RunWith(RobolectricTestRunner.class)
public class SavedGamesTest {
    /**
     * The app under test: save writes the scoreboard state on it, and the database helper is
     * reached through it.
     */
    private CommonAppMgr app;

    @Before
    public void setUp() throws ReflectiveOperationException {
        PlayGameTest.forgetFileProviderRoots();
        app = (CommonAppMgr) RuntimeEnvironment.getApplication();
        // Robolectric builds a new application for each test, so the grant is repeated here before
        // any activity is built.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Saves a game through the scoreboard: away scores 2 in the 1st (1 error in the bottom), home 0 in the 1st (3 errors in the top). */
    private void save(long key, String away, String home, String gameOver) {
        app.initInnings();
        app.setAwayTeamName(away);
        app.setHomeTeamName(home);
        app.setGameName("Jamsil");
        // The key becomes the saved game's time_key: the tests query both tables by '1000' and
        // expect getLastUpdateTime to give 1000 back after that game is reopened.
        app.setLastUpdateTime(key);
        // Per the results test, the first two values (2, 4) become the away R and H, and the third
        // (3) shows as the home team's E, while the third value of the bottom inning (1) shows as
        // the away team's E, so errors land on the fielding side.
        app.putTopInning("1", stats(2, 4, 3, 1));
        // The last value here (2) is what the results row shows under tv_home_b.
        app.putBottomInning("1", stats(0, 1, 1, 2));
        // A fresh ScoreboardActivity picks up the state set above; the gameOver flag decides the
        // list, as "N" games appear in the load list and "Y" games in the results list.
        Robolectric.buildActivity(ScoreboardActivity.class).setup().get().saveGame(gameOver);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Checks a reopened game: the away 1st inning shows 2 while the unplayed 2nd stays blank here,
     * where the results row shows "X" for it.
     */
    private void assertLoadedScoreboard(ScoreboardActivity board, String away) {
        assertEquals(away, PlayGameTest.text(board, R.id.tv_away_team));
        assertEquals("2", PlayGameTest.text(board, R.id.tv_away_1));
        assertEquals("0", PlayGameTest.text(board, R.id.tv_home_1));
        assertEquals("", PlayGameTest.text(board, R.id.tv_away_2));
        assertEquals("1", PlayGameTest.text(board, R.id.tv_away_e));
        assertEquals("3", PlayGameTest.text(board, R.id.tv_home_e));
    }

    /**
     * Three saves with one finished game, so the load list must hold exactly the two "N" games.
     */
    @Test
    public void loadListShowsOpensAndDeletesTemporaryGames() {
        save(1000L, "Tigers", "Bears", "N");
        save(2000L, "Lions", "Twins", "N");
        save(3000L, "Giants", "Wyverns", "Y");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_load_game).performClick();
        GameLoadActivity load = next(main, GameLoadActivity.class);
        ListView list = load.findViewById(R.id.lv_game_load);
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 is the key-2000 game, so the newer of the two unfinished games comes first.
        View newest = row(list, 0);
        assertEquals("Lions", text(newest, R.id.tv_away_name));
        assertEquals("Twins", text(newest, R.id.tv_home_name));
        assertEquals("2", text(newest, R.id.tv_away_score));
        assertEquals("0", text(newest, R.id.tv_home_score));
        assertEquals("Jamsil", text(newest, R.id.tv_ground));
        // The save date shown is the app's current date, since the save happened during this test.
        assertEquals(app.getCurrentDate(), text(newest, R.id.tv_save_date));

        // Clearing the innings first means the scoreboard checks below pass only if opening the
        // row reloads the innings from the database.
        app.initInnings();
        // Row 1 is the older unfinished game, key 1000.
        row(list, 1).findViewById(R.id.ll_row).performClick();
        assertEquals(1000L, app.getLastUpdateTime());
        assertLoadedScoreboard(next(load, ScoreboardActivity.class), "Tigers");

        // Delete goes through a confirmation dialog; after the positive button the adapter shrinks
        // and key 1000 is gone from both tables.
        row(list, 1).findViewById(R.id.btn_del_load).performClick();
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(0, count("select count(*) from TBL_SCOREBOARD_MAIN where time_key = '1000'"));
        assertEquals(0, count("select count(*) from TBL_SCOREBOARD_DETAIL where time_key = '1000'"));
    }

    /**
     * Both a finished game (1000) and an unfinished one (2000) are saved, yet the results list
     * must hold only the finished one.
     */
    @Test
    public void resultsListShowsOpensSharesAndDeletesFinishedGames() {
        save(1000L, "Tigers", "Bears", "Y");
        save(2000L, "Lions", "Twins", "N");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_game_result).performClick();
        GameResultActivity results = next(main, GameResultActivity.class);
        ListView list = results.findViewById(R.id.lv_game_result);
        assertEquals(1, list.getAdapter().getCount());
        View first = row(list, 0);
        assertEquals("Tigers", text(first, R.id.tv_away_name));
        assertEquals("Jamsil", text(first, R.id.tv_play_ground));
        assertEquals("2", text(first, R.id.tv_away_1));
        assertEquals(Color.RED, ((TextView) first.findViewById(R.id.tv_away_1)).getCurrentTextColor());
        // An unplayed inning shows "X" in this row, where the scoreboard leaves it blank.
        assertEquals("X", text(first, R.id.tv_away_2));
        // The totals come from the saved innings: 2 runs and 4 hits in the top of the 1st, and 1
        // error by the away side in the bottom.
        assertEquals("2", text(first, R.id.tv_away_r));
        assertEquals("4", text(first, R.id.tv_away_h));
        assertEquals("1", text(first, R.id.tv_away_e));
        assertEquals("3", text(first, R.id.tv_home_e));
        assertEquals("2", text(first, R.id.tv_home_b));

        first.findViewById(R.id.ll_capture_row).performClick();
        assertLoadedScoreboard(next(results, ScoreboardActivity.class), "Tigers");

        // The row is measured at 480 pixels wide and laid out, because the share step is expected
        // to write a non-empty PNG of it, and a view that was never laid out has zero size.
        first.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        first.layout(0, 0, 480, first.getMeasuredHeight());
        first.findViewById(R.id.btn_share_board).performClick();
        assertTrue(new File(results.getCacheDir(), "baseball_scoreboard.png").length() > 0);
        // The share comes out as an ACTION_SEND intent started from the application.
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());

        // After the delete is confirmed, the detail rows of 1000 are gone and only the unfinished
        // game's main row stays.
        first.findViewById(R.id.btn_del_result).performClick();
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, count("select count(*) from TBL_SCOREBOARD_DETAIL where time_key = '1000'"));
        assertEquals(1, count("select count(*) from TBL_SCOREBOARD_MAIN"));
    }

    /**
     * Checks the results adapter: every cursor from queryDetail is closed, and binding a game
     * without innings into a view that showed another game clears the old inning and total text.
     */
    @Test
    public void resultRowsCloseTheirCursorsAndClearARecycledRow() throws ReflectiveOperationException {
        save(1000L, "Tigers", "Bears", "Y");
        // A finished game with a main row only and no detail rows; with key 2000 it sorts above
        // Tigers (1000) as row 0.
        ContentValues noInnings = new ContentValues();
        noInnings.put("time_key", "2000");
        noInnings.put("game_over", "Y");
        app.getDatabaseHelper().insertMain(noInnings);
        List<Cursor> cursors = new ArrayList<>();
        // The private databaseHelper is swapped by reflection for a ScoreboardDb that records
        // every cursor queryDetail returns; it must be set before the activity is built so the
        // adapter's queries go through it.
        Field db = CommonAppMgr.class.getDeclaredField("databaseHelper");
        db.setAccessible(true);
        db.set(app, new ScoreboardDb(app) {
            @Override
            public Cursor queryDetail(String timeKey) {
                cursors.add(super.queryDetail(timeKey));
                return cursors.get(cursors.size() - 1);
            }
        });
        ListView list = Robolectric.buildActivity(GameResultActivity.class).setup().get().findViewById(R.id.lv_game_result);
        // Row 1 is Tigers, whose 1st inning shows 2.
        View recycled = row(list, 1);
        assertEquals("2", text(recycled, R.id.tv_away_1));
        // Rebinding the inning-less game 2000 into that view must blank the inning and set R to 0
        // rather than leave Tigers' values.
        list.getAdapter().getView(0, recycled, list);
        assertEquals("", text(recycled, R.id.tv_away_1));
        assertEquals("0", text(recycled, R.id.tv_away_r));
        // This holds for the cursors of both rows, including the game with no detail rows.
        for (Cursor c : cursors) {
            assertTrue(c.isClosed());
        }
    }

    /**
     * Scores are stored as text via toString, but the expected values 5 and 3 are Integers, so
     * GameRecord must hand the score columns back as numbers and the rest as the stored strings.
     */
    @Test
    public void savedGameColumnsMapToTheirFields() {
        ContentValues row = new ContentValues();
        String[] columns = {"time_key", "away_name", "home_name", "away_score", "home_score", "game_date", "game_time", "game_over", "play_ground"};
        Object[] values = {"1000", "Tigers", "Bears", 5, 3, "03/07/2024", "14:05", "Y", "Jamsil"};
        for (int i = 0; i < columns.length; i++) {
            row.put(columns[i], values[i].toString());
        }
        app.getDatabaseHelper().insertMain(row);
        GameResultActivity results = Robolectric.buildActivity(GameResultActivity.class).setup().get();
        // The first item is this game, as it is the only row in the table.
        GameRecord record = (GameRecord) ((ListView) results.findViewById(R.id.lv_game_result)).getAdapter().getItem(0);
        Object[] fields = {record.timeKey, record.awayName, record.homeName, record.awayScore, record.homeScore,
                record.gameDate, record.gameTime, record.gameOver, record.playGround};
        assertArrayEquals(values, fields);
    }

    /**
     * With no saved games the load list is hidden and the empty text is shown.
     */
    @Test
    public void emptyListsShowTheEmptyText() {
        GameLoadActivity load = Robolectric.buildActivity(GameLoadActivity.class).setup().get();
        assertEquals(View.GONE, load.findViewById(R.id.lv_game_load).getVisibility());
        assertEquals(View.VISIBLE, load.findViewById(R.id.tv_no_content_list).getVisibility());
        // An unfinished game leaves the results list empty, since only "Y" games appear there.
        save(1000L, "Tigers", "Bears", "N");
        GameResultActivity results = Robolectric.buildActivity(GameResultActivity.class).setup().get();
        assertEquals(View.GONE, results.findViewById(R.id.lv_game_result).getVisibility());
        assertEquals(View.VISIBLE, results.findViewById(R.id.tv_no_content_list).getVisibility());
    }
}
