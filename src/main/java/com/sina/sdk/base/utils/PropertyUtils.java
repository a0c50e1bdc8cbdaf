/*
 * Static helpers over java.util.Properties: the two stream readers turn a null stream or an IO
 * error into empty Properties and always close the stream, and the path-based load and save build
 * on them so a missing file behaves as an empty one.
 */
package com.sina.sdk.base.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Reads and writes properties files.
 */
public class PropertyUtils {

    /**
     * Reads the stream as ISO-8859-1, as Properties.load does, and closes it. A null stream (an
     * absent file) or a read error gives empty Properties, so callers fall back to their defaults.
     */
    public static Properties createFromInputstream(InputStream is) {
        Properties properties = new Properties();
        if (is == null) {
            return properties;
        }
        try {
            properties.load(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closed in finally, so the caller's stream is released on success and on failure.
            close(is);
        }
        return properties;
    }

    /**
     * Like createFromInputstream, but reads the stream as UTF-8.
     */
    public static Properties createFromInputstreamWithUtf8(InputStream is) {
        Properties properties = new Properties();
        if (is == null) {
            return properties;
        }
        try {
            properties.load(new InputStreamReader(is, "UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(is);
        }
        return properties;
    }

    /**
     * 读取文件中的属性，文件不存在时返回默认值
     */
    public static String loadPropString(String path, String key, String defaultValue) {
        // A missing file and a missing key both give defaultValue.
        return load(path).getProperty(key, defaultValue);
    }

    /**
     * 保存属性到文件，文件中其他属性保留
     */
    public static void savePropString(String path, String key, String value) {
        // Read-modify-write: the whole file is loaded, one key is set, and everything is
        // rewritten, so the other keys survive.
        Properties properties = load(path);
        properties.setProperty(key, value);
        OutputStream os = null;
        try {
            // Opening truncates the file; if its parent directory is absent the
            // FileNotFoundException is printed and nothing is saved.
            os = new FileOutputStream(path);
            properties.store(os, null);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(os);
        }
    }

    private static Properties load(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return new Properties();
        }
        try {
            return createFromInputstream(new FileInputStream(file));
        } catch (IOException e) {
            e.printStackTrace();
            return new Properties();
        }
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
