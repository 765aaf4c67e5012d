/*
 * Process-wide disk cache of byte arrays and UTF-8 strings under the app's cache directory, backed
 * by DiskLruCache. Every public operation is synchronized on the single instance and goes through
 * cache(), which opens the cache lazily and reopens it once it has been closed or cleared. Write
 * and read failures are printed and swallowed, so a failed put stores nothing and a failed get
 * looks like a miss.
 */
package com.braneno.cache;

import android.content.Context;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 磁盘缓存（应用缓存目录下），key 为 [a-z0-9_-]{1,120}。
 */
public class DiskLruCacheHelper {

    private static final String DIR_NAME = "http-cache";
    /**
     * 10 MiB, i.e. 10,485,760 bytes; DiskLruCache evicts least recently used entries once the
     * total exceeds it.
     */
    private static final long MAX_SIZE = 10 * 1024 * 1024;

    private static DiskLruCacheHelper instance;

    private final File directory;
    private DiskLruCache diskLruCache;

    private DiskLruCacheHelper(Context context) {
        directory = new File(context.getCacheDir(), DIR_NAME);
    }

    public static synchronized DiskLruCacheHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DiskLruCacheHelper(context.getApplicationContext());
        }
        return instance;
    }

    private DiskLruCache cache() throws IOException {
        if (diskLruCache == null || diskLruCache.isClosed()) {
            // App version 1 and one value per key, so every entry is written and read at index 0.
            diskLruCache = DiskLruCache.open(directory, 1, 1, MAX_SIZE);
        }
        return diskLruCache;
    }

    public synchronized void putString(String key, String value) {
        putAsByte(key, value.getBytes(StandardCharsets.UTF_8));
    }

    public synchronized String getAsString(Context context, String key) {
        byte[] bytes = getAsByte(key);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    public synchronized void putAsByte(String key, byte[] value) {
        try {
            DiskLruCache.Editor editor = cache().edit(key);
            // DiskLruCache hands out no editor while another edit of the same key is open; the
            // write is then skipped.
            if (editor == null) {
                return;
            }
            try (OutputStream out = editor.newOutputStream(0)) {
                out.write(value);
            }
            editor.commit();
            // Flush writes the journal to disk right after the commit.
            cache().flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public synchronized byte[] getAsByte(String key) {
        // try-with-resources closes the snapshot and its stream; a null snapshot means the key is
        // absent.
        try (DiskLruCache.Snapshot snapshot = cache().get(key)) {
            if (snapshot == null) {
                return null;
            }
            InputStream in = snapshot.getInputStream(0);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 删除全部缓存；之后的读写重新打开缓存。
     */
    public synchronized void clearDiskCache() {
        try {
            cache().delete();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Dropping the reference makes the next cache() call open a fresh cache, whether or not
        // delete succeeded.
        diskLruCache = null;
    }
}
