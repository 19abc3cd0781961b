// Stand-in for AndroidVideoCache's HttpProxyCacheServer: getProxyUrl returns a file:// URL of the
// cached copy once the video is in the cache folder; on first use it returns the original URL and
// downloads the video into the cache in the background, evicting least recently used files beyond
// maxCacheSize.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpProxyCacheServer {
    private final File root;
    private final long maxSize;
    private final FileNameGenerator names;
    private final Set<String> loading = Collections.synchronizedSet(new HashSet<>());
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "video-cache");
        t.setDaemon(true);
        return t;
    });

    private HttpProxyCacheServer(Builder b) {
        root = b.root;
        maxSize = b.maxSize;
        names = b.names;
    }

    public String getProxyUrl(String url) {
        File file = new File(root, names.generate(url));
        if (file.isFile()) {
            file.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(file).toString();
        }
        if (loading.add(url)) {
            executor.execute(() -> {
                try {
                    download(url, file);
                } finally {
                    loading.remove(url);
                }
            });
        }
        return url;
    }

    private void download(String url, File file) {
        File part = new File(file.getPath() + ".download");
        try {
            part.getParentFile().mkdirs();
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return;
                }
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                    }
                }
            } finally {
                c.disconnect();
            }
            if (part.renameTo(file)) {
                trim();
            }
        } catch (Exception e) {
            part.delete();
        }
    }

    /** Deletes the least recently used files until the cache fits maxSize. */
    private synchronized void trim() {
        List<File> files = new ArrayList<>();
        collect(root, files);
        files.sort((a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        for (int i = 0; total > maxSize && i < files.size(); i++) {
            total -= files.get(i).length();
            files.get(i).delete();
        }
    }

    private static void collect(File dir, List<File> out) {
        File[] list = dir.listFiles();
        if (list == null) {
            return;
        }
        for (File f : list) {
            if (f.isDirectory()) {
                collect(f, out);
            } else if (!f.getName().endsWith(".download")) {
                out.add(f);
            }
        }
    }

    public static final class Builder {
        private final File root;
        private long maxSize = 512L * 1024 * 1024;
        /**
         * Cached files are named by the bare MD5 of the URL; the library's default
         * Md5FileNameGenerator also appends the URL's file extension.
         */
        private FileNameGenerator names = ProxyCacheUtils::computeMD5;

        public Builder(Context context) {
            File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            root = new File(base, "video-cache");
        }

        public Builder maxCacheSize(long bytes) {
            maxSize = bytes;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator generator) {
            names = generator;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
