/*
 * Backs a list of check boxes, one per path, and keeps the checked paths in an insertion-ordered
 * map from path to File. Checking or unchecking a row, or calling clearSelected, updates the map
 * and calls the listener. updateFiles swaps the list without touching the selection, so a path no
 * longer listed can stay selected.
 */
package io.wifimap.wifimap.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists file paths, each with a check box. The checked paths (with their files) are the selection; each change of
 * it is reported to the listener.
 */
public class AdapterDeleteFiles extends BaseAdapter {

    public interface DeleteFilesActionListener {
        void onSelectionChanged();
    }

    private final Context context;
    private final DeleteFilesActionListener listener;
    /**
     * getSelected returns this live map, so callers see later changes and can alter the selection
     * directly.
     */
    private final Map<String, File> selected = new LinkedHashMap<>();
    private List<String> files;

    public AdapterDeleteFiles(Context context, List<String> files, DeleteFilesActionListener listener) {
        this.context = context;
        // The list is copied, so later changes to the caller's list don't alter the rows until
        // updateFiles.
        this.files = new ArrayList<>(files);
        this.listener = listener;
    }

    public Map<String, File> getSelected() {
        return selected;
    }

    public void clearSelected() {
        selected.clear();
        listener.onSelectionChanged();
        // The listener runs before the redraw, and each visible box is then unchecked by getView
        // from the emptied map.
        notifyDataSetChanged();
    }

    public void updateFiles(List<String> files) {
        this.files = new ArrayList<>(files);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public String getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as id, so ids are not stable across updateFiles.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is cast to CheckBox, since this adapter creates no other row type.
        CheckBox row = convertView != null ? (CheckBox) convertView : new CheckBox(context);
        final String path = getItem(position);
        // The old listener is detached before setChecked, so restoring a recycled row's state
        // doesn't fire a change for the path that row showed before.
        row.setOnCheckedChangeListener(null);
        row.setText(path);
        row.setChecked(selected.containsKey(path));
        row.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                if (checked) {
                    // Rechecking a path replaces its File entry, and the map keeps one entry per
                    // path.
                    selected.put(path, new File(path));
                } else {
                    selected.remove(path);
                }
                listener.onSelectionChanged();
            }
        });
        return row;
    }
}
