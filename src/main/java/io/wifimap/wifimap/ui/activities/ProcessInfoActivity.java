/*
 * Lists running processes, which ProcessManager fetches off the main thread and AdapterProcessInfo
 * shows. The list loads once in onCreate and again each time the adapter reports an action, so the
 * view follows any change that action made.
 */
package io.wifimap.wifimap.ui.activities;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.ui.AdapterProcessInfo;
import io.wifimap.wifimap.utils.ProcessManager;
import io.wifimap.wifimap.utils.SimpleBackgroundTask;

import java.util.ArrayList;
import java.util.List;

public class ProcessInfoActivity extends BaseActivity {
	public static final String TAG = "DeleteFilesListActivity";
	
	@InjectView(R.id.listViewMemoryInfo) ListView listViewMemoryInfo;

	private AdapterProcessInfo.ProcessActionListener processActionListener;
	private AdapterProcessInfo adapterProcessInfo;
	private List<ProcessManager.Process> processes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate");
		setContentView(R.layout.activity_memory_info);
		ButterKnife.inject(this, this);
		
		processes = new ArrayList<>();
		processActionListener = new AdapterProcessInfo.ProcessActionListener() {
			@Override
			public void onActionPerformed() {
				getRunApp();
			}
		};
		// The adapter starts with an empty list, and fetched results reach it later through
		// updateProcesses.
		adapterProcessInfo = new AdapterProcessInfo(this, processes, processActionListener);
		listViewMemoryInfo.setAdapter(adapterProcessInfo);

		getRunApp();
	}
	
	private void getRunApp() {
		new SimpleBackgroundTask<List<ProcessManager.Process>>(ProcessInfoActivity.this, true) {
			long start;
			
			@Override
			protected List<ProcessManager.Process> doWork() throws Exception {
				start = System.currentTimeMillis();
				return ProcessManager.getRunningProcesses();
			};

			@Override
			protected void onSuccess(List<ProcessManager.Process> processes) {
                Log.e(TAG, "" + processes.size());
				adapterProcessInfo.updateProcesses(processes);
			}
		}.start();
	}
}
