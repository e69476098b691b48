/*
 * Backs a list of text rows built from a copied list of ProcessManager.Process entries, each
 * showing name, pid and memory in kB. Tapping a row passes the process name to
 * ActivityManager.killBackgroundProcesses as a package name, then tells the listener. The listener
 * can reload the rows through updateProcesses.
 */
package io.wifimap.wifimap.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.wifimap.wifimap.utils.ProcessManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists running processes (name, pid, memory). A tap on a row asks the system to stop that process's package in
 * the background and reports the action to the listener.
 */
public class AdapterProcessInfo extends BaseAdapter {

    public interface ProcessActionListener {
        void onActionPerformed();
    }

    private final Context context;
    private final ProcessActionListener listener;
    private List<ProcessManager.Process> processes;

    public AdapterProcessInfo(Context context, List<ProcessManager.Process> processes, ProcessActionListener listener) {
        this.context = context;
        this.processes = new ArrayList<>(processes);
        this.listener = listener;
    }

    public void updateProcesses(List<ProcessManager.Process> processes) {
        // A fresh copy replaces the old list, and notifyDataSetChanged redraws the rows from it.
        this.processes = new ArrayList<>(processes);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return processes.size();
    }

    @Override
    public ProcessManager.Process getItem(int position) {
        return processes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the pid as the row id.
        return processes.get(position).pid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is cast to TextView, since this adapter creates no other row type.
        TextView row = convertView != null ? (TextView) convertView : new TextView(context);
        final ProcessManager.Process process = getItem(position);
        // Padding is in raw pixels, not dp.
        row.setPadding(16, 16, 16, 16);
        row.setText(process.name + "\npid " + process.pid + ", " + process.memoryKb + " kB");
        // Each bind replaces the click listener, so a recycled row acts on the process it now
        // shows.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // Android ignores this for foreground processes, and the row list isn't changed
                // here. The listener decides whether to refresh.
                am.killBackgroundProcesses(process.name);
                listener.onActionPerformed();
            }
        });
        return row;
    }
}
