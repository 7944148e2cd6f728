/*
 * Declares one operation that sends an SMS and reports an Mgs.General result through the callback.
 */
package com.miveVia.modulesinterface;

import com.beltanor.vaslapp.modules.mgs.global.proto.holder.Mgs;
import com.miveVia.utils.ResponseProtoHandler;

public interface MgsServiceV1 {
    public void sendNormalSMS(String authorization,String mobile,String message,String customId,String type
            ,String language,final ResponseProtoHandler<Mgs.General> callback);
}
