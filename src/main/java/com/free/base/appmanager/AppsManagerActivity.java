/*
 * Builds the screen in code, with no layout file. Installed apps are sorted by label and filtered,
 * then shown as a multiple-choice list in which row i stands for packages.get(i). Ticks are
 * restored when the screen opens, and every tap rewrites the whole selection, so nothing is saved
 * on exit.
 */
package com.free.base.appmanager;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.base3.AppSettings;
import util.AppFilterSettings;

/**
 * App proxy manager: lists the launchable apps and lets the user tick the ones that go through
 * the VPN. With none ticked, all apps go through it. The choice is kept in AppSettings, where
 * the VPN profile reads it; the screen answers RESULT_OK when the choice changed.
 */
public class AppsManagerActivity extends AppCompatActivity {

    /**
     * Package names in row order, filled in step with the adapter's labels, so a row index picks
     * the package.
     */
    private final List<String> packages = new ArrayList<>();
    private ListView listView;
    private boolean changed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PackageManager pm = getPackageManager();
        List<String> labels = new ArrayList<>();
        List<ApplicationInfo> apps = new ArrayList<>(pm.getInstalledApplications(0));
        // Sorts by label ignoring case, so "alarm" comes before "Browser"; the loop below loads
        // each label again.
        Collections.sort(apps, (a, b) -> a.loadLabel(pm).toString().compareToIgnoreCase(b.loadLabel(pm).toString()));
        for (ApplicationInfo app : apps) {
            // Skips this app itself and any package with no launcher entry.
            if (app.packageName.equals(getPackageName()) || pm.getLaunchIntentForPackage(app.packageName) == null) {
                continue;
            }
            packages.add(app.packageName);
            labels.add(app.loadLabel(pm).toString());
        }
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        // When all apps are allowed, no row is ticked, which fits the rule that an empty choice
        // means every app.
        if (!AppFilterSettings.isAllAppsAllowed()) {
            List<String> selected = AppFilterSettings.getSelectedApps();
            for (int i = 0; i < packages.size(); i++) {
                listView.setItemChecked(i, selected.contains(packages.get(i)));
            }
        }
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Any tap counts as a change, even one undone by a second tap, so finish() then
            // answers RESULT_OK.
            changed = true;
            saveSelection();
        });
        setContentView(listView);
    }

    private void saveSelection() {
        List<String> selected = new ArrayList<>();
        for (int i = 0; i < packages.size(); i++) {
            if (listView.isItemChecked(i)) {
                selected.add(packages.get(i));
            }
        }
        // An empty selection turns allow-all on, and the list is joined with commas, as in
        // "a.b,c.d".
        AppSettings.setAllowAllApps(selected.isEmpty());
        AppSettings.setAllowAppList(TextUtils.join(",", selected));
    }

    @Override
    public void finish() {
        setResult(changed ? RESULT_OK : RESULT_CANCELED, new Intent());
        super.finish();
    }
}
