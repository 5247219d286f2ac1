// Stand-in for FileDownloader 0.3 (org.wlf.filedownloader.FileDownloader): downloads a URL over
// HTTP (HttpURLConnection) into the configured folder on a background thread and reports the
// status and file-change events to the registered listeners on the main thread. Records are
// kept for the life of the process. Without init() it saves into java.io.tmpdir (the app's cache
// dir on a device), or fails the download with a reason when there is none.
package org.wlf.filedownloader;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import org.wlf.filedownloader.listener.OnDownloadFileChangeListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener.FileDownloadStatusFailReason;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class FileDownloader {

    private static final int TIMEOUT_MS = 15000;
    private static final long PROGRESS_INTERVAL_MS = 500;

    private static volatile FileDownloadConfiguration configuration;
    private static final Map<String, DownloadFileInfo> files = new ConcurrentHashMap<>();
    private static final List<OnFileDownloadStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private static final List<OnDownloadFileChangeListener> changeListeners = new CopyOnWriteArrayList<>();
    private static Handler mainHandler;
    private static ExecutorService executor;

    private FileDownloader() {
    }

    public static void init(FileDownloadConfiguration configuration) {
        FileDownloader.configuration = configuration;
    }

    public static DownloadFileInfo getDownloadFile(String url) {
        return url == null ? null : files.get(url);
    }

    public static void registerDownloadStatusListener(OnFileDownloadStatusListener listener) {
        if (listener != null && !statusListeners.contains(listener)) {
            statusListeners.add(listener);
        }
    }

    public static void unregisterDownloadStatusListener(OnFileDownloadStatusListener listener) {
        statusListeners.remove(listener);
    }

    public static void registerDownloadFileChangeListener(OnDownloadFileChangeListener listener) {
        if (listener != null && !changeListeners.contains(listener)) {
            changeListeners.add(listener);
        }
    }

    public static void unregisterDownloadFileChangeListener(OnDownloadFileChangeListener listener) {
        changeListeners.remove(listener);
    }

    /**
     * Starts (or restarts after a failure) the download of url. A download already running is
     * left alone; a finished one whose file is still there is reported completed again.
     */
    public static void start(final String url) {
        DownloadFileInfo info = getDownloadFile(url);
        if (info != null) {
            int status = info.status;
            if (status == DownloadFileInfo.STATUS_WAITING || status == DownloadFileInfo.STATUS_PREPARING
                    || status == DownloadFileInfo.STATUS_PREPARED || status == DownloadFileInfo.STATUS_DOWNLOADING) {
                return;
            }
            if (status == DownloadFileInfo.STATUS_COMPLETED
                    && new File(info.getFileDir(), info.getFileName()).exists()) {
                notifyCompleted(info);
                return;
            }
        }
        URL parsed;
        try {
            parsed = new URL(url);
            if (!"http".equalsIgnoreCase(parsed.getProtocol()) && !"https".equalsIgnoreCase(parsed.getProtocol())) {
                throw new MalformedURLException("not an http url: " + url);
            }
        } catch (MalformedURLException e) {
            notifyFailed(url, info, new FileDownloadStatusFailReason(url, e, FileDownloadStatusFailReason.TYPE_URL_ILLEGAL));
            return;
        } catch (RuntimeException e) {
            notifyFailed(url, info, new FileDownloadStatusFailReason(url, e, FileDownloadStatusFailReason.TYPE_URL_ILLEGAL));
            return;
        }
        if (info == null) {
            String dir = downloadDir();
            if (dir == null) {
                notifyFailed(url, null, new FileDownloadStatusFailReason(url,
                        "FileDownloader has no folder to save into: call FileDownloader.init first",
                        FileDownloadStatusFailReason.TYPE_UNKNOWN));
                return;
            }
            info = new DownloadFileInfo(url, dir, fileNameOf(parsed));
            files.put(url, info);
            final DownloadFileInfo created = info;
            post(new Runnable() {
                @Override
                public void run() {
                    for (OnDownloadFileChangeListener l : changeListeners) {
                        l.onDownloadFileCreated(created);
                    }
                }
            });
        }
        final DownloadFileInfo task = info;
        setStatus(task, DownloadFileInfo.STATUS_WAITING);
        post(new Runnable() {
            @Override
            public void run() {
                for (OnFileDownloadStatusListener l : statusListeners) {
                    l.onFileDownloadStatusWaiting(task);
                }
            }
        });
        // In this stub, each start runs at once on its own pool thread; FileDownloader limits how
        // many downloads run together and leaves the rest waiting.
        executor().execute(new Runnable() {
            @Override
            public void run() {
                download(task);
            }
        });
    }

    private static String downloadDir() {
        FileDownloadConfiguration config = configuration;
        if (config != null) {
            return config.getFileDownloadDir();
        }
        String tmp = System.getProperty("java.io.tmpdir");
        if (TextUtils.isEmpty(tmp)) {
            return null;
        }
        return new File(tmp, "file_downloader").getAbsolutePath();
    }

    private static String fileNameOf(URL url) {
        String path = url.getPath();
        String name = path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
        try {
            name = URLDecoder.decode(name, "UTF-8");
        } catch (Exception ignored) {
            // keep the raw name
        }
        name = name.replaceAll("[\\\\/:*?\"<>|]", "_");
        if (TextUtils.isEmpty(name)) {
            name = Integer.toHexString(url.toString().hashCode());
        }
        return name;
    }

    private static void download(final DownloadFileInfo info) {
        final String url = info.getUrl();
        HttpURLConnection connection = null;
        File tempFile = null;
        try {
            setStatus(info, DownloadFileInfo.STATUS_PREPARING);
            post(new Runnable() {
                @Override
                public void run() {
                    for (OnFileDownloadStatusListener l : statusListeners) {
                        l.onFileDownloadStatusPreparing(info);
                    }
                }
            });
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setInstanceFollowRedirects(true);
            int code = connection.getResponseCode();
            // This stub requests the whole file again from byte zero on every start;
            // FileDownloader resumes an interrupted download from the bytes already saved.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            info.fileSize = connection.getContentLength();
            info.downloadedSize = 0;
            setStatus(info, DownloadFileInfo.STATUS_PREPARED);
            post(new Runnable() {
                @Override
                public void run() {
                    for (OnFileDownloadStatusListener l : statusListeners) {
                        l.onFileDownloadStatusPrepared(info);
                    }
                }
            });

            File dir = new File(info.getFileDir());
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create folder " + dir);
            }
            tempFile = new File(dir, info.getFileName() + ".temp");
            setStatus(info, DownloadFileInfo.STATUS_DOWNLOADING);
            long start = SystemClock.elapsedRealtime();
            long lastReport = 0;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(tempFile);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    info.downloadedSize += n;
                    long now = SystemClock.elapsedRealtime();
                    if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        reportProgress(info, now - start);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            reportProgress(info, SystemClock.elapsedRealtime() - start);
            File target = new File(dir, info.getFileName());
            if (target.exists() && !target.delete() || !tempFile.renameTo(target)) {
                throw new IOException("cannot save " + target);
            }
            setStatus(info, DownloadFileInfo.STATUS_COMPLETED);
            notifyCompleted(info);
        } catch (final Exception e) {
            if (tempFile != null) {
                tempFile.delete();
            }
            // A failure here is final in this stub and onFileDownloadStatusRetrying is never
            // called; FileDownloader can retry a failed download before reporting it as failed.
            setStatus(info, DownloadFileInfo.STATUS_ERROR);
            notifyFailed(url, info, new FileDownloadStatusFailReason(url, e, typeOf(e)));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String typeOf(Exception e) {
        if (e instanceof SocketTimeoutException) {
            return FileDownloadStatusFailReason.TYPE_NETWORK_TIMEOUT;
        }
        if (e instanceof UnknownHostException || e instanceof ConnectException || e instanceof NoRouteToHostException) {
            return FileDownloadStatusFailReason.TYPE_NETWORK_DENIED;
        }
        if (e instanceof MalformedURLException) {
            return FileDownloadStatusFailReason.TYPE_URL_ILLEGAL;
        }
        String message = String.valueOf(e.getMessage());
        if (message.contains("ENOSPC") || message.contains("No space left")) {
            return FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL;
        }
        return FileDownloadStatusFailReason.TYPE_UNKNOWN;
    }

    private static void reportProgress(final DownloadFileInfo info, long elapsedMs) {
        final long downloaded = info.downloadedSize;
        final float speed = elapsedMs <= 0 ? 0 : downloaded / 1024f / (elapsedMs / 1000f);
        final long remaining = info.fileSize <= 0 || speed <= 0 ? -1
                : (long) ((info.fileSize - downloaded) / 1024f / speed);
        post(new Runnable() {
            @Override
            public void run() {
                for (OnFileDownloadStatusListener l : statusListeners) {
                    l.onFileDownloadStatusDownloading(info, speed, remaining);
                }
                for (OnDownloadFileChangeListener l : changeListeners) {
                    l.onDownloadFileUpdated(info, OnDownloadFileChangeListener.Type.DOWNLOADED_SIZE);
                }
            }
        });
    }

    private static void setStatus(final DownloadFileInfo info, int status) {
        info.status = status;
        post(new Runnable() {
            @Override
            public void run() {
                for (OnDownloadFileChangeListener l : changeListeners) {
                    l.onDownloadFileUpdated(info, OnDownloadFileChangeListener.Type.DOWNLOAD_STATUS);
                }
            }
        });
    }

    private static void notifyCompleted(final DownloadFileInfo info) {
        post(new Runnable() {
            @Override
            public void run() {
                for (OnFileDownloadStatusListener l : statusListeners) {
                    l.onFileDownloadStatusCompleted(info);
                }
            }
        });
    }

    private static void notifyFailed(final String url, final DownloadFileInfo info,
                                     final FileDownloadStatusFailReason reason) {
        post(new Runnable() {
            @Override
            public void run() {
                for (OnFileDownloadStatusListener l : statusListeners) {
                    l.onFileDownloadStatusFailed(url, info, reason);
                }
            }
        });
    }

    private static synchronized void post(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    private static synchronized ExecutorService executor() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "FileDownloader");
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        return executor;
    }
}
