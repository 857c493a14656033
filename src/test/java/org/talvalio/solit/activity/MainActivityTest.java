/*
 * Starts the app as the launcher would and checks the start screen: six buttons start their
 * screens, the site button sends a view intent and the exit menu item finishes the activity.
 * Robolectric only records started intents, so the checks read them back from the shadow, and the
 * static helpers give the other test classes the same entry path.
 */
package org.talvalio.solit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.talvalio.solit.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void buttonsOpenTheirScreensSiteGoesToBrowserAndExitCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // The two arrays are parallel: button i must start screen i, so both change together.
        int[] buttons = {R.id.button_shedule, R.id.button_my_shedule, R.id.button_building_plan, R.id.button_map,
                R.id.button_about, R.id.button_about_program};
        Class<?>[] screens = {SheduleActivity.class, MySheduleActivity.class, BuildingPlanActivity.class, MapActivity.class,
                AboutActivity.class, AboutApplicationActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the oldest recorded intent, so each click's intent is
            // read before the next click; a button that started nothing would give null and fail
            // here with NullPointerException.
            assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }

        activity.findViewById(R.id.button_site).performClick();
        Intent site = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://www.conference.example", site.getDataString());

        shadow.clickMenuItem(R.id.exit);
        assertTrue(activity.isFinishing());
    }

    /**
     * Starts the app from the launcher, presses a button of the start screen and creates the
     * screen that its intent names, as Android does.
     */
    public static <T extends Activity> ActivityController<T> openFromStartScreen(int button, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup().get();
        main.findViewById(button).performClick();
        // The recorded intent is handed to the new screen, so it sees exactly what the start
        // screen put into it.
        return Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup();
    }

    /**
     * The intent that the launcher sends, resolved through the manifest as Android does.
     */
    public static Intent launcherIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("org.talvalio.solit");
        // setPackage limits the lookup to this app and resolveActivity finds its launcher entry in
        // the manifest; without one, info is null and the next line throws.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }
}
