package com.fenvavan.wlxteacher.base;

/**
 * Progress and outcome of an upload (see util.OssUploader).
 */
public interface ResultListener<T> {

    void onSuccess(T result);

    void onUpdate(T progress);

    void onError2(TextRange error);
}
