/*
 * Adapts an array of Category objects to list rows, showing each name. Bold categories get a bold
 * typeface and a drawable background; the rest get the default typeface on a transparent
 * background. Rows are recycled, with their views cached in a holder stored as the row's tag.
 */
package com.rennenia.zyczenia.categories;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennenia.zyczenia.R;

public class CategoriesAdapter extends ArrayAdapter {

	private int layoutResourceId;
	private Category data[] = null;
	private Context context;

	public CategoriesAdapter(Context context, int layoutResourceId,Category[] data) {
		super(context, layoutResourceId, data);
		this.context= context;
		this.layoutResourceId = layoutResourceId;
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		CategoryHolder holder = null;
		Category category = data[position];

		// A null convertView means there is no row to recycle, so one is inflated and its holder
		// attached. The context is cast to Activity to get the inflater.
		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(R.layout.list_item, parent, false);

			holder = new CategoryHolder();
			holder.txtTitle = (TextView) row.findViewById(R.id.category_name_text_view);
			holder.layout = (RelativeLayout)row.findViewById(R.id.list_item_parent);
			row.setTag(holder);
		} else {
			holder = (CategoryHolder) row.getTag();
		}
		
		// Both branches set typeface and background because a recycled row keeps the styling of
		// the category it last showed.
		if(category.isBold()){
			holder.txtTitle.setTypeface(Typeface.DEFAULT_BOLD);
			holder.layout.setBackgroundResource(R.drawable.bg9path6);
		} else {
			holder.layout.setBackgroundColor(Color.TRANSPARENT);
			holder.txtTitle.setTypeface(Typeface.DEFAULT);
		}
		
		holder.txtTitle.setText(category.getName());

		return row;
	}

	static class CategoryHolder {
		TextView txtTitle;
		RelativeLayout layout;
	}
	
}
