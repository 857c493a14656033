/*
 * Opens the building plan, map and both about screens through the start screen and checks which
 * asset page each loads. For the about page it also feeds links straight into its WebViewClient
 * and reads back what follows: a started intent for each link type, or, for an asset address, a
 * load in the same WebView.
 */
package org.talvalio.solit.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.talvalio.solit.activity.MainActivityTest.openFromStartScreen;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ZoomControls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;
import org.talvalio.solit.R;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private static final String ASSETS = "file:///android_asset/";

    @Test
    public void buildingPlanShowsItsPageWithZoomControlsAlongTheBottom() {
        Activity activity = openFromStartScreen(R.id.button_building_plan, BuildingPlanActivity.class).get();
        assertEquals(ASSETS + "building.html", page(activity, R.id.webview_building_plan).getLastLoadedUrl());
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // The zoom controls are expected as the content frame's last child, that is, added after
        // the screen's own layout and drawn above it.
        View zoom = content.getChildAt(content.getChildCount() - 1);
        // On the host, ShadowWebViewWithZoomControls supplies these controls.
        assertTrue(zoom instanceof ZoomControls);
        assertEquals(View.VISIBLE, zoom.getVisibility());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) zoom.getLayoutParams();
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(Gravity.BOTTOM, params.gravity);
    }

    @Test
    public void mapAndAboutScreensShowTheirPagesAndHandTheirLinksOn() {
        Activity map = openFromStartScreen(R.id.button_map, MapActivity.class).get();
        assertEquals(ASSETS + "map.html", page(map, R.id.webview_map).getLastLoadedUrl());
        Activity program = openFromStartScreen(R.id.button_about_program, AboutApplicationActivity.class).get();
        assertEquals(ASSETS + "about_application.html", page(program, R.id.aboutWebViewLayout).getLastLoadedUrl());

        Activity about = openFromStartScreen(R.id.button_about, AboutActivity.class).get();
        ShadowWebView page = page(about, R.id.aboutWebViewLayout);
        assertEquals(ASSETS + "about.html", page.getLastLoadedUrl());
        WebView webView = (WebView) about.findViewById(R.id.aboutWebViewLayout);
        ShadowActivity shadow = shadowOf(about);

        // A mail link is handled by the client, which returns true; it becomes a send intent with
        // the address after the scheme in EXTRA_EMAIL, and the page is reloaded once.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(webView, "mailto:info@conference.example"));
        Intent mail = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[] {"info@conference.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(1, page.getReloadInvocations());

        // A phone link is passed on unchanged as the data of a dial intent.
        page.getWebViewClient().shouldOverrideUrlLoading(webView, "tel:+70000000000");
        Intent dial = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+70000000000", dial.getDataString());

        // A web address leaves the app through a view intent.
        page.getWebViewClient().shouldOverrideUrlLoading(webView, "http://www.conference.example");
        Intent site = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://www.conference.example", site.getDataString());

        // An asset address starts no activity, since getNextStartedActivity returns null when
        // nothing was recorded, and the page loads in the same WebView.
        page.getWebViewClient().shouldOverrideUrlLoading(webView, ASSETS + "map.html");
        assertNull(shadow.getNextStartedActivity());
        assertEquals(ASSETS + "map.html", page.getLastLoadedUrl());
    }

    private static ShadowWebView page(Activity activity, int id) {
        // Casts to WebView, so an id of another view type throws ClassCastException.
        return shadowOf((WebView) activity.findViewById(id));
    }
}
