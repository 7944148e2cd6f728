/*
 * Declares one argument-free call whose AppGlobalV1.TimeGet result arrives only through the
 * handler.
 */
package com.miveVia.modulesinterface;

import com.beltanor.vaslapp.modules.app.global.proto.holder.AppGlobalV1;
import com.miveVia.utils.ResponseProtoHandler;

public interface AppServices {

    void nearLocation(ResponseProtoHandler<AppGlobalV1.TimeGet>handler);

}
