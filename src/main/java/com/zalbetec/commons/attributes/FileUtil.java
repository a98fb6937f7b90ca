/*
 * Static file helpers for copying, creating directories, writing text, formatting sizes, and
 * measuring or deleting directory trees. getSize and deleteRecursively walk subdirectories by
 * recursion, and they log each step through Timber.
 */
package com.zalbetec.commons.attributes;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;

import timber.log.Timber;

public class FileUtil {

    public static void copyFile(File from, File to) throws IOException {

        // If the source does not exist, the method returns without doing anything and the target
        // is not created.
        if (from.exists()) {

            // The source channel is opened before the try, so a failure to open the destination
            // still closes it in the finally block.
            FileChannel src = new FileInputStream(from).getChannel();
            FileChannel dst = null;
            try {
                dst = new FileOutputStream(to).getChannel();

                if (dst != null && src != null) {
                    // Transfers the whole source, from position 0 up to its current size, in a
                    // single transferFrom call.
                    dst.transferFrom(src, 0, src.size());

                }
            } finally {
                try {
                    if (src != null)
                        src.close();
                } finally {
                    if (dst != null)
                        dst.close();
                }
            }
        }
    }

    public static File ensureSubDir(File dir, String subDirName) {
        File subDir = new File(dir, subDirName);
        // The result of mkdirs is ignored, so the File is returned whether or not the directory
        // exists afterwards.
        subDir.mkdirs();
        return subDir;
    }

    public static File ensureDir(String dirName, String subDirName) {
        File dir = new File(dirName, subDirName);
        dir.mkdirs();
        return dir;
    }

    /**
     * FileWriter uses the platform default charset and replaces any existing content.
     */
    public static void writeText(String textContents, File targetPath) throws IOException {
        BufferedWriter writer = new BufferedWriter(new FileWriter(targetPath));
        try {
            writer.write(textContents);
        } finally {
            writer.close();
        }
    }

    public static String formatSize(long size) {

        if (size <= 0) {
            return "0 Bytes";
        }
        final String[] units = new String[]{"Bytes", "kB", "MB", "GB", "TB"};
        // Number of 1024 steps, rounded down; for example, 1536 gives 1, which is formatted as
        // "1.5 kB".
        final int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Returns the total byte length of a file, or of all files under a directory; a path that is
     * neither gives 0.
     */
    public static long getSize(final File file) {

        long size = 0;

        if (file.isDirectory()) {
            for (final File child : file.listFiles()) {
                if (child.isFile()) {
                    size += child.length();
                } else {
                    size += getSize(child);
                }
            }
        } else if (file.isFile()) {
            size += file.length();
        }

        Timber.d("%s filesize : %d", file.getAbsolutePath(), size);
        return size;
    }

    public static void deleteRecursively(File path) {

        Timber.d("DELETEPREVIOUS TOP %s", path.getPath());
        if (path.isDirectory()) {
            for (String filename : path.list()) {
                File curFile = new File(path, filename);
                if (curFile.isDirectory()) {
                    Timber.d("Recursive Call %s", curFile.getPath());
                    deleteRecursively(curFile);
                } else {
                    Timber.d("Delete File %s", curFile.getPath());
                    if (!curFile.delete()) {
                        Timber.d("DELETE FAIL");
                    }
                }
            }
        }
        // The path itself is deleted last, because a directory can only be deleted once it is
        // empty; a plain file is deleted here directly.
        path.delete();
    }
}
