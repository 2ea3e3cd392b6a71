/*
 * Collects log files from the app's files directory, zips them, uploads the zip as a Zendesk
 * attachment and then creates a support request that carries the upload token. Control runs from
 * upload() through the upload callback into send(token), and ZendeskCallbackSimple only logs the
 * outcome of creating the request. The zip is deleted when compression fails and after either
 * upload result. A SafeZendeskCallback with empty handlers is created in onResume and cancelled
 * and cleared in onPause.
 */
package garmerio.free.vpn.unblock.proxy.zendesk;

import android.content.Context;
import android.content.Intent;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.blankj.utilcode.utils.AppUtils;
import com.blankj.utilcode.utils.Utils;
import com.blankj.utilcode.utils.ZipUtils;
import app.base3.BaseActivity;
import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.model.request.Request;
import com.zendesk.sdk.model.request.UploadResponse;
import com.zendesk.sdk.network.RequestProvider;
import com.zendesk.sdk.network.UploadProvider;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.SafeZendeskCallback;
import com.zendesk.service.ZendeskCallback;

import garmerio.free.vpn.unblock.proxy.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CreateConnectErrorTicketActivity extends BaseActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, CreateConnectErrorTicketActivity.class));
    }

    /**
     * Set only between onResume and onPause and null otherwise; onPause needs onResume to have run
     * first, which the lifecycle ensures.
     */
    private SafeZendeskCallback<Request> mRequestCallback;

    public CreateConnectErrorTicketActivity() {
        super(R.layout.activity_create_connect_error_ticket);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mRequestCallback = SafeZendeskCallback.from(new ZendeskCallback<Request>() {
            @Override
            public void onSuccess(Request request) {

            }

            @Override
            public void onError(ErrorResponse error) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling keeps a late response from reaching the callback after the activity leaves
        // the foreground.
        mRequestCallback.cancel();
        mRequestCallback = null;
    }

    @Override
    protected void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void upload() {
        Logger.d("开始上传ike log...");
        UploadProvider uploadProvider = ZendeskConfig.INSTANCE.provider().uploadProvider();
        // Example: for package com.example, a file named com.example_ike_1.log matches and is
        // collected.
        String prefix = AppUtils.getAppPackageName(Utils.getContext()) + "_ike_";
        File[] files = Utils.getContext().getFilesDir().listFiles();
        List<File> list = new ArrayList<>();
        // This log is added only when the file exists on disk.
        File pingLog = new File(getFilesDir() + File.separator + "server_ping.log");
        if (pingLog.exists()) {
            list.add(pingLog);
        }
        for (File file : files) {
            if (file.getName().startsWith(prefix)) {
                list.add(file);
            }
        }
        // Passing o2 before o1 sorts in descending order of lastModified, so the newest files come
        // first.
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                return Long.compare(o2.lastModified(), o1.lastModified());
            }
        });

        // When there is neither a ping log nor any prefixed log, the method stops without creating
        // a zip.
        if (list.isEmpty()) {
            return;
        }
        // The millisecond timestamp in the name keeps each run's zip from overwriting an earlier
        // one.
        File ret = new File(getFilesDir().getAbsolutePath() + File.separator + "log_" + System.currentTimeMillis() + ".zip");
        // r stays false when zipFiles throws, so an IOException goes through the same
        // delete-and-stop path as a reported failure.
        boolean r = false;
        try {
            r = ZipUtils.zipFiles(list, ret);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!r) {
            Logger.d("日志文件压缩失败，停止上传");
            ret.delete();
            return;
        }

        // ret is captured by the callback, and the zip is deleted whichever way the upload ends,
        // so no archive is left in the files directory.
        uploadProvider.uploadAttachment(ret.getName(), ret, "text/plain", new ZendeskCallback<UploadResponse>() {
            @Override
            public void onSuccess(UploadResponse uploadResponse) {
                Logger.d("getToken = " + uploadResponse.getToken() + " getExpiresAt = " + uploadResponse.getExpiresAt() + " getAttachment().getId() = " + uploadResponse.getAttachment().getId() + " getAttachment().getFileName() = " + uploadResponse.getAttachment().getFileName() + " getAttachment().getContentUrl() = " + uploadResponse.getAttachment().getContentUrl() + " getAttachment().getContentType() = " + uploadResponse.getAttachment().getContentType());
                ret.delete();
                // The token from the upload is what links the attachment to the request created in
                // send.
                send(uploadResponse.getToken());
            }

            @Override
            public void onError(ErrorResponse error) {
                ret.delete();
                Logger.e(error.getReason() + " " + error.getStatus());
            }
        });
    }

    private void send(String token) {
        Logger.d("创建request = " + token);
        ZendeskCallbackSimple callback = new ZendeskCallbackSimple();
        RequestProvider requestProvider = ZendeskConfig.INSTANCE.provider().requestProvider();
        CreateRequest createRequest = new CreateRequest();
        // The request carries exactly one attachment, the token of the zip just uploaded.
        createRequest.setAttachments(Arrays.asList(token));
        createRequest.setSubject("Ike connect log");
        createRequest.setDescription("create user cannot connect log.");
        requestProvider.createRequest(createRequest, callback);
    }

    /**
     * Handles the result of creating the request by logging only; the user is told nothing either
     * way.
     */
    private class ZendeskCallbackSimple extends ZendeskCallback<CreateRequest> {

        @Override
        public void onSuccess(CreateRequest request) {
            logCreatedRequest(request);
        }

        @Override
        public void onError(ErrorResponse errorResponse) {
            Logger.e("getReason = " + errorResponse.getReason() + " getStatus = " + errorResponse.getStatus());
        }

        private void logCreatedRequest(CreateRequest request) {
            Logger.d(request.getSubject() + request.getDescription());
        }
    }
}
