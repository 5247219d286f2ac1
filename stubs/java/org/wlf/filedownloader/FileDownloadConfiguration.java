// Stand-in for FileDownloader 0.3 (org.wlf.filedownloader.FileDownloadConfiguration): where
// FileDownloader saves its files (the configured folder, else "file_downloader" in the app's
// cache dir).
package org.wlf.filedownloader;

import android.content.Context;

import java.io.File;

public class FileDownloadConfiguration {

    private final String fileDownloadDir;

    private FileDownloadConfiguration(Builder builder) {
        if (builder.fileDownloadDir != null) {
            fileDownloadDir = builder.fileDownloadDir;
        } else {
            fileDownloadDir = new File(builder.context.getCacheDir(), "file_downloader").getAbsolutePath();
        }
    }

    String getFileDownloadDir() {
        return fileDownloadDir;
    }

    public static class Builder {
        private final Context context;
        private String fileDownloadDir;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder configFileDownloadDir(String fileDownloadDir) {
            this.fileDownloadDir = fileDownloadDir;
            return this;
        }

        public FileDownloadConfiguration build() {
            return new FileDownloadConfiguration(this);
        }
    }
}
