/*
 * Builds one schedule row per event for the section list: bold start time, title, and an optional
 * reporter line, with chosen events drawn cyan.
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
import org.talvalio.solit.model.Event;

public class EventAdapter extends GenericAdapter {

	/**
	 * @param context parent context
	 * @param rawResource raws view id
	 * @param items list of elements
	 */
	public EventAdapter(Context context, int rawResource, List<Event> items) {
		super(context, rawResource, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is ignored, so no background carries
		// over and unchosen rows need no reset to white.
		View view = lInflater.inflate(R.layout.raw, null, true);

		TextView timeTextView = (TextView) view.findViewById(R.id.text_view_start_time);
		TextView eventTextView = (TextView) view.findViewById(R.id.text_view_event);
		TextView reporterTextView = (TextView) view.findViewById(R.id.text_reporter);
		Event event = items.get(position);

		timeTextView.setTextSize(20);
		eventTextView.setTextSize(20);

		timeTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		eventTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		// Hour and minute come from the Date of the event's start Calendar.
		int hour = event.getTimeStart().getTime().getHours();
		int minute = event.getTimeStart().getTime().getMinutes();
		String time = null;
		// Minute 0 becomes "9:00" and minute 5 gets a leading zero, "9:05". Other minutes are
		// appended as they are, for example 45 gives "10:45".
		if (minute == 0) {
			time = hour + ":" + minute + "0";
		} else if (minute == 5) {
			time = hour + ":" + "0" + minute;
		} else {
			time = hour + ":" + minute;
		}
		String reporterInfo = null;
		// Joins name, company and position with ", " and skips null parts, for example "Name,
		// Company". With no reporter, the text view keeps its layout content.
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
		// The chosen flag is read on every bind, so a list reload reflects flags saved by the
		// activity.
		if (items.get(position).isUserChoose()) {
			view.setBackgroundColor(Color.CYAN);
		}
		return view;
	}

}
