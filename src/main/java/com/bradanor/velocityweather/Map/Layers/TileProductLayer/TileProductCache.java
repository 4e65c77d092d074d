/*
 * Deletes app storage locations that have grown past a fixed size. clearCache checks four
 * directories in turn: the internal cache, the databases directory beside it, the external cache
 * and the files directory. It measures each with getDirSize and removes the whole directory with
 * the recursive deleteDir when it exceeds MAX_SIZE.
 */
package com.bradanor.velocityweather.Map.Layers.TileProductLayer;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class TileProductCache {

    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes; a directory is cleared only when strictly larger.
     */
    public static final long MAX_SIZE = 5 * 1024 * 1024; // 5 MB

    /**
     * Deletes depth-first, removing children before their directory. The first child that fails to
     * delete stops the walk and returns false, leaving the rest in place. A plain file skips the
     * loop and is deleted directly.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                boolean success = deleteDir(new File(dir, child));
                if (!success) {
                    return false;
                }
            }
        }

        // The directory is now empty so delete it
        return dir != null && dir.delete();
    }

    /**
     * Sums only regular files directly inside dir; nested folders add nothing, so a directory
     * holding only subfolders measures 0, as does a null listFiles result.
     */
    public static long getDirSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    size += file.length();
                }
            }
        }

        return size;
    }

    /**
     * Each location has its own try block, so an exception in one is printed and the later
     * locations are still checked.
     */
    public static void clearCache(Context context) {
        //Cached data
        try {
            File dir = context.getCacheDir();
            long size = getDirSize(dir);
            if (size > MAX_SIZE) {
                if (dir != null && dir.isDirectory()) {
                    deleteDir(dir);
                    Log.e("Cache", "context.getCacheDir() cleared");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Databases
        try {
            File cacheDirectory = context.getCacheDir();
            // The databases directory is found as a sibling of the cache directory, under its
            // parent.
            File applicationDirectory = new File(cacheDirectory.getParent());
            File databasesDirectory = new File(applicationDirectory, "databases");
            long size = getDirSize(databasesDirectory);
            if (size > MAX_SIZE) {
                if (databasesDirectory.isDirectory()) {
                    deleteDir(databasesDirectory);
                    Log.e("Cache", "databasesDir cleared");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            File dir = context.getExternalCacheDir();
            long size = getDirSize(dir);
            if (size > MAX_SIZE) {
                if (dir != null && dir.isDirectory()) {
                    deleteDir(dir);
                    Log.e("Cache", "context.getExternalCacheDir() cleared");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            File dir = context.getFilesDir();
            long size = getDirSize(dir);
            if (size > MAX_SIZE) {
                if (dir != null && dir.isDirectory()) {
                    deleteDir(dir);
                    Log.e("Cache", "context.getFilesDir() cleared");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
