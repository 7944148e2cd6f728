/*
 * Declares push calls that attach a device to topics or set its token, each reporting through a
 * handler typed on a PushFCMGlobal message.
 */
package com.miveVia.modulesinterface;

import com.beltanor.vaslapp.modules.push.fcm.global.proto.holder.PushFCMGlobal;
import com.miveVia.utils.ResponseProtoHandler;

import java.util.List;

public interface PushFCMServiceV1 {
    public void addTopics(String token,
 String deviceId,
 String topic,
 String code,
ResponseProtoHandler<PushFCMGlobal.SendMessage> response);

    /**
     * Overloads addTopics with raw Lists of device ids and topics in place of a single topic and
     * code, and reports through SetToken instead of SendMessage.
     */
    public void addTopics(String token,
 String deviceId,
 List deviceIds,
 List topics,
ResponseProtoHandler<PushFCMGlobal.SetToken> response);

    public void setToken(String token,
 String deviceId,
ResponseProtoHandler<PushFCMGlobal.SetToken> response);

}
