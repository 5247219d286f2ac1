// Stand-in for FileDownloader 0.3 (org.wlf.filedownloader.listener.OnDownloadFileChangeListener):
// told when a download record is created, updated (status or downloaded size) or deleted.
package org.wlf.filedownloader.listener;

import org.wlf.filedownloader.DownloadFileInfo;

public interface OnDownloadFileChangeListener {

    void onDownloadFileCreated(DownloadFileInfo downloadFileInfo);

    void onDownloadFileUpdated(DownloadFileInfo downloadFileInfo, Type type);

    void onDownloadFileDeleted(DownloadFileInfo downloadFileInfo);

    enum Type {
        DOWNLOAD_STATUS,
        DOWNLOADED_SIZE
    }
}
