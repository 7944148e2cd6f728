/*
 * Declares two echo calls that take only a handler, plus registerWithNationalId with the same
 * signature as in SubscriberServiceV1, so one method can satisfy both interfaces.
 */
package com.miveVia.modulesinterface;

import com.beltanor.vaslapp.modules.subscriber.global.proto.holder.SubscriberV1;
import com.miveVia.utils.ResponseProtoHandler;

public interface SubscriberServiceV1_1 {
    public void echo(ResponseProtoHandler<SubscriberV1.Register> response);

    public void echoRequest(ResponseProtoHandler<SubscriberV1.Register> response);

    public void registerWithNationalId(String mobile,
 String email,
ResponseProtoHandler<SubscriberV1.Register> response);

}
