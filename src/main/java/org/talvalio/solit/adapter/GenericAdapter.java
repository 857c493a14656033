/*
 * Base adapter shared by EventAdapter and InterestAdapter. It keeps the caller's event list
 * reference and a layout inflater, answers count and item lookups from that list, and leaves row
 * building to subclasses.
 */
package org.talvalio.solit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import org.talvalio.solit.model.Event;

public abstract class GenericAdapter extends BaseAdapter {
	protected final Context context;
	/**
	 * Fetched once from the context's layout inflater service at construction.
	 */
	protected final LayoutInflater lInflater;
	protected final int rawResource;

	protected final List<Event> items;

	/**
	 * @param context parent context
	 * @param rawResource raws view id
	 * @param items list of elements
	 */
	public GenericAdapter(Context context, int rawResource, List<Event> items) {
		this.context = context;
		this.rawResource = rawResource;
		this.items = items;
		this.lInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Reads the stored list each time, so its current size is reported.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every position reports id 1, so ids cannot tell rows apart; the long-press listener
		// works from the position instead.
		return 1;
	}

	@Override
	public abstract View getView(int position, View convertView, ViewGroup parent);

}
