package com.fenvavan.wlxteacher.depend.photopicker;

import android.app.Activity;
import android.content.Intent;

import com.fenvavan.wlxteacher.model.PhotoInfoVO;
import com.fenvavan.wlxteacher.view.activity.PhotoSelectorActivity;

import java.util.ArrayList;

/**
 * Picks up to a given number of photos from the device's images through PhotoSelectorActivity and
 * hands the chosen file paths back through a PhotoPickerCallback.
 */
public class PhotoPicker {
    /**
     * Request code of the picker; callers route this code to handleResult.
     */
    public static final int REQUEST_CODE = 233;
    /**
     * Extra names read and written by PhotoSelectorActivity.
     */
    private static final String EXTRA_MAX_COUNT = "selected_maxcount";
    private static final String EXTRA_SELECTED_PHOTOS = "seleceted_photos";

    public interface PhotoPickerCallback {
        /** 选好的图片路径 */
        void onSuccess(ArrayList<String> photos);

        /** 预览后变化了的图片路径 */
        void onUpdate(ArrayList<String> photos);

        void onError(String error);

        void onCancel();
    }

    public static void open(Activity activity, int maxCount) {
        Intent intent = new Intent(activity, PhotoSelectorActivity.class);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void openPicker(Activity activity, int maxCount) {
        open(activity, maxCount);
    }

    public static void pick(Activity activity, int maxCount) {
        open(activity, maxCount);
    }

    /**
     * Results of other request codes are left alone. A cancelled pick reports onCancel, a result
     * without photos onError, otherwise onSuccess gets the picked paths in the order they were
     * picked.
     */
    @SuppressWarnings("unchecked")
    public static void handleResult(int requestCode, int resultCode, Intent data, PhotoPickerCallback callback) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            callback.onCancel();
            return;
        }
        ArrayList<PhotoInfoVO> selected = data == null ? null
                : (ArrayList<PhotoInfoVO>) data.getSerializableExtra(EXTRA_SELECTED_PHOTOS);
        if (selected == null || selected.isEmpty()) {
            callback.onError("没有选择图片");
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        for (PhotoInfoVO photo : selected) {
            paths.add(photo.getPath());
        }
        callback.onSuccess(paths);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data, PhotoPickerCallback callback) {
        handleResult(requestCode, resultCode, data, callback);
    }
}
