/*
 * Keeps the Activity passed to its constructor in a final field.
 */
package helper;

import android.app.Activity;

/**
 * Holds the activity that asks for a permission.
 */
public class PermissionHelper {
    private final Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }
}
