/*
 * Holds a folder's cover path, name and path plus its photos list, all settable.
 */
package com.fenvavan.wlxteacher.model;

import java.util.ArrayList;

/**
 * A folder of pictures on the device, or one row of the picture grid.
 */
public class PhotoFolderVO {
    private String albumcoverPath;
    private String folderName;
    private String folderPath;
    /**
     * photos starts as an empty list, so getPhotos returns null only after setPhotoBeanList(null).
     * The getter returns the stored list itself, so adding to it changes this folder.
     */
    private ArrayList<PhotoInfoVO> photos = new ArrayList<>();

    public String getAlbumcoverPath() {
        return albumcoverPath;
    }

    public void setAlbumcoverPath(String albumcoverPath) {
        this.albumcoverPath = albumcoverPath;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public ArrayList<PhotoInfoVO> getPhotos() {
        return photos;
    }

    public void setPhotoBeanList(ArrayList<PhotoInfoVO> photos) {
        this.photos = photos;
    }
}
