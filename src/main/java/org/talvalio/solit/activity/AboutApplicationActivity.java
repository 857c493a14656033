/*
 * Reuses the about screen's layout and WebView id and differs only in the asset it loads.
 */
package org.talvalio.solit.activity;

import org.talvalio.solit.R;

/**
 * Shows the bundled page about the program.
 */
public class AboutApplicationActivity extends AboutActivity {
    public AboutApplicationActivity() {
        super(R.layout.about, R.id.aboutWebViewLayout, "about_application.html");
    }
}
