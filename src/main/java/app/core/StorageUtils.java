/*
 * Finds storage paths the same way StorageInfo does and logs the paths it returns.
 * getFirstExternalPath takes the first entry of getAllStoragePaths, which lists removable or
 * SECONDARY_STORAGE volume roots, and getExternalStoragePath returns the primary shared storage
 * root.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StorageUtils {

   private static String errorValue="error";
    private static String pathSeparator="/";

    private static String appFolderName="vasl_quran";
    private static String tmpFolderName="TmpFolder";

    private static String currentDirName=".";


    public static String getExternalStoragePath(){
        File externalStoragePath = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        String finalPath = externalStoragePath.getPath();
        Log.i("****", "Internal memory: " + finalPath);
        return finalPath;
    }



    /**
     * Before KitKat the SECONDARY_STORAGE entries are deduplicated in an unordered HashSet. From
     * KitKat on, each non-null app directory is trimmed at /Android to its volume root and kept if
     * it is removable on API 21+ or named in SECONDARY_STORAGE.
     */
    public static String[] getAllStoragePaths(Context context) {
        String[] result = null;

        String secondaryStorages = System.getenv("SECONDARY_STORAGE");

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Before 4.4, the storages are listed in SECONDARY_STORAGE
            Set<String> temps = new HashSet<>();

            if (!TextUtils.isEmpty(secondaryStorages)) {
                String[] single = secondaryStorages.split(File.pathSeparator);
                Collections.addAll(temps, single);
            }

            result = temps.toArray(new String[temps.size()]);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // context.getExternalFilesDirs(null) returns the app's directories on all shared/external storages.

            List<String> paths = new ArrayList<>();
            for (File file : context.getExternalFilesDirs(null)) {
                if (file != null) {
                    String realRootPath = file.getPath().split("/Android")[0];
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Environment.isExternalStorageRemovable(file)
                            || secondaryStorages != null && secondaryStorages.contains(realRootPath)) {

                        paths.add(realRootPath);
                    }
                }
            }
            result = paths.toArray(new String[0]);
        }

        // Never null, because the two branches cover every API level, though the array may be
        // empty.
        return result;
    }





    /**
     * Returns an empty string when no volume qualifies, and logs only when one is found.
     */
    public static String getFirstExternalPath(Context context) {
        String externalPath="";

        String[] allStoragePaths = StorageUtils.getAllStoragePaths(context);
        if (allStoragePaths.length>0){
            externalPath = allStoragePaths[0];
            Log.i("****", "External memory: " + externalPath);
        }
        return externalPath;
    }






}
