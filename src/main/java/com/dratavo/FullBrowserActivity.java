/*
 * Opens a full-screen web page whose address, title and back-button visibility all come from the
 * starting intent's extras.
 */
package com.dratavo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dratavo.LDBA.R;

/** Shows URL_PATH under the title HEADER_TITLE, with a back button when BACK_BUTTON is true. */
public class FullBrowserActivity extends BaseAnxacoachingActivity {

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_browser);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("HEADER_TITLE"));
        // Without a BACK_BUTTON extra the boolean defaults to false, so the button is GONE and
        // takes no layout space.
        findViewById(R.id.back_button).setVisibility(intent.getBooleanExtra("BACK_BUTTON", false) ? View.VISIBLE : View.GONE);
        WebView webView = findViewById(R.id.web_view);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(intent.getStringExtra("URL_PATH"));
    }
}
