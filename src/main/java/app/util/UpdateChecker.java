/*
 * Asks the app-version service for version records for the device's SDK level and may offer an
 * update dialog. checkForUpdate sends the request and passes the first returned record to
 * handleVersion. That method stops unless the package name matches and the device meets the
 * minimum SDK, then compares the latest version with a fixed version string. Accepting the dialog
 * opens the record's APK link; the dialog is built once per instance and reused.
 */
package app.util;

import Tools.AppUtils;
import Tools.version.Version;

import UI.dialogs.UpdateDialog;

import app.daltara.DistributionChannel;
import app.core.PrefsHelper;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.beltanor.vaslapp.modules.appversion.global.proto.holder.AppVersion;
import com.miveVia.utils.ResponseProtoHandler;

import ir.beltanor.vasltime.MyApplication;

public class UpdateChecker {
    //region Private variables
    private Context context;
    private UpdateDialog updateDialog;
    //endregion

    public UpdateChecker(Context context1) {
        context = context1;
    }

    //region private methods
    private void handleVersion(AppVersion.AppVersionDetail versionObject) {
        String pageName = versionObject.getPackageName();
        int minSdk = versionObject.getMinSdk();
        String latestVersion = versionObject.getLatestVersion();
        int sdkFull = Build.VERSION.SDK_INT;
        // Records for any other package are ignored, so only a record naming this package can lead
        // to a prompt.
        if (!pageName.equals("ir.beltanor.vasltime"))
            return;
        // A version that needs a newer SDK than the device runs is not offered: minSdk 24 on an
        // SDK 23 device returns here.
        if (minSdk > sdkFull)
            return;
        // isVersionOlder returns Version.isNewerThan for its first argument against its second, so
        // the dialog is reached when the server's latest version counts as newer than "6.1.4".
        if (isVersionOlder(latestVersion, "6.1.4")) {
            showUpdateDialog(versionObject);
        }
    }

    private boolean isVersionOlder(String newerVersionName, String olderVersionName) {
        Version version = new Version(newerVersionName);
        return version.isNewerThan(olderVersionName);
    }

    private void showUpdateDialog(final AppVersion.AppVersionDetail versionObject) {
        if (context == null)
            return;
        // The dialog keeps the record it was first created with; a later record only replaces the
        // listener, whose onUpdate opens that later record's APK.
        if (updateDialog == null) {
            updateDialog = new UpdateDialog(context, versionObject);
        }
        updateDialog.setListener(new UpdateDialog.UpdateListener() {
            @Override
            public void onUpdate() {
                openStore(versionObject);
            }

            @Override
            public void onDeny() {

            }
        });
        if (!updateDialog.isShowing()) {
            boolean isForce = versionObject.getForce();
            // A forced update is shown even when the DO_NOT_DISTURB preference is true; otherwise
            // that preference, false by default, suppresses the prompt.
            if (isForce || !PrefsHelper.getBoolean(context, "DO_NOT_DISTURB", false)) {
                updateDialog.show();
            }
        }
    }

    private void openStore(final AppVersion.AppVersionDetail versionObject) {
        DistributionChannel distributionChannel = DistributionChannel.Parse(versionObject.getStore());
        // Every listed channel opens the same APK link, and a channel not listed does nothing.
        switch (distributionChannel) {
            case PlayStore:
            case CafeBazaar:
            case IranApps:
            case MyKet:
            case Kando:
            case DirectLink:
                AppUtils.openUrl(context, versionObject.getApk());
                break;
        }
    }

    //endregion

    //region public method
    public void checkForUpdate() {
        int sdk = Build.VERSION.SDK_INT;
        MyApplication.getSdk().appVersionServiceV1().listAppVersion(sdk, new ResponseProtoHandler<AppVersion.ListAppVersionApi>() {
            @Override
            public void onSuccess(AppVersion.ListAppVersionApi versionObject) {
                Log.i("UpdateCheckerHelper", "onSuccess: " + versionObject.getAllFields());
                // Returns quietly when there is no list or it is empty, so get(0) is only reached
                // with at least one record.
                if (versionObject.getDataList() == null)
                    return;
                if (versionObject.getDataCount() <= 0)
                    return;
                handleVersion(versionObject.getDataList().get(0));
            }

            @Override
            public void onFailure(int code, String message) {
                // A failed lookup is only logged; no dialog appears and nothing is retried.
                Log.i("UpdateCheckerHelper", "onFailure: " + message);
            }
        });
    }
    //endregion
}
