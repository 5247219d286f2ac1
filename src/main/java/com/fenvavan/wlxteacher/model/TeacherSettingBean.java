/*
 * Read-only settings reply: a code, a message and a DataBean with a banner address, two address
 * lists, and an introduction given as a type string with its address and a preview address.
 */
package com.fenvavan.wlxteacher.model;

import java.util.List;

public class TeacherSettingBean {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String bannerUrl;
        /**
         * Either list is null, not empty, when absent; the getters return the list held, so
         * changes made through them change this object.
         */
        private List<String> detailUrls;
        private List<String> albumUrls;
        /**
         * introductionType is a plain string; nothing here ties it to introductionUrl or
         * previewUrl.
         */
        private String introductionType;
        private String introductionUrl;
        private String previewUrl;

        public String getBannerUrl() {
            return bannerUrl;
        }

        public List<String> getDetailUrls() {
            return detailUrls;
        }

        public List<String> getAlbumUrls() {
            return albumUrls;
        }

        public String getIntroductionType() {
            return introductionType;
        }

        public String getIntroductionUrl() {
            return introductionUrl;
        }

        public String getPreviewUrl() {
            return previewUrl;
        }
    }
}
