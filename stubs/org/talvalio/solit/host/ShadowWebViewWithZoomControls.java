/*
 * Creates the ZoomControls lazily on the first getZoomControls call and returns that same instance
 * on every later call.
 */
package org.talvalio.solit.host;

import android.view.View;
import android.webkit.WebView;
import android.widget.ZoomControls;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * Stand-in for the browser engine that the host's WebView lacks (Robolectric): its
 * WebView.getZoomControls() returns null. This shadow, registered in robolectric.properties, gives
 * each WebView one real ZoomControls whose buttons call that WebView's zoomIn() and zoomOut(); it
 * has no zoom logic of its own.
 */
@Implements(WebView.class)
public class ShadowWebViewWithZoomControls extends ShadowWebView {
    @RealObject
    private WebView webView;
    private ZoomControls zoomControls;

    @Implementation
    protected View getZoomControls() {
        if (zoomControls == null) {
            zoomControls = new ZoomControls(webView.getContext());
            zoomControls.setOnZoomInClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    webView.zoomIn();
                }
            });
            zoomControls.setOnZoomOutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    webView.zoomOut();
                }
            });
        }
        return zoomControls;
    }
}
