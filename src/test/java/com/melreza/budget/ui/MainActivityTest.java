/*
 * Checks `MainActivity`'s tabs and the about screen. Checking a button in `rg` and idling the main
 * looper changes which fragment is shown, and the shown one is found as the first visible fragment
 * the manager holds. The cost page is the one shown first. The about test goes to the user tab,
 * clicks about, builds `AboutUsActivity` from the intent Robolectric recorded, and reads its name
 * and version texts.
 */
package com.melreza.budget.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.melreza.budget.R;
import com.melreza.budget.Server;
import com.melreza.budget.fragment.BudgetFragment;
import com.melreza.budget.fragment.CostFragment;
import com.melreza.budget.fragment.UserFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsSwitchBetweenTheThreePages() {
        Server.get();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(visibleFragment(activity) instanceof CostFragment);

        activity.rg.check(R.id.tab_budget);
        // The switch is only seen once the main looper has run the posted work.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(visibleFragment(activity) instanceof BudgetFragment);

        activity.rg.check(R.id.tab_user);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(visibleFragment(activity) instanceof UserFragment);
    }

    @Test
    public void aboutShowsNameAndVersion() {
        Server.get();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.rg.check(R.id.tab_user);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        visibleFragment(activity).getView().findViewById(R.id.about).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), next.getComponent().getClassName());
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, next).setup().get();
        assertEquals("装修预算", ((TextView) about.findViewById(R.id.name)).getText().toString());
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
    }

    /**
     * Returns the first visible fragment, or null when none is visible, which makes the
     * `instanceof` checks fail.
     */
    private static android.support.v4.app.Fragment visibleFragment(MainActivity activity) {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }
}
