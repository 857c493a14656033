/*
 * Passes its own layout and WebView id, not the about screen's.
 */
package org.talvalio.solit.activity;

import org.talvalio.solit.R;

/**
 * Shows the bundled map page.
 */
public class MapActivity extends AboutActivity {
    public MapActivity() {
        super(R.layout.map, R.id.webview_map, "map.html");
    }
}
