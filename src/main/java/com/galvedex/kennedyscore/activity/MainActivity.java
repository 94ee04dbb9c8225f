/*
 * Runs the home screen, which reads the away team, home team and ground names and routes its four
 * buttons: three open other screens and the play button starts a game. Play first validates the
 * inputs and stores them on the shared application object. It then shows dialog 200, where the
 * user picks a new game (which resets state) or continues the saved one; either choice opens the
 * scoreboard. Each time the screen resumes, it opens the permission screen if storage write access
 * is still missing.
 */
package com.galvedex.kennedyscore.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.galvedex.kennedyscore.CommonAppMgr;
import com.galvedex.kennedyscore.R;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText awayTeamInput;
    private EditText homeTeamInput;
    private EditText playGroundInput;
    /**
     * Shared application-wide state, cast from the application context in onCreate; the click
     * handlers depend on it being set there first.
     */
    private CommonAppMgr appMgr;

    @Override
    public void onClick(View v) {
        // Navigating branches assign intent and break to the single startActivity call below;
        // branches that return skip it.
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_load_game:
                intent = new Intent(this, GameLoadActivity.class);
                break;
            case R.id.btn_play_ball:
                // The dialog appears only when validation passes; on failure validateAndSave has
                // already shown a toast and nothing is stored.
                if(validateAndSave()) {
                    showDialog(200);
                }
                return;
            case R.id.btn_settings:
                intent = new Intent(this, BackupActivity.class);
                break;
            case R.id.btn_game_result:
                intent = new Intent(this, GameResultActivity.class);
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The cast succeeds only if the application object is a CommonAppMgr; otherwise a
        // ClassCastException is thrown here at startup.
        appMgr = (CommonAppMgr) getApplicationContext();
        initViews();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Dialog 200 asks whether to start a new game or continue the saved one
        if (id == 200)
            return new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.main_button_play))
                    .setMessage(getString(R.string.string_message_new_or_load))
                    .setPositiveButton(getString(R.string.button_title_new_game),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // A new game clears the last update time to 0 and resets the
                                    // innings before the scoreboard opens; the continue button
                                    // skips these two calls, so the scoreboard sees the existing
                                    // state.
                                    appMgr.setLastUpdateTime(0L);
                                    appMgr.initInnings();
                                    Intent intent = new Intent(appMgr, ScoreboardActivity.class);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            })
                    .setNeutralButton(getString(R.string.button_title_load_game),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(appMgr, ScoreboardActivity.class);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            })
                    .setNegativeButton(getString(R.string.button_title_cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                    .show();
        return super.onCreateDialog(id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The permission screen comes up until storage write access is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Because this check runs on every resume, returning from the permission screen
            // triggers it again. The permission screen keeps reappearing until the user grants
            // access.
            startActivity(new Intent(this, PermissionActivity.class));
        }
    }

    public void initViews() {
        awayTeamInput = (EditText) findViewById(R.id.et_away_team);
        homeTeamInput = (EditText) findViewById(R.id.et_home_team);
        playGroundInput = (EditText) findViewById(R.id.et_play_ground);
        Button playBtn = (Button) findViewById(R.id.btn_play_ball);
        Button resultBtn = (Button) findViewById(R.id.btn_game_result);
        Button loadBtn = (Button) findViewById(R.id.btn_load_game);
        Button settingsBtn = (Button) findViewById(R.id.btn_settings);

        playBtn.setOnClickListener(this);
        resultBtn.setOnClickListener(this);
        loadBtn.setOnClickListener(this);
        settingsBtn.setOnClickListener(this);

        // The same tint is applied to all three input backgrounds; SRC_ATOP recolours only the
        // drawn pixels of each background.
        awayTeamInput.getBackground().setColorFilter(Color.parseColor("#81abff"),
                PorterDuff.Mode.SRC_ATOP);
        homeTeamInput.getBackground().setColorFilter(Color.parseColor("#81abff"),
                PorterDuff.Mode.SRC_ATOP);
        playGroundInput.getBackground().setColorFilter(Color.parseColor("#81abff"),
                PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Trims all three fields, then checks away before home, so with both empty only the away
     * message is shown. For example, away "  Tigers " and home "" shows the home toast, returns
     * false and saves nothing.
     */
    public boolean validateAndSave() {
        String awayTeam = awayTeamInput.getText().toString().trim();
        String homeTeam = homeTeamInput.getText().toString().trim();
        String ground  = playGroundInput.getText().toString().trim();

        String msg = null;

        if(awayTeam.equals("")) {
            msg = getString(R.string.string_toast_away);
        }
        else if(homeTeam.equals("")) {
            msg = getString(R.string.string_toast_home);
        }
        else {
            // Saves only when both team names are non-empty after trimming; the ground name may be
            // empty and is saved as is.
            appMgr.setAwayTeamName(awayTeam);
            appMgr.setHomeTeamName(homeTeam);
            appMgr.setGameName(ground);
            return true;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        return false;
    }

}
