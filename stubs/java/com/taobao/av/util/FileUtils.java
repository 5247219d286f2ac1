// Stand-in for the Alibaba short-video SDK (com.taobao.av.util.FileUtils): deletes the recorder's
// temporary clip files (everything under the given folder).
package com.taobao.av.util;

import java.io.File;

public class FileUtils {

    public static void clearTempFiles(String dir) {
        if (dir == null) {
            return;
        }
        deleteChildren(new File(dir));
    }

    private static void deleteChildren(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteChildren(child);
            }
            child.delete();
        }
    }
}
