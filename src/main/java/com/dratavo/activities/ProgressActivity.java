/*
 * Shows the progress home screen and sends button taps to three graphs. Weight and steps each open
 * their own activity, while measurements open a full-screen browser on a web page.
 */
package com.dratavo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dratavo.BaseAnxacoachingActivity;
import com.dratavo.FullBrowserActivity;
import com.dratavo.LDBA.R;
import com.dratavo.WebkitURL;

public class ProgressActivity extends BaseAnxacoachingActivity {

    /**
     * Request code sent with the measurements browser launch, so a result coming back from it can
     * be matched by this value.
     */
    private static final int BROWSERTAB_ACTIVITY = 100;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("Progress Graph");
        setContentView(R.layout.progress_home);
    }

    public void onBackPressed(View v) {
        super.onBackPressed();
    }

    public void proceedToWeightGraph(View view) {
        Intent intent = new Intent(this, WeightGraphActivity.class);
        startActivity(intent);
    }

    public void proceedToStepsGraph(View view) {
        Intent intent = new Intent(this, StepGraphActivity.class);
        startActivity(intent);
    }

    public void proceedToMeasurementsGraph(View view) {

        Intent mainContentBrowser = new Intent(getApplicationContext(), FullBrowserActivity.class);
        mainContentBrowser.putExtra("HEADER_TITLE", getResources().getString(R.string.MEASUREMENT_BUTTON));
        mainContentBrowser.putExtra("BACK_BUTTON", true);
        // The page address is the shared domain joined to the measurements path; the other extras
        // set the header title from resources and turn on a back button.
        mainContentBrowser.putExtra("URL_PATH", WebkitURL.domainURL + WebkitURL.COURBES_MEASUREMENTS);
        startActivityForResult(mainContentBrowser, BROWSERTAB_ACTIVITY);

    }

}
