/*
 * Starts the app under Robolectric and checks two things: the application object is a
 * CommonAppMgr, and MainActivity, once set up, shows its four buttons as visible.
 */
package com.galvedex.kennedyscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.galvedex.kennedyscore.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts: MainActivity, the launcher, shows its four buttons under CommonAppMgr. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherShowsItsFourButtons() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CommonAppMgr);
        // setup() runs create, start and resume, so the layout is inflated before the buttons are
        // looked up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int id : new int[] {R.id.btn_play_ball, R.id.btn_load_game, R.id.btn_game_result, R.id.btn_settings}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
    }
}
