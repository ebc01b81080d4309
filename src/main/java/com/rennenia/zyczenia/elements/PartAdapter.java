/*
 * An ArrayAdapter that renders each Part as a row with a single title TextView. The title shows
 * the Part's value parsed as HTML, cut to its first 25 characters plus "..." when longer. Inflated
 * rows keep a PartHolder in their tag, so recycled rows skip the findViewById lookup.
 */
package com.rennenia.zyczenia.elements;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rennenia.zyczenia.R;
import com.rennenia.zyczenia.switcher.Part;

import java.util.ArrayList;

public class PartAdapter extends ArrayAdapter<Part> {
	
	private Context context;
	private int layoutResourceId;
	private ArrayList<Part> data=null;
	
	public PartAdapter (Context context, int layoutResourceId, ArrayList<Part> data)
	{
		super(context,layoutResourceId,data);
		this.context = context;
		this.layoutResourceId = layoutResourceId;
		this.data = data;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Log.d("Życzenia", "LOL pos: "+position);
		PartHolder holder = null;
		View row = convertView;
		if(row == null)
		{
			// The adapter's context is cast to Activity to get its inflater, so it must be built
			// with an Activity context.
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId,parent,false);
			
			holder = new PartHolder();
			holder.title = (TextView)row.findViewById(R.id.abstract_title);
			row.setTag(holder);
		}
		else
		{
			holder=(PartHolder)row.getTag();
		}
		
		Part part = data.get(position);
		Log.d("DATABASE_STATE","value length"+part.getValue().length());
		
		// Cutting happens before HTML parsing. For example, a 30-character value shows characters
		// 0 to 24 followed by "...".
		if (part.getValue().length()>25)
		{
			holder.title.setText(Html.fromHtml(part.getValue().substring(0,25)+"..."));
		}
		
		else
		{
			holder.title.setText(Html.fromHtml(part.getValue()));
		}
		
		return row;
	}
	
	/**
	 * Caches the row's title view; it is stored as the row's tag when the row is first inflated.
	 */
	static class PartHolder
	{
		TextView title;
	}

}
