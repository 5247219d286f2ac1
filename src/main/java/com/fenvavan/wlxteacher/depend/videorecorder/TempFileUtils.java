/*
 * Names numbered temp clips from RecordConfig.tempFileIndex; index 3 gives temp_3.mp4. Deletes
 * everything below a directory depth-first, emptying each subdirectory before deleting it, since
 * File.delete fails on a non-empty directory.
 */
package com.fenvavan.wlxteacher.depend.videorecorder;

import java.io.File;

public class TempFileUtils {
    public static String tempFileName() {
        return "temp_" + RecordConfig.tempFileIndex + ".mp4";
    }

    public static void deleteRecursively(File file) {
        File[] children = file.listFiles();// 得到缓存中各文件的列表
        // listFiles returns null for a non-directory or an unreadable path, so nothing is deleted
        // then; the top directory itself is always kept.
        if (null != children) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteRecursively(child);// 递归调用

                    try {
                        child.delete();// 删除目录
                    } catch (Exception e) {
                    }// 捕获异常

                } else {
                    if (child.exists()) {// 判断要删除的文件是否存在
                        deleteRecursively(child);// 递归调用

                        try {
                            child.delete();// 删除文件
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }

    }

}
