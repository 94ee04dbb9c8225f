/*
 * Drives BackupActivity and BackupListActivity end to end under Robolectric, reusing the helpers
 * in PlayGameTest. setUp clears FileProvider's root cache, grants storage permission and reaches
 * BackupActivity through MainActivity's settings button. saveGame stores a game under a given time
 * key through ScoreboardActivity. backUp presses the save button and checks the success toast, and
 * openList opens the backup list and returns its ListView. The tests then check file naming,
 * restore order, the share intent, and deleting a file that is already gone.
 */
package com.galvedex.kennedyscore.activity;

import static com.galvedex.kennedyscore.activity.PlayGameTest.click;
import static com.galvedex.kennedyscore.activity.PlayGameTest.count;
import static com.galvedex.kennedyscore.activity.PlayGameTest.next;
import static com.galvedex.kennedyscore.activity.PlayGameTest.row;
import static com.galvedex.kennedyscore.activity.PlayGameTest.stats;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;


/** Backups: save a copy of the database, list, restore, share and delete them. */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    private CommonAppMgr app;
    private BackupActivity backup;

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Must run before any share so FileProvider resolves paths against this test's cache
        // directory.
        PlayGameTest.forgetFileProviderRoots();
        app = (CommonAppMgr) RuntimeEnvironment.getApplication();
        // Granted first so MainActivity goes straight to its buttons instead of starting
        // PermissionActivity, which would make next() find the wrong activity.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_settings).performClick();
        backup = next(main, BackupActivity.class);
    }

    private void saveGame(long key) {
        app.setAwayTeamName("Tigers");
        app.setHomeTeamName("Bears");
        // The key becomes the game's time_key, so deleteGame("1000") later removes exactly the
        // game saved with 1000L.
        app.setLastUpdateTime(key);
        app.putTopInning("1", stats(1, 0, 0, 0));
        // saveGame("N") stores the game as not over; the names and innings come from the shared
        // app object.
        Robolectric.buildActivity(ScoreboardActivity.class).setup().get().saveGame("N");
    }

    private void backUp() throws InterruptedException {
        // Backup names carry the current millisecond, so the pause keeps two backups in one test
        // from sharing a name.
        Thread.sleep(5);
        backup.findViewById(R.id.btn_save_backup_data).performClick();
        assertEquals(backup.getString(R.string.string_toast_success), ShadowToast.getTextOfLatestToast());
    }

    private ListView openList() {
        backup.findViewById(R.id.btn_open_backup_list).performClick();
        // Opening the list must also request the enter-from-right animation.
        assertEquals(R.anim.activity_enter_from_right, shadowOf(backup).getPendingTransitionEnterAnimationResourceId());
        return next(backup, BackupListActivity.class).findViewById(R.id.lv_backup_list);
    }

    @Test
    public void backupCopiesTheDatabaseAndIsListed() throws InterruptedException {
        saveGame(1000L);
        backUp();
        File[] files = backup.getCacheDir().listFiles((dir, name) -> name.matches("scoreboard_\\d+\\.backup"));
        assertEquals(1, files.length);
        ListView list = openList();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(files[0].getName(), ((TextView) row(list, 0).findViewById(R.id.tv_file_name)).getText().toString());
        assertFalse(((TextView) row(list, 0).findViewById(R.id.tv_create_date)).getText().toString().isEmpty());
    }

    @Test
    public void restoreBringsBackTheChosenBackup() throws InterruptedException {
        saveGame(1000L);
        backUp();
        saveGame(2000L);
        backUp();
        // Both games are deleted after the backups, so any rows found afterwards came from a
        // restore.
        app.getDatabaseHelper().deleteGame("1000");
        app.getDatabaseHelper().deleteGame("2000");
        ListView list = openList();
        // Row 1 is the later backup in name order, taken after both games were saved, so it
        // restores 2 main rows and 36 detail rows, 18 per game.
        row(list, 1).findViewById(R.id.btn_restore).performClick();
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.string_text_success_restore), ShadowToast.getTextOfLatestToast());
        assertEquals(2, count("select count(*) from TBL_SCOREBOARD_MAIN"));
        assertEquals(36, count("select count(*) from TBL_SCOREBOARD_DETAIL"));

        // Row 0 is the first backup and holds only game 1000; the load list then shows one game,
        // so a restore replaces the tables rather than adding to them.
        row(list, 0).findViewById(R.id.btn_restore).performClick();
        click(AlertDialog.BUTTON_POSITIVE);
        ListView games = Robolectric.buildActivity(GameLoadActivity.class).setup().get().findViewById(R.id.lv_game_load);
        assertEquals(1, games.getAdapter().getCount());
        // Saving key 3000 afterwards gives 2 main rows, so the restored database still accepts new
        // games.
        saveGame(3000L);
        assertEquals(2, count("select count(*) from TBL_SCOREBOARD_MAIN"));
    }

    @Test
    public void shareSendsTheFileThroughTheFileProvider() throws InterruptedException {
        backUp();
        ListView list = openList();
        row(list, 0).findViewById(R.id.btn_share).performClick();
        // The share goes through a chooser whose EXTRA_INTENT holds the ACTION_SEND intent.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI uses the package name as its authority, and its path ends with the listed
        // file's name.
        assertEquals(app.getPackageName(), uri.getAuthority());
        assertTrue(uri.getPath().endsWith(((File) list.getAdapter().getItem(0)).getName()));
    }

    @Test
    public void deleteRemovesTheFileAndItsRowButNotAMissingOne() throws InterruptedException {
        backUp();
        backUp();
        ListView list = openList();
        // In name order, row 0 is the older of the two backups.
        File first = (File) list.getAdapter().getItem(0);
        row(list, 0).findViewById(R.id.btn_delete).performClick();
        click(AlertDialog.BUTTON_POSITIVE);
        assertFalse(first.exists());
        assertEquals(app.getString(R.string.string_text_deleted_file), ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());

        File gone = (File) list.getAdapter().getItem(0);
        // The file is removed outside the adapter to test deleting a row whose file no longer
        // exists.
        assertTrue(gone.delete());
        // Cleared so that a null latest toast proves the second delete showed none.
        ShadowToast.reset();
        row(list, 0).findViewById(R.id.btn_delete).performClick();
        click(AlertDialog.BUTTON_POSITIVE);
        // No toast and the row stays, so a failed delete leaves the list as it was.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
    }
}
