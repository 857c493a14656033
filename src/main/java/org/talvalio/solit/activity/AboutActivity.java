/*
 * A screen is fixed at construction by a layout, the id of a WebView inside it and a file name
 * under the app's assets folder; onCreate inflates the layout, finds that view and loads the file.
 */
package org.talvalio.solit.activity;

import android.os.Bundle;
import android.webkit.WebView;

import org.talvalio.solit.R;

/**
 * Shows a bundled page in the WebView of its layout; links on the page go through
 * LocalWebViewClient. This screen shows the conference's page, the subclasses their own.
 */
public class AboutActivity extends GenericActivity {
    private final int layout;
    private final int webViewId;
    private final String page;

    /**
     * Android creates activities through a public no-argument constructor, so each screen supplies
     * its own values here.
     */
    public AboutActivity() {
        this(R.layout.about, R.id.aboutWebViewLayout, "about.html");
    }

    protected AboutActivity(int layout, int webViewId, String page) {
        this.layout = layout;
        this.webViewId = webViewId;
        this.page = page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        WebView webView = (WebView) findViewById(webViewId);
        webView.setWebViewClient(new LocalWebViewClient());
        webView.loadUrl("file:///android_asset/" + page);
    }
}
