package com.fenvavan.wlxteacher.depend.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.fenvavan.wlxteacher.model.PhotoInfoVO;
import com.fenvavan.wlxteacher.model.UploadBean;
import com.fenvavan.wlxteacher.view.activity.PhotoViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the list of pictures for PhotoViewActivity and opens it at one of them.
 */
public class PhotoPagerLauncher {
    private ArrayList<String> photos = new ArrayList<>();
    private int currentItem = 0;

    public static PhotoPagerLauncher newBuilder() {
        return new PhotoPagerLauncher();
    }

    public PhotoPagerLauncher addPhoto(String url) {
        photos.add(url);
        return this;
    }

    /**
     * The "add" placeholder (state 0) is skipped, so the page opened is the one of the tapped
     * grid position. An uploaded picture shows from its URL.
     */
    public PhotoPagerLauncher setUploadBeans(ArrayList<UploadBean> beans, int position) {
        currentItem = 0;
        for (int i = 0; i < beans.size(); i++) {
            UploadBean bean = beans.get(i);
            if (bean.getState() == 0) {
                continue;
            }
            if (i < position) {
                currentItem++;
            }
            photos.add(TextUtils.isEmpty(bean.getUrl()) ? bean.getPath() : bean.getUrl());
        }
        return this;
    }

    public PhotoPagerLauncher setPhotoInfos(List<PhotoInfoVO> photoInfos) {
        for (PhotoInfoVO photoInfo : photoInfos) {
            photos.add(photoInfo.getPath());
        }
        return this;
    }

    public PhotoPagerLauncher setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        return this;
    }

    /**
     * PhotoViewActivity only shows the pictures, whatever the action.
     */
    public PhotoPagerLauncher setAction(int action) {
        return this;
    }

    public void start(Activity activity) {
        Intent intent = new Intent(activity, PhotoViewActivity.class);
        intent.putStringArrayListExtra("picturesUrl", photos);
        intent.putExtra("clickPosition", currentItem);
        activity.startActivity(intent);
    }
}
