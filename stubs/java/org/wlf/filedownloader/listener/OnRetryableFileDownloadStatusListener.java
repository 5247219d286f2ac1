// Stand-in for FileDownloader 0.3 (org.wlf.filedownloader.listener.OnRetryableFileDownloadStatusListener):
// a status listener that is also told when a failed download is tried again.
package org.wlf.filedownloader.listener;

import org.wlf.filedownloader.DownloadFileInfo;

public interface OnRetryableFileDownloadStatusListener extends OnFileDownloadStatusListener {

    void onFileDownloadStatusRetrying(DownloadFileInfo downloadFileInfo, int retryTimes);
}
