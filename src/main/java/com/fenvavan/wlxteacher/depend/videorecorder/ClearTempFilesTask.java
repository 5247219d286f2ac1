/*
 * Deletes the contents of the directory at filePath on a background thread, then resets
 * RecordConfig.tempFileIndex to 0 so temp clip names restart at temp_0.mp4. doInBackground
 * delegates to deleteTempFiles, and onPostExecute only passes through to the default.
 */
package com.fenvavan.wlxteacher.depend.videorecorder;

import android.app.Activity;
import android.os.AsyncTask;

import java.io.File;

public class ClearTempFilesTask extends AsyncTask<Void, Void, Void> {
    private Activity activity;
    private String filePath;

    public ClearTempFilesTask(Activity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    protected Void deleteTempFiles(Void... params) {
        File fileDir = new File(filePath);
        TempFileUtils.deleteRecursively(fileDir);// 删除缓存
        // Reset after deletion, on the worker thread.
        RecordConfig.tempFileIndex = 0;
        return null;
    }

    protected void handlePostResult(Void result) {
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return deleteTempFiles(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        handlePostResult(result);
    }

}
