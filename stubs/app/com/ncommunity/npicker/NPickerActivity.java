/*
 * Stand-in for the npicker image picker library, which no registry here serves: only the members
 * the app calls. A plain picker: it lists the image files of the device's pictures folder, with the
 * ones passed in already checked, lets the user check at most the given number, and returns the
 * checked paths.
 */
package com.ncommunity.npicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NPickerActivity extends Activity {

    private static final String EXTRA_MAX = "npicker.max";
    private static final String EXTRA_SELECTED = "npicker.selected";
    private static final String EXTRA_TITLE = "npicker.title";
    private static final String EXTRA_CAMERA = "npicker.camera";
    private static final String EXTRA_RESPONSE = "npicker.response";

    private final List<String> paths = new ArrayList<>();
    private ListView list;
    private int max;

    public static Intent getNPickerIntent(Context context, int max, List<String> selected, String title, boolean camera) {
        return new Intent(context, NPickerActivity.class)
                .putExtra(EXTRA_MAX, max)
                .putStringArrayListExtra(EXTRA_SELECTED, new ArrayList<>(selected))
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_CAMERA, camera);
    }

    public static Intent getNPickerIntent(Context context, int max, List<String> selected, String title) {
        return getNPickerIntent(context, max, selected, title, false);
    }

    public static Intent getNPickerIntent(Context context, int max, String title, boolean camera) {
        return getNPickerIntent(context, max, new ArrayList<String>(), title, camera);
    }

    public static Intent getNPickerIntent(Context context, int max, String title) {
        return getNPickerIntent(context, max, new ArrayList<String>(), title, false);
    }

    /** The checked paths, or null when the result holds none. */
    public static List<String> getResponse(Intent data) {
        return data == null ? null : data.getStringArrayListExtra(EXTRA_RESPONSE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        max = intent.getIntExtra(EXTRA_MAX, 1);
        setTitle(intent.getStringExtra(EXTRA_TITLE));
        // The pictures folder is the one place this stand-in looks; the camera flag changes nothing.
        List<String> selected = intent.getStringArrayListExtra(EXTRA_SELECTED);
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName().toLowerCase();
                if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")))
                    paths.add(file.getAbsolutePath());
            }
        }
        for (String path : selected)
            if (!paths.contains(path))
                paths.add(path);

        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, paths));
        for (String path : selected)
            list.setItemChecked(paths.indexOf(path), true);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (list.getCheckedItemCount() > max)
                    list.setItemChecked(position, false);
            }
        });

        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESPONSE, checkedPaths()));
                finish();
            }
        });

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(done);
        layout.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
    }

    private ArrayList<String> checkedPaths() {
        ArrayList<String> checked = new ArrayList<>();
        SparseBooleanArray positions = list.getCheckedItemPositions();
        for (int i = 0; i < paths.size(); i++)
            if (positions.get(i))
                checked.add(paths.get(i));
        return checked;
    }
}
