/*
 * Lets the user browse folders and pick a file, or the shown folder when the caller allows it, and
 * returns the chosen path to the caller. onCreate reads the launch intent's extras and asks getDir
 * to show the start folder, falling back to the root. getDir rebuilds two parallel lists, the File
 * objects in files and the row maps given to a SimpleAdapter, so a row's position indexes its
 * File. A folder row calls getDir again, a file row is stored in selectedFile, and the select
 * button returns whatever selectedFile holds.
 */
package com.landenia;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Lists a folder (a way up, the folders, then the files whose extension is in FORMAT_FILTER). A
 * folder opens on click, a file is chosen and the select button returns it.
 */
public class FileDialog extends ListActivity {

	/**
	 * Intent extra keys. FORMAT_FILTER holds extensions without the dot, since accepted adds it,
	 * so "gpx" matches "track.GPX".
	 */
	public static final String START_PATH = "START_PATH";
	public static final String CAN_SELECT_DIR = "CAN_SELECT_DIR";
	public static final String FORMAT_FILTER = "FORMAT_FILTER";
	public static final String RESULT_PATH = "RESULT_PATH";
	private static final String ITEM_KEY = "key";
	private static final String ITEM_IMAGE = "image";
	private static final String ROOT = "/";

	/**
	 * Index i is the File behind list row i; onListItemClick depends on the two lists being built
	 * in the same order.
	 */
	private List<File> files = new ArrayList<File>();
	private String[] formatFilter;
	private File selectedFile;
	private TextView myPath;
	private Button selectButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_dialog_main);
		myPath = (TextView) findViewById(R.id.path);
		selectButton = (Button) findViewById(R.id.fdButtonSelect);
		selectButton.setEnabled(false);
		selectButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (selectedFile != null) {
					// Putting the extras on the launching intent sends its own extras back as
					// well, next to RESULT_PATH and "name".
					setResult(RESULT_OK, getIntent().putExtra(RESULT_PATH, selectedFile.getPath())
							.putExtra("name", selectedFile.getName()));
					finish();
				}
			}
		});
		formatFilter = getIntent().getStringArrayExtra(FORMAT_FILTER);
		String startPath = getIntent().getStringExtra(START_PATH);
		// If the root cannot be listed either, a second toast shows and no adapter is set, so the
		// list stays empty.
		if (!getDir(startPath != null ? startPath : ROOT)) {
			getDir(ROOT);
		}
	}

	// Shows the folder; false when it can't be read
	private boolean getDir(String dirPath) {
		File dir = new File(dirPath);
		File[] list = dir.listFiles();
		if (list == null) {
			Toast.makeText(this, getString(R.string.cant_read_folder), Toast.LENGTH_SHORT).show();
			return false;
		}
		Arrays.sort(list);
		// Cleared only after a successful listing, so an unreadable folder leaves the previous
		// rows and files still matching.
		files.clear();
		List<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
		if (dir.getParentFile() != null) {
			files.add(dir.getParentFile());
			items.add(item("../", R.drawable.folder));
		}
		for (File f : list) {
			if (f.isDirectory()) {
				files.add(f);
				items.add(item(f.getName() + "/", R.drawable.folder));
			}
		}
		for (File f : list) {
			if (f.isFile() && accepted(f.getName())) {
				files.add(f);
				items.add(item(f.getName(), R.drawable.file));
			}
		}
		myPath.setText(getString(R.string.location) + ": " + dir.getPath());
		// Entering a folder drops any file picked elsewhere; the button is enabled only when the
		// folder itself may be returned.
		selectedFile = getIntent().getBooleanExtra(CAN_SELECT_DIR, false) ? dir : null;
		selectButton.setEnabled(selectedFile != null);
		setListAdapter(new SimpleAdapter(this, items, R.layout.file_dialog_row,
				new String[] { ITEM_KEY, ITEM_IMAGE }, new int[] { R.id.fdrowtext, R.id.fdrowimage }));
		return true;
	}

	private boolean accepted(String name) {
		if (formatFilter == null) {
			return true;
		}
		for (String format : formatFilter) {
			// Locale.US keeps the lowercasing independent of the device language.
			if (name.toLowerCase(Locale.US).endsWith("." + format.toLowerCase(Locale.US))) {
				return true;
			}
		}
		return false;
	}

	private HashMap<String, Object> item(String name, int image) {
		HashMap<String, Object> item = new HashMap<String, Object>();
		item.put(ITEM_KEY, name);
		item.put(ITEM_IMAGE, image);
		return item;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		File file = files.get(position);
		if (file.isDirectory()) {
			getDir(file.getPath());
		} else {
			selectedFile = file;
			myPath.setText(getString(R.string.location) + ": " + file.getPath());
			selectButton.setEnabled(true);
		}
	}
}
