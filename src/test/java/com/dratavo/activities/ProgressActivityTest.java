/*
 * Checks the progress menu end to end against a mock server, and checks the browser's optional
 * back button.
 */
package com.dratavo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dratavo.FullBrowserActivity;
import com.dratavo.LDBA.R;
import com.dratavo.WebkitURL;

import java.time.LocalDate;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressActivityTest {

    @Rule
    public MockWebServer server = new MockWebServer();

    @Test
    public void menuButtonsOpenTheGraphsAndTheBrowserAndBackCloses() throws Exception {
        // The server answers in request order, so the weight reply is queued before the step reply
        // to match the walk's button order.
        WebkitURL.domainURL = server.url("/").toString();
        server.enqueue(new MockResponse().setBody("{\"Weights\":[{\"Weight\":82.5},{\"Weight\":81}]}"));
        server.enqueue(new MockResponse().setBody("{\"Steps\":[{\"Steps\":6500}]}"));
        assertEquals("Peso: [82.5, 81.0]\nPasos: [6500.0]\nMedidas: " + WebkitURL.domainURL + "courbes/measurements back true\nProgreso: closed true\n",
                AppRun.walk());
        // takeRequest returns requests in arrival order, weight then step, and each query's order
        // comes from Hashtable iteration.
        assertEquals("/api/weight?command=all&regId=42", server.takeRequest().getPath());
        assertEquals("/api/step?to=" + LocalDate.now() + "&from=" + LocalDate.now().minusDays(30) + "&command=all&regId=42", server.takeRequest().getPath());
    }

    @Test
    public void browserBackButtonClosesAndShowsOnlyWhenAsked() {
        // With BACK_BUTTON true the button is shown, and clicking it finishes the activity through
        // onBackPressed.
        FullBrowserActivity browser = Robolectric.buildActivity(FullBrowserActivity.class, new Intent().putExtra("BACK_BUTTON", true)).setup().get();
        browser.findViewById(R.id.back_button).performClick();
        assertTrue(browser.isFinishing());
        // With no extras at all the boolean defaults to false, so the button is GONE.
        browser = Robolectric.buildActivity(FullBrowserActivity.class).setup().get();
        assertEquals(View.GONE, browser.findViewById(R.id.back_button).getVisibility());
    }
}
