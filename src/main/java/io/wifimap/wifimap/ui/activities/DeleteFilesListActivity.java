/*
 * Lists file paths handed in through startActivity, lets the user select some of them, and deletes
 * the selected ones from disk when the button is pressed. The list travels from startActivity to
 * onCreate through the DataHolder singleton rather than the intent, and it survives recreation
 * through the saved state. AdapterDeleteFiles holds the selection, its listener keeps the count on
 * the button label current, and after a delete the adapter gets the shorter list and an empty
 * selection.
 */
package io.wifimap.wifimap.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.ui.AdapterDeleteFiles;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DeleteFilesListActivity extends BaseActivity {
	public static final String TAG = "DeleteFilesListActivity";
	
	@InjectView(R.id.listViewFiles) ListView listViewFiles;
	@InjectView(R.id.buttonDelete) Button buttonDelete;
	/**
	 * Key of the extra that holds the type argument of startActivity, for example TYPE_ALL.
	 */
	public static final String TYPE_FILES = "TYPE_FILES";
	public static final int TYPE_ALL = 1;
	
	private AdapterDeleteFiles adapterDeleteFiles;
	private AdapterDeleteFiles.DeleteFilesActionListener deleteFilesActionListener;
	private List<String> files;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate");
		setContentView(R.layout.activity_deletefileslist);
		ButterKnife.inject(this, this);
		
		try {
            buttonDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only paths that still exist and are deleted are removed from files. Other
                    // paths stay in the list.
                    for (String filePath : adapterDeleteFiles.getSelected().keySet()) {
                        File file = new File(filePath);
                        if (file.exists() && file.delete()) {
                            // indexOf finds the first equal path, so a path listed twice loses
                            // only one entry for each successful delete.
                            files.remove(files.indexOf(filePath));
                        }
                    }

                    // The selection is cleared before updateFiles, so paths that failed to delete
                    // do not stay selected.
                    adapterDeleteFiles.clearSelected();
                    adapterDeleteFiles.updateFiles(files);
                }
            });

            Log.e(TAG, "if (getIntent().getExtras() != null) ");
            // takeFiles empties the holder, so a later launch that skips startActivity gets an
            // empty list. A recreated screen takes its list from the saved state.
            if (DataHolder.hasFiles()) {
                files = DataHolder.takeFiles();
            } else if (savedInstanceState != null) {
                files = savedInstanceState.getStringArrayList("files");
            }

            Log.e(TAG, " if (files == null) {");
            // Falls back to an empty list when neither the holder nor the saved state has one, so
            // the adapter, the delete click and onSaveInstanceState have a list to work on.
            if (files == null) {
                files = new ArrayList<>();
            }

            deleteFilesActionListener = new AdapterDeleteFiles.DeleteFilesActionListener() {
                @Override
                public void onSelectionChanged() {
                    // For example, three selected paths give the label DELETE (3).
                    buttonDelete.setText("DELETE (" + adapterDeleteFiles.getSelected().size() + ")");
                }
            };
            Log.e(TAG, " AdapterDeleteFiles");
            adapterDeleteFiles = new AdapterDeleteFiles(this, files, deleteFilesActionListener);
            Log.e(TAG, " setAdapter");
            listViewFiles.setAdapter(adapterDeleteFiles);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// A copy is saved so the bundle holds an ArrayList whatever List type files is.
		outState.putStringArrayList("files", new ArrayList<>(files));
	}

	public static void startActivity(Context context, int type, List<String> files) {
		Intent deleteFilesIntent = new Intent(context, DeleteFilesListActivity.class);
		deleteFilesIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		deleteFilesIntent.putExtra(TYPE_FILES, type);
		// The list is stored before the activity starts, so onCreate finds it through hasFiles; a
		// second call before the first screen takes the list replaces it.
		DataHolder.setFiles(files);
		context.startActivity(deleteFilesIntent);
	}

	// Hands the file list over to the activity outside of the intent extras; it is taken only once.
	private enum DataHolder {
		INSTANCE;
		private List<String> files;

		public static boolean hasFiles() {
			// Only null means nothing is waiting, so an empty list still counts as handed over.
			return DataHolder.INSTANCE.files != null;
		}

		public static void setFiles(List<String> files) {
			DataHolder.INSTANCE.files = files;
		}

		public static List<String> takeFiles() {
			List<String> bundle = DataHolder.INSTANCE.files;
			DataHolder.INSTANCE.files = null;
			return bundle;
		}
	}
}
