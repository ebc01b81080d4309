/*
 * Feeds side-menu rows to a list view from a SparseArray of ApplibSideMenuItem keyed by menu id,
 * so list positions follow the array's ascending key order rather than insertion order. getView
 * inflates or recycles a row, fills its text, color, left icon and divider from the item, and
 * attaches a click listener carrying the row's key, which reaches onItemSideMenuClicked. The
 * adapter keeps the caller's own array instance, so addMenuItem and removeMenuItem change that
 * shared array and then refresh the list.
 */
package com.rennenia.applib.sidemenu;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennenia.applib.R;

public class ApplibSideMenuAdapter extends BaseAdapter {

    private SparseArray<ApplibSideMenuItem> items;
    private LayoutInflater mInflater;

    public ApplibSideMenuAdapter(Activity activity, SparseArray<ApplibSideMenuItem> items) {
        mInflater = activity.getLayoutInflater();
        this.items = items;
    }

    /**
     * Empty hook called with the clicked row's key; a subclass overrides it to act on menu
     * choices, otherwise clicks do nothing.
     */
    public void onItemSideMenuClicked(int itemId) {
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public ApplibSideMenuItem getItem(int position) {
        // Position is an index into the sorted keys: with keys 9, 2 and 5 stored, position 0
        // resolves key 2 and position 2 resolves key 9.
        return items.get(items.keyAt(position));
    }

    @Override
    public long getItemId(int position) {
        return items.keyAt(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.applib_sidemenu_item, parent, false);
            holder.text = (TextView) view.findViewById(R.id.menu_elem_tv);
            holder.divider = view.findViewById(R.id.menu_elem_divider_layout);
            view.setTag(holder);
        } else {
            // The holder was attached when this view was first inflated, so the row's child views
            // are reused without another lookup.
            holder = (ViewHolder) view.getTag();
        }

        ApplibSideMenuItem item = getItem(position);
        holder.divider.setVisibility(item.itemHasSeparatorBelow ? View.VISIBLE : View.GONE);
        holder.text.setText(item.itemText);
        holder.text.setTextColor(item.itemTextColor);
        holder.text.setCompoundDrawablesWithIntrinsicBounds(item.itemIcon, null, null, null);
        // A new listener is set on every bind so a recycled row reports the key of the item it now
        // shows, not the one it showed before.
        holder.text.setOnClickListener(new OnMenuItemClickListener((int) getItemId(position)));

        return view;
    }

    public void removeMenuItem(int id) {
        items.remove(id);
        notifyDataSetChanged();
    }

    public void addMenuItem(int id, ApplibSideMenuItem item) {
        // put replaces any item already stored under the same id instead of adding a second row.
        items.put(id, item);
        notifyDataSetChanged();
    }

    private class OnMenuItemClickListener implements View.OnClickListener {

        private int menuId = -1;

        OnMenuItemClickListener(int menuId) {
            this.menuId = menuId;
        }

        @Override
        public void onClick(View view) {
            onItemSideMenuClicked(this.menuId);
        }
    }


    private class ViewHolder {
        TextView text;
        View divider;
    }
}
