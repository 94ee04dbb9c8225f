/*
 * Tests PermissionActivity, which MainActivity starts while storage permission is missing. The
 * first test presses OK and checks the request: code 100 and WRITE_EXTERNAL_STORAGE. It then
 * checks that back does not finish the screen, that a granted result finishes it, and that a
 * MainActivity built once permission is granted opens nothing. The second test sends an empty
 * result and then a denied one. It checks that the rationale dialog cannot be cancelled, that its
 * positive button opens this app's details settings, and that its negative button finishes the
 * screen.
 */
package com.galvedex.kennedyscore.activity;

import static com.galvedex.kennedyscore.activity.PlayGameTest.click;
import static com.galvedex.kennedyscore.activity.PlayGameTest.next;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.galvedex.kennedyscore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The storage-permission screen: opened by the start screen, asks, finishes or explains. */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Fails unless MainActivity starts PermissionActivity, since no permission is granted in this
     * class.
     */
    private PermissionActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return next(main, PermissionActivity.class);
    }

    @Test
    public void startScreenOpensItUntilGrantedAndGrantFinishesIt() {
        PermissionActivity screen = open();
        screen.findViewById(R.id.btn_ok).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // Back is ignored while the request is pending, so the screen stays open.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        screen.onRequestPermissionsResult(100, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(screen.isFinishing());
        // Calling onRequestPermissionsResult directly records no grant, so the grant is set on the
        // shadow before MainActivity is built again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Clears any starts still queued so the null check sees only what the new MainActivity
        // does.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void denialShowsTheRationaleWithSettingsAndFinish() {
        PermissionActivity screen = open();
        // An empty result is treated as a denial and brings up the rationale.
        screen.onRequestPermissionsResult(100, new String[0], new int[0]);
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(rationale).isCancelable());
        click(AlertDialog.BUTTON_POSITIVE);
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + screen.getPackageName(), settings.getDataString());
        assertFalse(screen.isFinishing());

        // A second denial shows the rationale again; this time its negative button finishes the
        // screen.
        screen.onRequestPermissionsResult(100, STORAGE, new int[] {PackageManager.PERMISSION_DENIED});
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(screen.isFinishing());
    }
}
