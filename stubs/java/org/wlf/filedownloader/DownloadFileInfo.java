// Stand-in for FileDownloader 0.3 (org.wlf.filedownloader.DownloadFileInfo): the record of one
// download: its URL, the folder and file name it is saved under, and its progress.
package org.wlf.filedownloader;

public class DownloadFileInfo {

    static final int STATUS_WAITING = 1;
    static final int STATUS_PREPARING = 2;
    static final int STATUS_PREPARED = 3;
    static final int STATUS_DOWNLOADING = 4;
    static final int STATUS_COMPLETED = 5;
    static final int STATUS_ERROR = 7;

    private final String url;
    private final String fileDir;
    private final String fileName;
    volatile int status;
    volatile long downloadedSize;
    volatile long fileSize = -1;

    DownloadFileInfo(String url, String fileDir, String fileName) {
        this.url = url;
        this.fileDir = fileDir;
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public String getFileDir() {
        return fileDir;
    }

    public String getFileName() {
        return fileName;
    }
}
