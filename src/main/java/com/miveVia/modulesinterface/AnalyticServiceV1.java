/*
 * Declares the analytics submission calls. Every method takes a ticket and returns void, so its
 * outcome reaches the caller only through a ResponseProtoHandler typed to
 * AnalyticGlobal.SetDeviceInfo, shared by all seven calls.
 */
package com.miveVia.modulesinterface;

import com.beltanor.vaslapp.modules.analytic.global.proto.holder.AnalyticGlobal;
import com.miveVia.utils.ResponseProtoHandler;

import java.util.List;

public interface AnalyticServiceV1 {

    /**
     * List is raw, so the compiler accepts any element type. The date is a separate String
     * argument rather than part of each list entry.
     */
    void setDeviceinfoByDate(String ticket, List deviceInfo, String date, ResponseProtoHandler<AnalyticGlobal.SetDeviceInfo> handler);

    /**
     * Takes no date argument, unlike the other List-based calls here.
     */
    void setBehaviorByDate(String ticket,  List event, ResponseProtoHandler<AnalyticGlobal.SetDeviceInfo> handler);

    void setDeviceInfo(String ticket, String deviceID, String token, ResponseProtoHandler<AnalyticGlobal.SetDeviceInfo> handler);

    void setBrhaviorFlow(String ticket, String token, ResponseProtoHandler<AnalyticGlobal.SetDeviceInfo> handler);

    void setActiveuserByDate(String ticket, List justActivity, String date, ResponseProtoHandler<AnalyticGlobal.SetDeviceInfo> handler);

    void addEvent(String ticket, List eventJust, ResponseProtoHandler<AnalyticGlobal.SetDeviceInfo> handler);

    void addDurationByDate(String ticket, List durations, String date, ResponseProtoHandler<AnalyticGlobal.SetDeviceInfo> handler);
}
