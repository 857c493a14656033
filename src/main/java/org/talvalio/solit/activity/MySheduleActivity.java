/*
 * Personal schedule screen with two tabs over one list view: events running right now and events
 * the user has marked. Both lists are built once in onCreate from the DAO and then sorted. The tab
 * buttons swap the list's adapter, and a long press toggles an event's mark, recolors the row and
 * saves the change through the DAO. Which hint dialog appears on opening depends on whether any
 * events are marked.
 */
package org.talvalio.solit.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.talvalio.solit.R;
import org.talvalio.solit.adapter.InterestAdapter;
import org.talvalio.solit.dao.CommonDao;
import org.talvalio.solit.exceptions.SolitApplicationException;
import org.talvalio.solit.model.Event;

public class MySheduleActivity extends Activity implements View.OnClickListener {
    private ListView listView;

    /**
     * Events that started before and finish after the moment the screen was created. The list is
     * not refreshed while the activity stays open.
     */
    private List<Event> currentEvents;
    /**
     * Events that were marked when the screen was created. Toggling a mark later changes the Event
     * object but does not add it to or remove it from this list.
     */
    private List<Event> interestEvents;
    private Button buttonNow;
    private Button buttonInterest;
    /**
     * The selected tab button. The long-press handler uses it to pick the list that matches the
     * adapter currently shown.
     */
    private Button currentButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myshedule);
        currentEvents = new ArrayList<Event>();
        interestEvents = new ArrayList<Event>();
        buttonNow = (Button)findViewById(R.id.button_now);
        buttonNow.setOnClickListener(this);
        buttonInterest = (Button)findViewById(R.id.button_interest);
        buttonInterest.setOnClickListener(this);
        final CommonDao dao = new CommonDao(getApplicationContext());
        // The lists must be filled before the adapter is created and before
        // checkFirstActivityOpening reads the size of interestEvents.
        fillEvents(dao);
        listView = (ListView)findViewById(android.R.id.list);
        listView.setAdapter(new InterestAdapter(this, R.layout.my_shedule_raw, interestEvents));
        currentButton = buttonInterest;
        currentButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_tab));        
        checkFirstActivityOpening();
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (currentButton == buttonNow) {
                    updateEventAndListItem(position, view, currentEvents, dao);
                } else if (currentButton == buttonInterest) {
                    updateEventAndListItem(position, view, interestEvents, dao);
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    /**
     * Finds the event by row position and flips its isUserChoose flag. It sets a matching
     * background (cyan for marked, white for unmarked) and writes the new state through
     * dao.updateEventStatus. The position must index into the list that is currently displayed.
     */
    private void updateEventAndListItem(int number, View view, List<Event> events, CommonDao dao) {
        Event event = events.get(number);
        if (events.get(number).isUserChoose()) {
            view.setBackgroundColor(Color.WHITE);
            event.setUserChoose(false);
        } else {
            view.setBackgroundColor(Color.CYAN);
            event.setUserChoose(true);
        }
        dao.updateEventStatus(event);
    }

    /**
     * With no marked events, hint 2 (add talks from the schedule) appears on every opening.
     * Otherwise hint 1 appears once and the "number" preference is set to 1, so later openings
     * skip it.
     */
    private void checkFirstActivityOpening() {
        SharedPreferences settings = getPreferences(MODE_PRIVATE);
        int i = settings.getInt("number", 0);
        if (interestEvents.size() == 0) {
            onCreateDialog(2);
        } else { 
            if (i == 0) {
                onCreateDialog(1);    
                SharedPreferences.Editor editor = settings.edit();
                editor.putInt("number", 1);
                editor.commit();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_now : {
                changeSelectedButton(buttonNow);
                setAdapter(R.layout.my_shedule_raw, currentEvents);
                break;
            }
            case R.id.button_interest : {
                changeSelectedButton(buttonInterest);
                setAdapter(R.layout.my_shedule_raw, interestEvents);
                break;
            }
            default :
                break;
        }
    }

    private void changeSelectedButton(Button button) {
        // Choosing the tab that is already selected leaves the backgrounds as they are, though
        // onClick still builds a fresh adapter.
        if (!currentButton.equals(button)) {
            button.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_tab));
            currentButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button));
            currentButton = button;
        }
    }

    private void setAdapter(int layout, List<Event> events) {
        listView.setAdapter(new InterestAdapter(this, layout, events));
    }

    private void fillEvents(CommonDao dao) {
        try {         
            // The time is read once so every event is compared against the same instant. For
            // example, an event from 10:00 to 10:45 is current at 10:30. Both comparisons are
            // strict, so an event starting exactly at this millisecond is not current.
            long currentTime = System.currentTimeMillis();
            for (Event e : dao.getAllEvents()) {
                if (e.isUserChoose()) {
                    interestEvents.add(e);
                }
                if (e.getTimeStart().getTimeInMillis() < currentTime
                    && e.getTimeFinish().getTimeInMillis() > currentTime) {
                    currentEvents.add(e);
                }
            }
            Collections.sort(currentEvents);
            Collections.sort(interestEvents);
        } catch (SolitApplicationException e) {
            // If the DAO throws, the lists keep whatever was added before the failure and only the
            // toast reports it.
            Toast.makeText(this, "Database error. Please, reinstall the application", 2000).show();
        }
    }
    
    @Override
    protected Dialog onCreateDialog(int id) {
        // Ids 1 and 2 each build and show an alert immediately, with a single Ok button that only
        // closes it.
        if (id == 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Вы будете оповещены с помощью уведомлений за 10 минут до начала доклада из вкладки избранное");
            builder.setCancelable(true);
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {                    
                @Override
                public void onClick(DialogInterface dialog, int which) {}
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        } else if (id == 2) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Добавьте доклады из раздела расписание");
            builder.setCancelable(true);
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {                    
                @Override
                public void onClick(DialogInterface dialog, int which) {}
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
        return super.onCreateDialog(id);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.shedule_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.button_info_shedule : {
                // The info menu item shows the notification hint on demand, whatever the
                // preference flag says.
                onCreateDialog(1);
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
