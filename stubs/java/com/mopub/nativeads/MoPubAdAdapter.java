/*
 * Stand-in for MoPub's MoPubAdAdapter (an ad service, not rebuilt): it wraps the app's list adapter and places ads
 * between its rows, but the stand-in loads no ads, so every row is the wrapped adapter's own and list positions are
 * the wrapped adapter's positions.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class MoPubAdAdapter extends BaseAdapter {

    private final Adapter originalAdapter;
    private final List<MoPubAdRenderer> renderers = new ArrayList<>();
    private MoPubNativeAdLoadedListener adLoadedListener;

    public MoPubAdAdapter(Context context, Adapter originalAdapter, MoPubNativeAdPositioning.MoPubClientPositioning positioning) {
        this(originalAdapter);
    }

    public MoPubAdAdapter(Context context, Adapter originalAdapter, MoPubNativeAdPositioning.MoPubServerPositioning positioning) {
        this(originalAdapter);
    }

    private MoPubAdAdapter(Adapter originalAdapter) {
        this.originalAdapter = originalAdapter;
        originalAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) {
        renderers.add(renderer);
    }

    public void setAdLoadedListener(MoPubNativeAdLoadedListener listener) {
        this.adLoadedListener = listener;
    }

    /** No ad is loaded, so no ad is placed and the listener hears of none. */
    public void loadAds(String adUnitId, RequestParameters requestParameters) {
    }

    public void clearAds() {
    }

    public void destroy() {
        renderers.clear();
        adLoadedListener = null;
    }

    public int getOriginalPosition(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return originalAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return originalAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return originalAdapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return originalAdapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return originalAdapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return originalAdapter.getViewTypeCount();
    }

    @Override
    public boolean isEnabled(int position) {
        return !(originalAdapter instanceof BaseAdapter) || ((BaseAdapter) originalAdapter).isEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return originalAdapter.getView(position, convertView, parent);
    }
}
