/*
 * Lets layout buttons route clicks to the activity's standard back handling, which finishes the
 * screen.
 */
package com.dratavo;

import android.app.Activity;
import android.view.View;

/** Base of the app's screens. */
public class BaseAnxacoachingActivity extends Activity {

    /** The layouts' back buttons call this. */
    public void onBackPressed(View v) {
        onBackPressed();
    }
}
