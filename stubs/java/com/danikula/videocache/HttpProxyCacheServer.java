package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;

/**
 * Media cache: getProxyUrl hands out the cached copy of a URL when the cache directory holds one
 * (named by the FileNameGenerator), else the URL itself.
 */
public class HttpProxyCacheServer {
    private final File cacheDirectory;
    private final FileNameGenerator generator;
    private final long maxCacheSize;
    private final int maxCacheFilesCount;

    private HttpProxyCacheServer(Builder builder) {
        this.cacheDirectory = builder.cacheDirectory;
        this.generator = builder.generator;
        this.maxCacheSize = builder.maxCacheSize;
        this.maxCacheFilesCount = builder.maxCacheFilesCount;
    }

    public boolean isCached(String url) {
        return cacheFile(url).isFile();
    }

    public File getCacheFile(String url) {
        return cacheFile(url);
    }

    /**
     * Unlike the library, which hands back a local proxy address for an uncached URL and caches
     * the stream as the player reads it, this returns the URL unchanged and never fills the cache.
     */
    public String getProxyUrl(String url) {
        File file = cacheFile(url);
        return file.isFile() ? Uri.fromFile(file).toString() : url;
    }

    public long getMaxCacheSize() {
        return maxCacheSize;
    }

    public int getMaxCacheFilesCount() {
        return maxCacheFilesCount;
    }

    private File cacheFile(String url) {
        String name = generator != null ? generator.generate(url) : String.valueOf(url.hashCode());
        return new File(cacheDirectory, name);
    }

    public static final class Builder {
        private File cacheDirectory;
        private FileNameGenerator generator;
        private long maxCacheSize = 512L * 1024 * 1024;
        private int maxCacheFilesCount = Integer.MAX_VALUE;

        public Builder(Context context) {
            this.cacheDirectory = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File directory) {
            this.cacheDirectory = directory;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator generator) {
            this.generator = generator;
            return this;
        }

        public Builder maxCacheSize(long bytes) {
            this.maxCacheSize = bytes;
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            this.maxCacheFilesCount = count;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
