/*
 * Shows the building plan from a bundled HTML asset in a WebView and places the WebView's zoom
 * controls along the bottom of the activity's content frame.
 */
package org.talvalio.solit.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.talvalio.solit.R;

public class BuildingPlanActivity extends Activity  {	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buildingplan);
        WebView webView = (WebView)findViewById(R.id.webview_building_plan);        
        webView.loadUrl("file:///android_asset/building.html");
        // The zoom controls go into the window's root content frame rather than the inflated
        // layout, so they sit over the WebView at the bottom edge.
        FrameLayout contentView = (FrameLayout)getWindow().getDecorView().findViewById(android.R.id.content);
        View zoom = webView.getZoomControls();
        contentView.addView(zoom,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.BOTTOM));
        zoom.setVisibility(View.VISIBLE);        
    }
}
