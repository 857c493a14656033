/*
 * Builds rows that also show the day and the section, for lists that can mix days and sections.
 * Each row shows a day label, bold time and title, a red bold section code, an optional reporter
 * line, and a cyan background for chosen events.
 */
package org.talvalio.solit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.talvalio.solit.R;
import org.talvalio.solit.model.Day;
import org.talvalio.solit.model.Event;

public class InterestAdapter extends GenericAdapter {

	/**
	 * @param context parent context
	 * @param rawResource raws view id
	 * @param items list of elements
	 */
	public InterestAdapter(Context context, int rawResource, List<Event> items) {
		super(context, rawResource, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh my_shedule_raw row is inflated on every call and convertView is ignored, so an
		// unchosen row keeps the layout's default background.
		View view = lInflater.inflate(R.layout.my_shedule_raw, null, true);
		TextView dayTextView = (TextView) view.findViewById(R.id.text_view_day);
		TextView timeTextView = (TextView) view.findViewById(R.id.text_view_time);
		TextView eventTextView = (TextView) view.findViewById(R.id.text_view_event);
		TextView sectionTextView = (TextView) view.findViewById(R.id.text_view_section);
		TextView reporterTextView = (TextView) view.findViewById(R.id.text_view_reporter);

		Event event = items.get(position);

		timeTextView.setTextSize(20);
		eventTextView.setTextSize(20);

		timeTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		eventTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		sectionTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		sectionTextView.setTextColor(Color.RED);
		int hour = event.getTimeStart().getTime().getHours();
		int minute = event.getTimeStart().getTime().getMinutes();
		String time = null;
		// Same rule as EventAdapter: 0 gives "9:00", 5 gives "9:05", and other minutes are
		// appended unchanged, for example 30 gives "9:30".
		if (minute == 0) {
			time = hour + ":" + minute + "0";
		} else if (minute == 5) {
			time = hour + ":" + "0" + minute;
		} else {
			time = hour + ":" + minute;
		}
		String reporterInfo = null;
		// Reporter parts that are null are skipped; with no reporter at all, the text view is left
		// as inflated.
		if (event.getReporter() != null) {
			reporterInfo = event.getReporter().getName();
			if (event.getReporter().getCompanyName() != null) {
				reporterInfo += ", " + event.getReporter().getCompanyName();
			}
			if (event.getReporter().getPosition() != null) {
				reporterInfo += ", " + event.getReporter().getPosition();
			}
			reporterTextView.setText(reporterInfo);
		}
		timeTextView.setText(time);
		eventTextView.setText(event.getTitle());
		// Requires a non-null section on each event, since its code is read unconditionally.
		sectionTextView.setText(event.getSection().getCode());
		// Only SATURDAY gets "сб.". Any other day, SUNDAY included, gets the second label.
		if (event.getDay().equals(Day.SATURDAY)) {
			dayTextView.setText("сб.");
		} else {
			dayTextView.setText("\u0432c.");
		}
		// Chosen events are highlighted the same way as in EventAdapter.
		if (items.get(position).isUserChoose()) {
			view.setBackgroundColor(Color.CYAN);
		}
		return view;
	}

}
