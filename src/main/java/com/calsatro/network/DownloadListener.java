/*
 * Callbacks a download uses to report its start, progress percent, errors and the saved path.
 */
package com.calsatro.network;

public interface DownloadListener {
    void onDownloadStart();
    void onProgress(int value);
    void onError(String message);
    void onDonwloadSuccess(String path);
}
