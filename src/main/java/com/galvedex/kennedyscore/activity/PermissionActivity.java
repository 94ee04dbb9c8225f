/*
 * Shows a blocking screen while storage write permission is missing. The OK button requests the
 * permission under request code 100, and a grant simply finishes this screen, returning to the
 * caller. A denial opens a dialog that cannot be dismissed, offering this app's system settings
 * page or closing the whole task. Back presses are ignored, so one of these outcomes must occur.
 */
package com.galvedex.kennedyscore.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.galvedex.kennedyscore.R;

import helper.PermissionHelper;

public class PermissionActivity extends AppCompatActivity implements View.OnClickListener {
    private PermissionHelper permissionHelper;

    private void setupButtons() {
        Button okButton = (Button) findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);
    }

    private void showPermissionRationale() {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.dialog_title_permission))
                    .setMessage(getString(R.string.dialog_message_permission))
                    .setPositiveButton(getString(R.string.button_title_permission),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Open this app's system settings page so the user can grant the permission
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // The "package:" scheme plus this app's package name points
                                    // the settings screen at this app's own details page.
                                    Uri uri = Uri.parse("package:" + getPackageName());
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            })
                    .setNegativeButton(getString(R.string.button_title_finish),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Finishes this activity and every activity below it in the
                                    // task with the same affinity, including the home screen,
                                    // which in effect exits the app.
                                    androidx.core.app.ActivityCompat.finishAffinity(PermissionActivity.this);
                                }
                            })
                    .setCancelable(false).show();
    }

    public void requestStoragePermission() {
        // The request code 100 must match the one checked in onRequestPermissionsResult, or the
        // result is ignored.
        requestPermissions(new String[] {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                100);
    }

    @Override
    public void onBackPressed() {
        // Do nothing
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                requestStoragePermission();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);

        permissionHelper = new PermissionHelper(this);
        setupButtons();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == 100) {
            // Only the first result is read because exactly one permission is requested. An empty
            // array, which occurs when the request is interrupted, is treated as a denial.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                finish();
                return;
            }
            // After a denial, the dialog stays up until the user picks a button, because it is not
            // cancelable.
            showPermissionRationale();

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
