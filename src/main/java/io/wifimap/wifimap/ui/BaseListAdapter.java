package io.wifimap.wifimap.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A ListView adapter over a list of items. A subclass makes a row view holding its view holder as the tag, and
 * binds an item to that holder, under either pair of names: onCreateView/onBindViewHolder or createView/bindView.
 */
public abstract class BaseListAdapter<T, VH> extends BaseAdapter {

    protected final LayoutInflater inflater;
    private final Context context;
    private final List<T> items;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    protected View onCreateView(ViewGroup parent, int viewType) {
        return createView(parent, viewType);
    }

    protected void onBindViewHolder(VH holder, T item) {
        bindView(holder, item);
    }

    protected View createView(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException(getClass().getName() + " overrides neither onCreateView nor createView");
    }

    protected void bindView(VH holder, T item) {
        throw new UnsupportedOperationException(getClass().getName() + " overrides neither onBindViewHolder nor bindView");
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : onCreateView(parent, getItemViewType(position));
        onBindViewHolder((VH) view.getTag(), getItem(position));
        return view;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getPosition(T item) {
        return items.indexOf(item);
    }

    public void add(T item) {
        items.add(item);
    }

    public void clear() {
        items.clear();
    }
}
