// Stand-in for the Yixia VCamera SDK (com.yixia.camera.model.MediaObject): the recording of one
// session: its folder and the parts (clips) recorded into it, with their lengths.
package com.yixia.camera.model;

import android.os.SystemClock;

import java.io.File;
import java.util.LinkedList;

public class MediaObject {

    private final String key;
    private final String outputDirectory;
    private final LinkedList<MediaPart> mediaParts = new LinkedList<>();

    public MediaObject(String key, String outputDirectory) {
        this.key = key;
        this.outputDirectory = outputDirectory;
    }

    public String getOutputDirectory() {
        return outputDirectory;
    }

    /** Total length of the parts in ms (a part being recorded counts up to now). */
    public int getDuration() {
        int duration = 0;
        for (MediaPart part : mediaParts) {
            duration += part.getDuration();
        }
        return duration;
    }

    public MediaPart getCurrentPart() {
        return mediaParts.isEmpty() ? null : mediaParts.getLast();
    }

    /** The parts in recording order (for drawing the progress bar). */
    public LinkedList<MediaPart> getMedaParts() {
        return mediaParts;
    }

    public void removePart(MediaPart part, boolean deleteFile) {
        mediaParts.remove(part);
        if (deleteFile && part.mediaPath != null) {
            new File(part.mediaPath).delete();
        }
    }

    /** Deletes every file of this recording. */
    public void delete() {
        mediaParts.clear();
        File[] files = new File(outputDirectory).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /** Starts a new part whose file lies in the output folder. */
    public MediaPart buildMediaPart() {
        MediaPart part = new MediaPart();
        part.index = mediaParts.isEmpty() ? 0 : mediaParts.getLast().index + 1;
        part.mediaPath = new File(outputDirectory, key + "_" + part.index + ".part.mp4").getAbsolutePath();
        part.startTime = SystemClock.elapsedRealtime();
        part.recording = true;
        mediaParts.add(part);
        return part;
    }

    public static class MediaPart {
        /** Marked for deletion (the first tap on delete). */
        public boolean remove;
        public int index;
        public String mediaPath;
        public long startTime;
        public int duration;
        public boolean recording;

        public int getDuration() {
            return recording ? (int) (SystemClock.elapsedRealtime() - startTime) : duration;
        }

        public void stop() {
            duration = (int) (SystemClock.elapsedRealtime() - startTime);
            recording = false;
        }
    }
}
