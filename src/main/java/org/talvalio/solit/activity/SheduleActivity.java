/*
 * Lists conference events for one day and one of three sections, with tab buttons that pick the
 * section and an image that toggles between Saturday and Sunday. Each switch reloads events
 * through the DAO and the inherited query helpers, then installs a new EventAdapter. A long press
 * toggles an event's chosen flag and saves it. If another chosen event has the same start time,
 * the handler stores both events and the row in fields and opens dialog 2 to ask whether to swap
 * them. Dialog 1 is a usage hint, shown at launch and from the options menu.
 */
package org.talvalio.solit.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.talvalio.solit.R;
import org.talvalio.solit.adapter.EventAdapter;
import org.talvalio.solit.dao.CommonDao;
import org.talvalio.solit.model.Day;
import org.talvalio.solit.model.Event;
import org.talvalio.solit.model.Section;

public class SheduleActivity extends GenericActivity implements View.OnClickListener {
	/**
	 * Bundle key that carries the replacement question text from the long-press handler to
	 * onCreateDialog(int, Bundle).
	 */
	private static final String TITLE = "title";

	private ListView listView;
	private Button sectionA;
	private Button sectionB;
	private Button sectionC;
	/**
	 * Tab currently drawn with select_tab. changeCurrentButtonView resets it before moving the
	 * highlight, so only one tab looks selected.
	 */
	private Button currentButton;
	private TextView dayOfWeek;
	private TextView dayOfMonth;
	private ImageView otherDay;

	/**
	 * Day whose events are listed. It starts at SATURDAY and changes only in the otherDay branch
	 * of onClick.
	 */
	private Day currentDay;
	private List<Event> events;
	private CommonDao dao;

	/**
	 * Pending swap state: the long-press handler sets these three fields before dialog 2, and only
	 * its "Да" button reads them and clears them to null. "Нет" leaves them set until the next
	 * conflict overwrites them.
	 */
	private Event eventThisTime = null;
	private Event eventNew = null;
	private View currentView = null;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.shedule);

		listView = (ListView) findViewById(android.R.id.list);
		sectionA = (Button) findViewById(R.id.button_sectionA);
		sectionB = (Button) findViewById(R.id.button_sectionB);
		sectionC = (Button) findViewById(R.id.button_sectionC);
		// Section A starts highlighted, matching the initial SECTION_A query below.
		sectionA.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_tab));
		currentButton = sectionA;
		dayOfWeek = (TextView) findViewById(R.id.day_of_week);
		dayOfMonth = (TextView) findViewById(R.id.day);
		otherDay = (ImageView) findViewById(R.id.otherDay);
		otherDay.setOnClickListener(this);

		sectionA.setOnClickListener(this);
		sectionB.setOnClickListener(this);
		sectionC.setOnClickListener(this);
		currentDay = Day.SATURDAY;
		dao = new CommonDao(this);
		events = getEventsForSectionAndDay(dao, Section.SECTION_A, currentDay);
		listView.setAdapter(new EventAdapter(this, R.layout.raw, events));
		// Calls onCreateDialog directly, so the hint alert is built and shown again each time
		// onCreate runs.
		firstLaunchingDialog(1);
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
				// position indexes events, so every place that reassigns events also installs a new
				// adapter over the same list.
				Event event = events.get(position);
				// An unchosen event is first checked against every event from getAllEvents, not
				// only the listed ones, for a chosen event with the same start.
				if (!event.isUserChoose()) {
					List<Event> allEvents = getAllEvents(dao);
					for (Event eventOld : allEvents) {
						// Only an identical start in milliseconds counts as a conflict; for
						// example, 10:00 against 10:05 opens no dialog and both stay chosen.
						if (eventOld.isUserChoose() && eventOld.getTimeStart().getTimeInMillis() == event.getTimeStart().getTimeInMillis()) {
							Bundle bundle = new Bundle();
							String title = "На данное время уже выбран доклад: " + "\"" + eventOld.getTitle() + " " + "\"" + " из потока " + eventOld.getSection().getCode() + ". Вы хотите заменить его текущим?";
							bundle.putString(TITLE, title);
							eventThisTime = eventOld;
							eventNew = event;
							currentView = view;
							onCreateDialog(2, bundle);
							return true;
						}
					}
					// No conflict: the row is colored at once, and the flag is persisted so the
					// adapter shows it cyan on later reloads.
					view.setBackgroundColor(Color.CYAN);
					event.setUserChoose(true);
					dao.updateEventStatus(event);
				} else {
					// A second long press on a chosen event unchooses it and saves the change.
					view.setBackgroundColor(Color.WHITE);
					event.setUserChoose(false);
					dao.updateEventStatus(event);
				}
				// Returning true marks the long press as consumed.
				return true;
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.otherDay: {

				// The day label's current text decides the branch: Saturday text moves to Sunday
				// and back. Both branches reset to section A and reload.
				if (dayOfWeek.getText().equals(getResources().getString(R.string.saturday))) {
					dayOfMonth.setText(R.string.sunday_day);
					dayOfWeek.setText(R.string.sunday);
					currentDay = Day.SUNDAY;
					otherDay.setImageDrawable(getResources().getDrawable(R.drawable.strelka_back));
					changeCurrentButtonView(sectionA);
					events = getEventsForSectionAndDay(dao, Section.SECTION_A, currentDay);
					listView.setAdapter(new EventAdapter(this, R.layout.raw, events));
				} else if (dayOfWeek.getText().equals(getResources().getString(R.string.sunday))) {
					dayOfMonth.setText(R.string.saturday_day);
					dayOfWeek.setText(R.string.saturday);
					currentDay = Day.SATURDAY;
					otherDay.setImageDrawable(getResources().getDrawable(R.drawable.strelka_forward));
					changeCurrentButtonView(sectionA);
					events = getEventsForSectionAndDay(dao, Section.SECTION_A, currentDay);
					listView.setAdapter(new EventAdapter(this, R.layout.raw, events));
				}

				break;
			}
			case R.id.button_sectionA: {
				// The highlight moves only when the tab changes, but the list is requeried even
				// when the current tab is tapped again.
				if (!currentButton.equals(sectionA)) {
					changeCurrentButtonView(sectionA);
				}
				events = getEventsForSectionAndDay(dao, Section.SECTION_A, currentDay);
				listView.setAdapter(new EventAdapter(this, R.layout.raw, events));
				break;
			}
			case R.id.button_sectionB: {
				if (!currentButton.equals(sectionB)) {
					changeCurrentButtonView(sectionB);
				}
				events = getEventsForSectionAndDay(dao, Section.SECTION_B, currentDay);
				listView.setAdapter(new EventAdapter(this, R.layout.raw, events));
				break;
			}
			case R.id.button_sectionC: {
				if (!currentButton.equals(sectionC)) {
					changeCurrentButtonView(sectionC);
				}
				events = getEventsForSectionAndDay(dao, Section.SECTION_C, currentDay);
				listView.setAdapter(new EventAdapter(this, R.layout.raw, events));
				break;
			}
			default:
				break;
		}

	}

	/**
	 * @param button change view on current button
	 */
	private void changeCurrentButtonView(Button button) {
		// The old tab gets the plain drawable before the reference moves; if the same button is
		// passed, it ends up highlighted again.
		currentButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button));
		currentButton = button;
		button.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_tab));
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		AlertDialog dialogExistsFavourite;
		switch (id) {
			case 2: {
				// The message is the prebuilt question from the Bundle. The alert is shown here,
				// and the superclass result is returned.
				builder.setMessage(args.getString(TITLE));
				builder.setCancelable(true);
				builder.setPositiveButton("Да",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// "Да" swaps the two flags, saves both and colors the pressed row.
								// Only the pressed row's view is recolored here.
								eventThisTime.setUserChoose(false);
								eventNew.setUserChoose(true);
								dao.updateEventStatus(eventNew);
								dao.updateEventStatus(eventThisTime);
								currentView.setBackgroundColor(Color.CYAN);
								eventThisTime = null;
								eventNew = null;
								currentView = null;

							}
						});
				builder.setNegativeButton("Нет",
						new DialogInterface.OnClickListener() {
							// "Нет" changes nothing, and both events keep their flags.
							public void onClick(DialogInterface dialog, int id) {

							}
						});
				dialogExistsFavourite = builder.create();
				dialogExistsFavourite.show();
			}

		}
		return super.onCreateDialog(id, args);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		AlertDialog alert;
		switch (id) {
			case 1: {
				// The hint tells the user to add a talk to favourites with a long press, which
				// matches the long-press handler in onCreate.
				builder.setMessage("Чтобы добавить доклад в избранное, отметьте его долгим нажатием");
				builder.setCancelable(true);
				builder.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								return;
							}
						});

				alert = builder.create();
				alert.show();
			}
		}
		return super.onCreateDialog(id);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = new MenuInflater(this);
		// Inflates shedule_menu; its button_info_shedule item reopens the hint.
		inflater.inflate(R.menu.shedule_menu, menu);
		return(super.onCreateOptionsMenu(menu));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.button_info_shedule:

				// Shows the same hint alert as at launch.
				onCreateDialog(1);

				break;
		}

		return(super.onOptionsItemSelected(item));
	}

}
