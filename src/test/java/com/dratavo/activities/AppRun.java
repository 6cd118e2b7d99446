/*
 * Drives the whole app under Robolectric. It seeds a signed-in profile, launches the package's
 * launcher activity, clicks each menu button in turn and starts whatever screen the click asks
 * for. Each screen becomes one line: its title, then the graph values, the browser URL with the
 * back-button state, or the menu's finishing flag.
 */
package com.dratavo.activities;

import static com.dratavo.connection.ApiCallerTest.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dratavo.ApplicationData;
import com.dratavo.LDBA.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the app in its host against WebkitURL.domainURL: the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        System.out.print(walk());
    }

    /** Signs in the seeded user, launches the app, taps each menu button and tells what each screen shows. */
    static String walk() throws Exception {
        // Graph screens read regId from the profile, so the profile must exist before any screen
        // starts.
        ApplicationData.getInstance().userProfile = new ApplicationData.UserProfile();
        ApplicationData.getInstance().userProfile.regId = 42;
        Activity menu = start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.dratavo.LDBA"));
        StringBuilder shown = new StringBuilder();
        for (int button : new int[]{R.id.weight_button, R.id.steps_button, R.id.measurements_button, R.id.back_button}) {
            menu.findViewById(button).performClick();
            // Each click queues at most one intent. The back button queues none and finishes the
            // menu, so the menu itself is summarised as "closed true".
            Intent next = shadowOf(menu).getNextStartedActivity();
            Activity screen = next == null ? menu : start(next);
            Object graph = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
            WebView page = screen.findViewById(R.id.web_view);
            // Graph data arrives from a background thread by way of the main looper, so this waits
            // until values appear or five seconds pass; after a timeout, [] is printed.
            if (graph instanceof GraphView) idleUntil(() -> ((GraphView) graph).values.length > 0);
            shown.append(screen.getTitle()).append(": ").append(graph instanceof GraphView ? Arrays.toString(((GraphView) graph).values)
                    : page != null ? shadowOf(page).getLastLoadedUrl() + " back " + screen.findViewById(R.id.back_button).isShown()
                    : "closed " + screen.isFinishing()).append('\n');
        }
        return shown.toString();
    }

    private static Activity start(Intent intent) throws Exception {
        // setup runs create, start and resume, so onCreate's request has already been sent when
        // this returns.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }
}
