/*
 * Exercises the play flow under Robolectric: MainActivity's name checks and navigation,
 * ScoreboardActivity's line score, name edit, save and share, InningActivity's counters, bases,
 * lights and timed walk and out handling, and AllInningActivity's lists. Game state lives in the
 * shared CommonAppMgr, so each test seeds innings with putTopInning or putBottomInning before
 * building the activity that reads them. The static helpers are shared with BackupTest and
 * PermissionTest: next checks and builds the started activity, click presses a dialog button and
 * runs queued work, row inflates one list row, and count reads one integer from ScoreboardDb.
 */
package com.galvedex.kennedyscore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.galvedex.kennedyscore.CommonAppMgr;
import com.galvedex.kennedyscore.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import app.db.ScoreboardDb;
import model.InningStats;

/** Playing a game: the start screen, the scoreboard, half-inning scoring and the all-innings view. */
@RunWith(RobolectricTestRunner.class)
public class PlayGameTest {
    private CommonAppMgr app;

    /** FileProvider keeps its roots in a static cache, but each test has its own cache dir. */
    static void forgetFileProviderRoots() throws ReflectiveOperationException {
        // Reads a private static field by reflection; if the field is absent, getDeclaredField
        // throws and callers pass the exception on.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Before
    public void setUp() throws ReflectiveOperationException {
        forgetFileProviderRoots();
        app = (CommonAppMgr) RuntimeEnvironment.getApplication();
        // Granted so MainActivity does not start PermissionActivity, which would be the next
        // started intent instead of the expected screen.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The away name and game name show up on the scoreboard and the all-innings screen.
        app.setAwayTeamName("Tigers");
        app.setHomeTeamName("Bears");
        app.setGameName("Jamsil");
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity also removes the intent from the queue, so each started activity
        // can be taken only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The same intent is passed on so the new activity sees its extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void click(int which) {
        // Always acts on the most recently shown dialog; idling then runs any work the button's
        // handler posted, before the test looks at the result.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static android.view.View row(ListView list, int position) {
        // A null convertView makes the adapter inflate a new row on each call.
        return list.getAdapter().getView(position, null, list);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Arguments are running, hits, errors, balls in that order; inning stays 0.
     */
    static InningStats stats(int running, int hits, int errors, int balls) {
        InningStats s = new InningStats();
        s.setRunning(running);
        s.setHits(hits);
        s.setErrors(errors);
        s.setBalls(balls);
        return s;
    }

    static int count(String sql) {
        // Uses the static database handle, so the app must already have opened it; the query must
        // yield a row whose first column is an integer.
        Cursor c = ScoreboardDb.database.rawQuery(sql, null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    @Test
    public void startScreenChecksNamesAndOpensEachScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The away name is checked before the home name: first the away toast, then with only away
        // filled in the home toast, and no screen starts.
        main.findViewById(R.id.btn_play_ball).performClick();
        assertEquals(main.getString(R.string.string_toast_away), ShadowToast.getTextOfLatestToast());
        ((EditText) main.findViewById(R.id.et_away_team)).setText(" Lions ");
        main.findViewById(R.id.btn_play_ball).performClick();
        assertEquals(main.getString(R.string.string_toast_home), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        ((EditText) main.findViewById(R.id.et_home_team)).setText("Twins");
        // A saved update time plus a scored inning make a game in progress, so Play Ball asks
        // whether to continue.
        app.setLastUpdateTime(42L);
        app.putTopInning("1", stats(3, 0, 0, 0));
        main.findViewById(R.id.btn_play_ball).performClick();
        // Neutral keeps the current game: the scoreboard shows the trimmed name "Lions" and the
        // seeded 3 runs in inning 1.
        click(AlertDialog.BUTTON_NEUTRAL);
        ScoreboardActivity loaded = next(main, ScoreboardActivity.class);
        assertEquals("Lions", text(loaded, R.id.tv_away_team));
        assertEquals("3", text(loaded, R.id.tv_away_1));

        main.findViewById(R.id.btn_play_ball).performClick();
        // Positive starts over: the update time is reset to 0 and inning 1 is blank.
        click(AlertDialog.BUTTON_POSITIVE);
        ScoreboardActivity fresh = next(main, ScoreboardActivity.class);
        assertEquals(0L, app.getLastUpdateTime());
        assertEquals("", text(fresh, R.id.tv_away_1));

        // Each remaining button must start its own screen, checked in turn by next().
        main.findViewById(R.id.btn_load_game).performClick();
        next(main, GameLoadActivity.class);
        main.findViewById(R.id.btn_game_result).performClick();
        next(main, GameResultActivity.class);
        main.findViewById(R.id.btn_settings).performClick();
        next(main, BackupActivity.class);
    }

    @Test
    public void scoreboardShowsEditsScoresSavesAndShares() {
        app.putTopInning("1", stats(2, 3, 1, 1));
        app.putBottomInning("1", stats(0, 1, 2, 0));
        ScoreboardActivity board = Robolectric.buildActivity(ScoreboardActivity.class).setup().get();
        assertEquals("Jamsil", text(board, R.id.tv_play_ground));
        assertEquals(app.getCurrentDate(), text(board, R.id.tv_date));
        assertEquals("2", text(board, R.id.tv_away_1));
        assertEquals("0", text(board, R.id.tv_home_1));
        // Inning 2 was never put, so it keeps running -1 and shows blank.
        assertEquals("", text(board, R.id.tv_away_2));

        // Tapping a team name opens an edit dialog filled with the current name; OK writes the new
        // name to both the view and the app.
        board.findViewById(R.id.tv_home_team).performClick();
        EditText name = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.et_team_name);
        assertEquals("Bears", name.getText().toString());
        name.setText("Eagles");
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Eagles", text(board, R.id.tv_home_team));
        assertEquals("Eagles", app.getHomeTeamName());

        // Tapping a home cell opens InningActivity for that inning's bottom half.
        board.findViewById(R.id.tv_home_3).performClick();
        Intent inning = shadowOf(board).getNextStartedActivity();
        assertEquals("3", inning.getStringExtra("extra_inning"));
        assertEquals("inning_bottom", inning.getStringExtra("extra_inning_top_bottom"));
        board.findViewById(R.id.btn_inning_info).performClick();
        next(board, AllInningActivity.class);

        // Saving after OK marks the game over and writes 18 detail rows, one per half of nine
        // innings, all keyed by the last update time.
        board.findViewById(R.id.btn_save).performClick();
        click(AlertDialog.BUTTON_POSITIVE);
        String key = String.valueOf(app.getLastUpdateTime());
        assertEquals(1, count("select count(*) from TBL_SCOREBOARD_MAIN where game_over = 'Y' and time_key = " + key));
        assertEquals(18, count("select count(*) from TBL_SCOREBOARD_DETAIL where time_key = " + key));

        // Share draws the board into a PNG in the cache and sends it through the FileProvider
        // whose authority is the package name.
        board.findViewById(R.id.btn_share).performClick();
        assertTrue(new File(board.getCacheDir(), "baseball_scoreboard.png").length() > 0);
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName(), uri.getAuthority());
    }

    @Test
    public void lineScoreTellsNoScoreFromZeroAndSwapsErrors() {
        // Top 1 has running -1, so its cell is blank, yet its 2 hits and 4 errors still count
        // toward the totals.
        app.putTopInning("1", stats(-1, 2, 4, 0));
        app.putTopInning("2", stats(0, 1, 0, 3));
        app.putTopInning("3", stats(5, 0, 0, 0));
        app.putBottomInning("1", stats(1, 0, 1, 2));
        ScoreboardActivity board = Robolectric.buildActivity(ScoreboardActivity.class).setup().get();
        assertEquals("", text(board, R.id.tv_away_1));
        assertEquals("0", text(board, R.id.tv_away_2));
        assertEquals("5", text(board, R.id.tv_away_3));
        assertEquals(board.getColor(R.color.ac_scoreboard_running_score),
                ((TextView) board.findViewById(R.id.tv_away_3)).getCurrentTextColor());
        // Totals: away R is 0+5=5, with -1 not added; H is 2+1+0=3 and B is 0+3+0=3. E is swapped:
        // away E shows the bottom half's 1, and home E shows the top halves' 4+0+0=4.
        assertEquals("5", text(board, R.id.tv_away_r));
        assertEquals("3", text(board, R.id.tv_away_h));
        assertEquals("3", text(board, R.id.tv_away_b));
        assertEquals("1", text(board, R.id.tv_home_r));
        assertEquals("1", text(board, R.id.tv_away_e));
        assertEquals("4", text(board, R.id.tv_home_e));
    }

    @Test
    public void savingAgainReplacesTheGame() {
        ScoreboardActivity board = Robolectric.buildActivity(ScoreboardActivity.class).setup().get();
        // Saving twice under the same time key replaces the game: still one main row and 18 detail
        // rows, game_over becomes Y, and the '4T' row holds inning 4 top's 6 runs.
        board.saveGame("N");
        app.putTopInning("4", stats(6, 0, 0, 0));
        board.saveGame("Y");
        assertEquals(1, count("select count(*) from TBL_SCOREBOARD_MAIN"));
        assertEquals(18, count("select count(*) from TBL_SCOREBOARD_DETAIL"));
        assertEquals(1, count("select count(*) from TBL_SCOREBOARD_MAIN where game_over = 'Y'"));
        assertEquals(6, count("select running from TBL_SCOREBOARD_DETAIL where inning = '4T'"));
    }

    /**
     * Builds InningActivity directly with the inning number and half extras that the scoreboard
     * sends.
     */
    static InningActivity inning(String number, String half) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InningActivity.class)
                .putExtra("extra_inning", number).putExtra("extra_inning_top_bottom", half);
        return Robolectric.buildActivity(InningActivity.class, intent).setup().get();
    }

    @Test
    public void halfInningCountsRecordsResetsAndCloses() {
        // Inning 1's 2 runs give the away total before any edits.
        app.putTopInning("1", stats(2, 0, 0, 0));
        InningActivity screen = inning("2", "inning_top");
        assertEquals("2", text(screen, R.id.tv_inning));
        assertEquals("\u25b2", text(screen, R.id.tv_top_bottom));
        assertEquals("2", text(screen, R.id.tv_away_score));
        // Minus on an unscored half shows 0 rather than going below it.
        screen.findViewById(R.id.btn_running_minus).performClick();
        assertEquals("0", text(screen, R.id.tv_running));
        screen.findViewById(R.id.btn_running_plus).performClick();
        screen.findViewById(R.id.btn_hit_plus).performClick();
        screen.findViewById(R.id.btn_error_plus).performClick();
        screen.findViewById(R.id.btn_error_minus).performClick();
        // Errors go 0, 1, 0, and a second minus does not go under 0.
        screen.findViewById(R.id.btn_error_minus).performClick();
        // Away score 3 is inning 1's 2 plus this half's 1.
        assertEquals("3", text(screen, R.id.tv_away_score));
        assertEquals("0", text(screen, R.id.tv_error));

        // Base buttons toggle: the first press selects the base and the second clears it.
        screen.findViewById(R.id.btn_2_base).performClick();
        assertEquals(R.drawable.base_sel, shadowOf(screen.findViewById(R.id.iv_2_base).getBackground()).getCreatedFromResId());
        screen.findViewById(R.id.btn_2_base).performClick();
        assertEquals(R.drawable.base_nor, shadowOf(screen.findViewById(R.id.iv_2_base).getBackground()).getCreatedFromResId());

        // Record stores running 1 and hits 1 in the app and finishes; a new scoreboard then shows
        // 1 in away inning 2.
        screen.findViewById(R.id.btn_record).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(1, app.getTopInning("2").running);
        assertEquals(1, app.getTopInning("2").hits);
        ScoreboardActivity board = Robolectric.buildActivity(ScoreboardActivity.class).setup().get();
        assertEquals("1", text(board, R.id.tv_away_2));

        // Reopening reads the recorded values; Reset, confirmed with OK, sets running back to -1
        // and finishes.
        InningActivity again = inning("2", "inning_top");
        assertEquals("1", text(again, R.id.tv_running));
        again.findViewById(R.id.btn_reset).performClick();
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(-1, app.getTopInning("2").running);
        assertTrue(again.isFinishing());

        // Back finishes without recording, so an untouched bottom 5 stays at -1.
        InningActivity back = inning("5", "inning_bottom");
        back.findViewById(R.id.ib_back).performClick();
        assertTrue(back.isFinishing());
        assertEquals(-1, app.getBottomInning("5").running);
    }

    static int resOf(Activity a, int id) {
        return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void walkForcesRunnersOnAfterItsDelay() {
        InningActivity screen = inning("1", "inning_top");
        // Runners on first and third with one strike; ball 4 lights green at once.
        screen.findViewById(R.id.btn_1_base).performClick();
        screen.findViewById(R.id.btn_3_base).performClick();
        screen.findViewById(R.id.iv_strike_1).performClick();
        screen.findViewById(R.id.iv_ball_4).performClick();
        assertEquals(R.drawable.light_green, resOf(screen, R.id.iv_ball_4));
        // idleFor runs delayed main-thread tasks up to 800 ms; the walk is applied only when that
        // delay runs, so the counts clear and all three bases become selected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(R.drawable.light_off, resOf(screen, R.id.iv_ball_4));
        assertEquals(R.drawable.light_off, resOf(screen, R.id.iv_strike_1));
        assertEquals(R.drawable.base_sel, resOf(screen, R.id.iv_1_base));
        assertEquals(R.drawable.base_sel, resOf(screen, R.id.iv_2_base));
        assertEquals(R.drawable.base_sel, resOf(screen, R.id.iv_3_base));

        InningActivity empty = inning("1", "inning_bottom");
        // With no runners a walk fills only first; the second-base button keeps its normal look.
        empty.findViewById(R.id.iv_ball_4).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(R.drawable.base_sel, resOf(empty, R.id.iv_1_base));
        assertEquals(R.drawable.btn_black_nor, resOf(empty, R.id.btn_2_base));
    }

    @Test
    public void thirdStrikeAddsAnOutAndTheThirdOutEndsTheHalf() {
        InningActivity screen = inning("3", "inning_bottom");
        // Out 2 is lit first and its delay allowed to run, so the strikeout below makes the third
        // out.
        screen.findViewById(R.id.iv_out_2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        screen.findViewById(R.id.btn_running_plus).performClick();
        screen.findViewById(R.id.iv_ball_2).performClick();
        screen.findViewById(R.id.iv_strike_3).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // After the delay the strike and ball lights clear and out 3 lights red.
        assertEquals(R.drawable.light_off, resOf(screen, R.id.iv_strike_3));
        assertEquals(R.drawable.light_off, resOf(screen, R.id.iv_ball_1));
        assertEquals(R.drawable.light_red, resOf(screen, R.id.iv_out_3));
        // The dialog is compared by identity, so the end-of-half dialog must be one created by the
        // second delayed task.
        AlertDialog beforeDelay = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(end != beforeDelay && end.isShowing());
        // Positive records this half with running 1, starts inning 4 top, and finishes this
        // screen.
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, app.getBottomInning("3").running);
        Intent nextHalf = shadowOf(screen).getNextStartedActivity();
        assertEquals("4", nextHalf.getStringExtra("extra_inning"));
        assertEquals("inning_top", nextHalf.getStringExtra("extra_inning_top_bottom"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void clearedOutsCountFromTheFirstOutAgain() {
        InningActivity screen = inning("1", "inning_top");
        // Clearing after out 2 means the next strikeout lights out 1, not out 3.
        screen.findViewById(R.id.iv_out_2).performClick();
        screen.findViewById(R.id.btn_out_clear).performClick();
        screen.findViewById(R.id.iv_strike_3).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(R.drawable.light_red, resOf(screen, R.id.iv_out_1));
        assertEquals(R.drawable.light_off, resOf(screen, R.id.iv_out_2));
    }

    @Test
    public void aHalfRecordedBeforeTheThirdOutsDelayAsksNothing() {
        InningActivity screen = inning("1", "inning_top");
        screen.findViewById(R.id.iv_out_3).performClick();
        // Record finishes the screen right after out 3, and when the delay then runs no end dialog
        // appears.
        screen.findViewById(R.id.btn_record).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void allInningsListsNineRowsPerTeamWithHighlights() {
        // Seeds inning 2: away scores 4, and home has running 0 with 3 errors.
        app.putTopInning("2", stats(4, 0, 0, 0));
        app.putBottomInning("2", stats(0, 0, 3, 0));
        AllInningActivity all = Robolectric.buildActivity(AllInningActivity.class).setup().get();
        assertEquals("Tigers", text(all, R.id.tv_away_name));
        ListView away = all.findViewById(R.id.lv_away_inning);
        ListView home = all.findViewById(R.id.lv_home_inning);
        // Nine rows per team; row 1 is inning 2, marked ▲ for away and ▼ for home.
        assertEquals(9, away.getAdapter().getCount());
        assertEquals(9, home.getAdapter().getCount());
        android.view.View row = row(away, 1);
        assertEquals("2\u25b2", ((TextView) row.findViewById(R.id.tv_list_inning)).getText().toString());
        assertEquals("4", ((TextView) row.findViewById(R.id.tv_list_r)).getText().toString());
        // The away row's E shows the home half's 3, the same swap as on the scoreboard, and its R
        // of 4 uses the color the test expects.
        assertEquals("3", ((TextView) row.findViewById(R.id.tv_list_e)).getText().toString());
        assertEquals(0xffe6e300, ((TextView) row.findViewById(R.id.tv_list_r)).getCurrentTextColor());
        android.view.View homeRow = row(home, 1);
        assertEquals("2\u25bc", ((TextView) homeRow.findViewById(R.id.tv_list_inning)).getText().toString());
        // Here zeros show blank: the home row's running 0 and its E, which comes from the away
        // half's 0 errors, are both empty.
        assertEquals("", ((TextView) homeRow.findViewById(R.id.tv_list_r)).getText().toString());
        assertEquals("", ((TextView) homeRow.findViewById(R.id.tv_list_e)).getText().toString());
    }
}
