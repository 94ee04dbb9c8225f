/*
 * Screen with two buttons. One copies the app's SQLite database file into the cache directory as a
 * timestamped backup; the other opens BackupListActivity with a slide-in transition. Both buttons
 * route through this activity's onClick, which tells them apart by view id.
 */
package com.galvedex.kennedyscore.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.galvedex.kennedyscore.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public class BackupActivity extends Activity implements View.OnClickListener {

    public void backupDatabase() {
        // The source is looked up in the app's databases directory under this exact name. If the
        // file is missing, the user sees the fail toast with " (100)" appended.
        String inFileDbName = "kenneyscore.sqlite";

        try {
            String inFileDbPath = getDatabasePath(inFileDbName).getParent();
            String outFileDbPath = getCacheDir().getAbsolutePath();

            // For example, at 12345 ms since the epoch the copy is named
            // "scoreboard_12345.backup", so backups taken in different milliseconds get distinct
            // files.
            String outFileDbName = "scoreboard_" + String.valueOf(System.currentTimeMillis())+".backup";
            File sourceFile = new File(inFileDbPath, inFileDbName);
            File targetFile = new File(outFileDbPath, outFileDbName);

            if(sourceFile.exists()) {
                FileChannel src = new FileInputStream(sourceFile).getChannel();
                FileChannel dest = new FileOutputStream(targetFile).getChannel();
                // Copies src.size() bytes from the source channel into the target, starting at
                // target position 0.
                dest.transferFrom(src, 0, src.size());
                src.close();
                dest.close();

                Toast.makeText(this, getString(R.string.string_toast_success), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.string_toast_fail)+" (100)", Toast.LENGTH_SHORT).show();
            }

        } catch(Exception e) {
            // Any exception is only logged and no toast is shown, so the user gets no message in
            // that case.
            e.printStackTrace();
        }
    }

    public void initButtons() {
        Button saveBackupButton = (Button)findViewById(R.id.btn_save_backup_data);
        Button openBackupButton = (Button)findViewById(R.id.btn_open_backup_list);

        saveBackupButton.setOnClickListener(this);
        openBackupButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup);
        initButtons();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btn_save_backup_data:
                backupDatabase();
                break;

            case R.id.btn_open_backup_list:
                startActivity(new Intent(this, BackupListActivity.class));
                // Must follow startActivity so these animations apply to that transition.
                overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
                break;
        }
    }
}
