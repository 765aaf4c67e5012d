/*
 * Creates uniquely named temporary files in the app's cache directory, prefixed by the lowercase
 * FileType name.
 */
package com.braneno.patientmaster.utils;

import com.braneno.patientmaster.AppContext;

import java.io.File;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtil {

    private FileUtil() {}

    public enum FileType {
        AUDIO
    }

    /**
     * 在应用的缓存目录中新建一个该类型的临时文件
     */
    public static File getTempFile(FileType type) throws IOException {
        // Needs AppContext.onCreate to have run; an AUDIO file gets the prefix "audio", a
        // generated number and ".tmp".
        return File.createTempFile(type.name().toLowerCase(), ".tmp", AppContext.getInstance().getCacheDir());
    }
}
