/*
 * List adapter that renders each Part as one title row, showing at most 25 characters of its
 * value. Rows are recycled: a new row is inflated only when convertView is null, and its TextView
 * is cached in a PartHolder tag so later reuse skips findViewById.
 */
package com.rennenia.zyczenia.switcher;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rennenia.zyczenia.R;

import java.util.ArrayList;

public class PartAdapter extends ArrayAdapter<Part>
{

	private Context						context;
	private int							layoutResourceId;
	private ArrayList<Part>	data				= null;

	public PartAdapter(Context context, int layoutResourceId, ArrayList<Part> data)
	{
		super(context, layoutResourceId, data);
		this.context = context;
		this.layoutResourceId = layoutResourceId;
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Log.d("DATABASE_STATE","pos: "+ position);
		View row = convertView;
		PartHolder holder = null;

		if (row == null)
		{
			// The context given to the constructor must be an Activity, since its inflater is
			// taken through this cast.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new PartHolder();
			holder.title = (TextView) row.findViewById(R.id.abstract_title);

			row.setTag(holder);
		}
		else
		{
			holder = (PartHolder) row.getTag();
		}

		Part dataParts = data.get(position);
		Log.d("DATABASE_STATE","value length" + dataParts.getValue().length());
		// Example: a 30-character value shows its first 25 characters plus "..."; a value of 25 or
		// fewer is shown unchanged.
		if(dataParts.getValue().length()>25)
		{
			holder.title.setText(dataParts.getValue().substring(0, 25)+"...");
		}else{
			holder.title.setText(dataParts.getValue());
		}
		return row;
	}

	/**
	 * Stored as the row's tag so a recycled row gives back its title view directly.
	 */
	static class PartHolder
	{
		TextView title;
	}
}
