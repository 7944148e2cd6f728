/*
 * Declares an app-version listing keyed by a boxed Integer assetType, so callers may pass null;
 * results come back through the handler.
 */
package com.miveVia.modulesinterface;

import com.beltanor.vaslapp.modules.appversion.global.proto.holder.AppVersion;
import com.miveVia.utils.ResponseProtoHandler;

public interface AppVersionServiceV1 {

    void listAppVersion(Integer assetType, ResponseProtoHandler< AppVersion.ListAppVersionApi> handler);

}
