/*
 * Shows the backup files from the cache directory in a list and asks for confirmation before a
 * restore is handed to the adapter. onCreate sets the layout before calling loadBackupList,
 * because the ListView is looked up in that layout. The adapter field is shared state:
 * loadBackupList replaces it, and the restore dialog's OK handler calls restoreFile on whichever
 * adapter is current.
 */
package com.galvedex.kennedyscore.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ListView;

import com.galvedex.kennedyscore.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import adapter.BackupListAdapter;

/**
 * Lists the backup files that BackupActivity writes into the cache directory.
 */
public class BackupListActivity extends Activity {

    private BackupListAdapter adapter;

    /**
     * Backups are named scoreboard_<millis>.backup, so sorting by name lists the oldest first.
     */
    public void loadBackupList() {
        // listFiles returns null when the directory cannot be listed; that case leaves the list
        // empty.
        File[] backups = getCacheDir().listFiles();
        ArrayList files = new ArrayList();
        if (backups != null) {
            // Sorting comes before filtering so the kept files stay in name order; other cache
            // files fail the name check and are skipped.
            Arrays.sort(backups);
            for (File f : backups) {
                if (f.getName().startsWith("scoreboard_") && f.getName().endsWith(".backup")) {
                    files.add(f);
                }
            }
        }
        // A fresh adapter on every call, so calling loadBackupList again rebuilds the whole list.
        adapter = new BackupListAdapter(this, files);
        ((ListView) findViewById(R.id.lv_backup_list)).setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_list);
        loadBackupList();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
        /* Dialog 300 asks before the chosen backup replaces the live database. */
        case 300:
            // show() is called while the dialog is built, so it is already visible when
            // onCreateDialog returns it.
            dialog = new AlertDialog.Builder(this)
            .setTitle(getString(R.string.dialog_title_restore))
            .setMessage(getString(R.string.dialog_message_restore))
            .setPositiveButton(getString(R.string.button_title_ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // restoreFile takes no argument, so the chosen file must already be held by
                    // the adapter before this dialog opens.
                    adapter.restoreFile();
                    dialog.dismiss();
                }
            })
            .setNegativeButton(getString(R.string.button_title_cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            })
            .show();
            break;
        default:
            // Any id other than 300 falls back to the platform's default handling.
            dialog = super.onCreateDialog(id);
            break;
        }

        return dialog;
    }
}
