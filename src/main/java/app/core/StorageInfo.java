/*
 * Formats byte counts as readable sizes and finds storage locations: the primary shared storage
 * root, the readers folder beneath it, and removable or secondary volume roots. Free-space queries
 * take a path from these finders, ask StatFs for available blocks times block size, and format the
 * total. The volume list comes from SECONDARY_STORAGE before KitKat and from getExternalFilesDirs
 * afterwards; hasExternalStorage and getExternalFreeSpace both use its first entry.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import Tools.PersianText;

public class StorageInfo {

    /**
     * DecimalFormat uses the default locale's symbols, so digits and the decimal separator may
     * come out localized.
     */
    public static String formatDecimal(double size) {
        // at most two decimal places
        DecimalFormat df = new DecimalFormat("#.##");
        return df.format(size);
    }

    /**
     * Picks the largest 1024-based unit not above the size, e.g. 1536 gives 1536/1024 = 1.5,
     * printed "1.5 KB", and 1023 gives "1023 byte". Negative values land in the byte branch; only
     * NaN fails every test and yields "???".
     */
    public static String formatSize(float size) {
        long kilo = 1024;
        long mega = kilo * kilo;
        long giga = mega * kilo;
        long tera = giga * kilo;
        long peta = tera * kilo;
        long exa = peta * kilo;

        if (size < kilo) {
            return formatDecimal(size) + " byte";
        }
        if (size >= kilo && size < mega) {
            return formatDecimal((double) size / kilo) + " KB";
        }
        if (size >= mega && size < giga) {
            return formatDecimal((double) size / mega) + " MB";
        }
        if (size >= giga && size < tera) {
            return formatDecimal((double) size / giga) + " GB";
        }
        if (size >= tera && size < peta) {
            return formatDecimal((double) size / tera) + " TB";
        }
        if (size >= peta && size < exa) {
            return formatDecimal((double) size / peta) + " PB";
        }
        if (size >= exa) {
            return formatDecimal((double) size / exa) + " EB";
        }
        return "???";
    }

    public static boolean isSupported() {
        return true;
    }

    public static boolean hasExternalStorage(Context context) {
        return !getFirstExternalPathOrEmpty(context).equals("");
    }

    public static String getInternalFreeSpace() {
        String path = getInternalStoragePath();
        StatFs stat = new StatFs(path);
        long internalSpace = 0;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // The long getters exist only from API 18, hence the branch; the older int results are
            // cast to long before multiplying so the product cannot overflow int.
            internalSpace = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        } else{
            internalSpace = ((long) stat.getAvailableBlocks() * (long) stat.getBlockSize());
        }
        // Passed through PersianText.toLatinDigits, then any Arabic decimal separator is replaced
        // with a period.
        return PersianText.toLatinDigits(formatSize(internalSpace)).replace("٫", ".");
    }

    public static String getExternalFreeSpace(Context context) {
        // Uses the same first volume that hasExternalStorage checks.
        String path = getFirstExternalPathOrEmpty(context);
        StatFs stat = new StatFs(path);
        long internalSpace = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            internalSpace =stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        } else {
            internalSpace = ((long) stat.getAvailableBlocks() * (long) stat.getBlockSize());
        }
        return PersianText.toLatinDigits(formatSize(internalSpace)).replace("٫", ".");
    }

    public static String getReadersFolder(){
        return getInternalStoragePath()+"/vasl_quran/readers";
    }

    public static String getFirstExternalPathOrEmpty(Context context) {
        String[] allStoragePaths = StorageInfo.getAllStoragePaths(context);
        if(allStoragePaths.length > 0) return allStoragePaths[0];
        return "";
    }

    /**
     * If the readers folder itself does not exist, createNewFile throws and the exception is only
     * printed.
     */
    public static void createNoMediaFile() { //in folder /vasl_quran/readers
        File file = new File(getReadersFolder() + "/.nomedia");
        if(!file.exists()){
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    public static String[] getAllStoragePaths(Context context) {
        String[] result = null;

        String secondaryStorages = System.getenv("SECONDARY_STORAGE");

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Before 4.4, the storages are listed in SECONDARY_STORAGE
            Set<String> temps = new HashSet<>();

            if (!TextUtils.isEmpty(secondaryStorages)) {
                // Collected in a HashSet, which drops duplicates but keeps no order, so the first
                // path returned need not be the first in the variable.
                String[] single = secondaryStorages.split(File.pathSeparator);
                Collections.addAll(temps, single);
            }

            result = temps.toArray(new String[temps.size()]);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // context.getExternalFilesDirs(null) returns the app's directories on all shared/external storages.

            List<String> paths = new ArrayList<>();
            for (File file : context.getExternalFilesDirs(null)) {
                if (file != null) {
                    // Cuts the app-specific suffix to get the volume root, e.g.
                    // /storage/ABCD-1234/Android/data/pkg/files becomes /storage/ABCD-1234.
                    String realRootPath = file.getPath().split("/Android")[0];
                    // && binds tighter than ||, so a root is kept if it is removable on API 21+ or
                    // appears in SECONDARY_STORAGE; a non-removable volume not listed there is
                    // left out.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Environment.isExternalStorageRemovable(file)
                            || secondaryStorages != null && secondaryStorages.contains(realRootPath)) {

                        paths.add(realRootPath);
                    }
                }
            }
            result = paths.toArray(new String[0]);
        }

        return result;
    }
    /**
     * Returns the primary shared storage root; the readers folder and the internal free space are
     * both based on it.
     */
    public static String getInternalStoragePath() {
        File externalStoragePath = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        return externalStoragePath.getPath();
    }
}
