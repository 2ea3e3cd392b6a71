/*
 * Shows a dialog listing installed P2P apps so the user can open each app's system settings page
 * and remove it. Each time the dialog starts, LoadP2PTask queries P2PManager off the main thread
 * and shows a spinner meanwhile. It then fills the list, or closes the dialog when nothing is
 * found. Stopping the dialog cancels the task. isRefreshing, shared between the task and
 * refreshData, keeps refreshData from starting a second load while one is running.
 */
package com.free.p2p;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.free.base.dialog.CommonBaseSafeDialog;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class P2PUninstallDialog extends CommonBaseSafeDialog implements View.OnClickListener {
	private ProgressBar progressBar;
	private RecyclerView recyclerView;
	List<AppUtils.AppInfo> appInfoList = new ArrayList<>();
	private P2PAppAdapter p2PAppAdapter;
	/**
	 * Set in onPreExecute and cleared when results arrive on the main thread.
	 */
	private boolean isRefreshing;
	private LoadP2PTask loadP2PTask;

	public P2PUninstallDialog(Activity activity) {
		super(activity, R.style.dialog_untran);
		// Views are looked up here, but the adapter is attached only in onCreate, which runs when
		// the dialog is first shown.
		initViews();
	}

	private void initViews() {
		setContentView(R.layout.p2p_alert_dialog_layout);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		findViewById(R.id.action_btn).setOnClickListener(this);
	}

	public static P2PUninstallDialog show(Activity activity) {
		P2PUninstallDialog p2PUninstallDialog = new P2PUninstallDialog(activity);
		p2PUninstallDialog.show();
		return p2PUninstallDialog;
	}

	private class LoadP2PTask extends AsyncTask<Void, Void, List<AppUtils.AppInfo>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			isRefreshing = true;
			recyclerView.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected List<AppUtils.AppInfo> doInBackground(Void... voids) {
			return loadAppList(voids);
		}

		protected List<AppUtils.AppInfo> loadAppList(Void... voids) {
			return P2PManager.getInstalledP2PApps();
		}

		@Override
		protected void onPostExecute(List<AppUtils.AppInfo> appInfos) {
			showAppList(appInfos);
		}

		protected void showAppList(List<AppUtils.AppInfo> appInfos) {
			super.onPostExecute(appInfos);
			isRefreshing = false;
			// A null or empty result means no P2P apps are installed, so the dialog closes instead
			// of showing an empty list.
			if (appInfos != null && !appInfos.isEmpty()) {
				progressBar.setVisibility(View.GONE);
				Logger.d("list size = " + appInfos.size());
				recyclerView.setVisibility(View.VISIBLE);
				p2PAppAdapter.replaceData(appInfos);
			} else {
				dismiss();
			}
		}


	}

	private void startLoadP2PTask() {
		loadP2PTask = new LoadP2PTask();
		// THREAD_POOL_EXECUTOR lets the load run in parallel instead of queueing behind other
		// AsyncTasks on the default serial executor.
		loadP2PTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.action_btn) {
			dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		// appInfoList starts empty; replaceData later swaps in the loaded apps.
		p2PAppAdapter = new P2PAppAdapter(appInfoList);
		recyclerView.setAdapter(p2PAppAdapter);
		p2PAppAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				AppUtils.AppInfo item = p2PAppAdapter.getItem(position);
				if (item != null) {
					// Opens the system app details page, where the app can be uninstalled.
					AppUtils.launchAppDetailsSettings(item.getPackageName());
				}
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		Logger.d("onStart");
		startLoadP2PTask();
	}

	@Override
	protected void onStop() {
		super.onStop();
		Logger.d("onStop");
		if (loadP2PTask != null && !loadP2PTask.isCancelled()) {
			// Cancelling means onPostExecute is not called, so results are not delivered to a
			// dialog that is no longer visible.
			loadP2PTask.cancel(true);
		}
	}

	/**
	 * 刷新展示P2P app列表
	 */
	public void refreshData() {
		if (isRefreshing) {
			return;
		}
		startLoadP2PTask();
	}
}
