/*
 * Start screen. Each button opens another screen or the conference site, and the options menu
 * offers an exit. While the activity exists, a NotificationReceiver gets the system's minute-tick
 * broadcast.
 */
package org.talvalio.solit.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import org.talvalio.solit.R;
import org.talvalio.solit.receiver.NotificationReceiver;

public class MainActivity extends GenericActivity implements View.OnClickListener {
    /**
     * A single receiver instance is kept in a field so the same object can be unregistered in
     * onDestroy.
     */
    private NotificationReceiver receiver = new NotificationReceiver();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ACTION_TIME_TICK is sent once a minute and reaches only receivers registered in code,
        // not those declared in the manifest, so registration has to happen here.
        registerReceiver(receiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        setContentView(R.layout.main);
        ((Button)findViewById(R.id.button_about)).setOnClickListener(this);
        ((Button)findViewById(R.id.button_shedule)).setOnClickListener(this);
        ((Button)findViewById(R.id.button_building_plan)).setOnClickListener(this);
        ((Button)findViewById(R.id.button_map)).setOnClickListener(this);
        ((Button)findViewById(R.id.button_site)).setOnClickListener(this);
        ((Button)findViewById(R.id.button_my_shedule)).setOnClickListener(this);
        ((Button)findViewById(R.id.button_about_program)).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate. Unregistering before super.onDestroy keeps the
        // receiver from outliving the activity.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here are ignored. The site button uses an implicit VIEW intent, so
        // whatever browser is installed opens the page.
        switch (view.getId()) {
            case R.id.button_shedule : {
                startActivity(SheduleActivity.class);
                break;
            }
            case R.id.button_my_shedule : {
                startActivity(MySheduleActivity.class);
                break;
            }
            case R.id.button_building_plan : {
                startActivity(BuildingPlanActivity.class);
                break;
            }
            case R.id.button_map : {
                startActivity(MapActivity.class);
                break;
            }
            case R.id.button_about : {
                startActivity(AboutActivity.class);
                break;
            }
            case R.id.button_site : {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("http://www.conference.example"));
                startActivity(i);
                break;
            }
            case R.id.button_about_program : {
                startActivity(AboutApplicationActivity.class);
                break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Exit only finishes this activity. The call still goes on to the superclass so its
            // default handling runs.
            case R.id.exit : {
                finish();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
