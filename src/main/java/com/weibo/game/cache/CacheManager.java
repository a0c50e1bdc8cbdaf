/*
 * File-backed byte cache: a key maps to the file netcache/md5(key) under NetLibrary's cache
 * directory, putCache overwrites it, getCache reads it whole, and the maxAge variant first checks
 * its modification time. All entry methods lock the one instance, so they don't overlap within a
 * process.
 */
package com.weibo.game.cache;

import com.weibo.game.NetLibrary;
import com.weibo.game.security.MD5;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Byte entries kept as files under the app's cache directory, one file per key (named by the
 * key's md5).
 */
public class CacheManager {

    private static final String DIR = "netcache";

    /**
     * Lifetime used by getCache(key, maxAge) when maxAge is negative.
     */
    private static final long DEFAULT_MAX_AGE = 60 * 60 * 1000L;

    private static final CacheManager instance = new CacheManager();

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return instance;
    }

    /**
     * The entry, or null when there is none or it can't be read.
     */
    public synchronized byte[] getCache(String key) {
        File file = new File(getCachePath(key));
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            // A single read may return fewer bytes than asked, so it loops until the buffer is
            // full or the stream ends.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return data;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * The entry only while it is younger than maxAge milliseconds; a negative maxAge means
     * DEFAULT_MAX_AGE.
     */
    public synchronized byte[] getCache(String key, long maxAge) {
        File file = new File(getCachePath(key));
        // For example, with an entry written 30 minutes ago, age is 1 800 000; maxAge -1 uses the
        // one-hour limit and returns the entry, while maxAge 0 gives null.
        long age = System.currentTimeMillis() - file.lastModified();
        if (!file.isFile() || age >= (maxAge < 0 ? DEFAULT_MAX_AGE : maxAge)) {
            return null;
        }
        // The file is checked again and read by the one-argument getCache; the lock is reentrant,
        // so the nested call doesn't block.
        return getCache(key);
    }

    public synchronized void putCache(String key, byte[] data) {
        File file = new File(getCachePath(key));
        file.getParentFile().mkdirs();
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    public String getCachePath(String key) {
        // Hashing turns any key, even a URL with slashes, into one flat file name.
        return new File(getCacheDir(), MD5.md5sum(key)).getAbsolutePath();
    }

    /**
     * Deletes every entry.
     */
    public synchronized void clear() {
        // Null when the directory was never created, in which case there is nothing to delete.
        File[] files = getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private File getCacheDir() {
        return new File(NetLibrary.getContext().getCacheDir(), DIR);
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
