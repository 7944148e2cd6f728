package standin;

import com.beltanor.vaslapp.modules.appversion.global.proto.holder.AppVersion;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in of the app version module: the seed's releases a device of the given SDK level can
 * install, newest first.
 */
class AppVersionApi {

    private final Store store;

    AppVersionApi(Store store) {
        this.store = store;
    }

    void register(Map<String, StandInServer.Endpoint> routes) {
        routes.put("/api/v1/appversion/list/appversion", this::listAppVersion);
    }

    private AppVersion.ListAppVersionApi listAppVersion(StandInServer.Params p) {
        int sdk = p.getInt("minSdk", Integer.MAX_VALUE);
        List<Store.AppVersion> versions = new ArrayList<>();
        for (Store.AppVersion version : store.seed.appVersions)
            if (version.minSdk <= sdk)
                versions.add(version);
        versions.sort((a, b) -> compare(b.latestVersion, a.latestVersion));
        AppVersion.ListAppVersionApi.Builder list = AppVersion.ListAppVersionApi.newBuilder();
        for (Store.AppVersion version : versions)
            list.addData(AppVersion.AppVersionDetail.newBuilder().setPackageName(version.packageName)
                    .setLatestVersion(version.latestVersion).setMinSdk(version.minSdk).setForce(version.force)
                    .setApk(store.media(version.apk)).setStore(version.store));
        return list.build();
    }

    /** Compares dotted version names part by part: 6.10 is newer than 6.9. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (diff != 0)
                return diff;
        }
        return 0;
    }
}
