/*
 * When a page starts a download, checks the storage permissions with request code 112. If they are
 * all granted, it builds a DownloadManager request for the URL and enqueues it with the system
 * service from the application context. Otherwise nothing is queued here, and the download is not
 * retried after the permission answer.
 */
package web;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import helpers.PermissionHelper;

/**
 * Hands a download that a page starts to the system's DownloadManager, once the storage
 * permission is granted; without it, asks for it.
 */
public class DownloadListenerImpl implements DownloadListener {

    public final WebViewHelper helper;

    public DownloadListenerImpl(WebViewHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        if (PermissionHelper.hasPermissions(helper.activity, PermissionHelper.storagePermissions, 112)) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setMimeType(mimeType);
            // The page's user agent is sent along, so the server sees the same client that the web
            // view showed.
            request.addRequestHeader("User-Agent", userAgent);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // guessFileName takes the name from Content-Disposition, else from the URL path, with
            // an extension from the MIME type. The file goes into the public Downloads folder.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                    URLUtil.guessFileName(url, contentDisposition, mimeType));
            ((DownloadManager) helper.context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        }
    }
}
