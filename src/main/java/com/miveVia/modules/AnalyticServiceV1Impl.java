/*
 * Sends analytics data through the SDK's HTTP client and hands each decoded reply to a handler
 * supplied by the caller. Every method follows the same path: fill a RequestBodyBuilder, post it
 * to a fixed path under PublicValue.getBaseURL(), then in the RawCallback either forward a
 * transport error or parse the bytes as AnalyticGlobal.SetDeviceInfo. A reply with status 1 goes
 * to onSuccess. Any other status goes to onFailure with the server's code and message, and an
 * unparsable body goes to onFailure with ErrorCode.ParseException.
 */
package com.miveVia.modules;

import com.github.library.type.ErrorCode;
import com.github.library.callback.RawCallback;
import com.github.library.body.RequestBodyBuilder;
import com.beltanor.vaslapp.modules.analytic.global.proto.holder.AnalyticGlobal;
import com.miveVia.VaslAppSDK;
import com.miveVia.modulesinterface.AnalyticServiceV1;
import com.miveVia.utils.PublicValue;
import com.miveVia.utils.ResponseProtoHandler;

import java.io.IOException;
import java.util.List;

/**
 * Keeps no per-request state; each method builds its own body and callback.
 */
public class AnalyticServiceV1Impl implements AnalyticServiceV1 {

    /**
     * Each request fetches the client through getClient(), so the client is looked up per call
     * rather than held here.
     */
    VaslAppSDK sdk;

    public AnalyticServiceV1Impl(VaslAppSDK client) {
        sdk = client;
    }

    /**
     * Sends session duration data: sessionId, the data list and deviceId go into the body, and the
     * reply is decoded as SetDeviceInfo, like every call in this class.
     */
    @Override
    public void addDurationByDate(String sessionId, List data, String deviceId, final ResponseProtoHandler<AnalyticGlobal.SetDeviceInfo> handler) {
        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId",sessionId);
        builder.putList("data",data);
        builder.putString("deviceId",deviceId);

        // Every call here passes an empty second argument and a null fourth argument in the same
        // way; the callback below turns the raw bytes into a typed result.
        sdk.getClient().sendRequest(PublicValue.getBaseURL() + "/api/v1/analytics/duration/add", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String errMessage) {
                // Transport-level failures reach the handler with the client's own code and
                // message, unchanged.
                handler.onFailure(code,errMessage);

            }
            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    AnalyticGlobal.SetDeviceInfo resultModel = AnalyticGlobal.SetDeviceInfo.parseFrom(bytes);
                    // Status 1 is the only value treated as success. For example, a reply with
                    // status 0 and code 5 becomes onFailure(5, msg).
                    if (resultModel.getStatus() == 1) {
                        handler.onSuccess(resultModel);
                    } else {
                        handler.onFailure(resultModel.getCode(), resultModel.getMsg());
                    }
                } catch (IOException e) {
                    // A body that is not a valid SetDeviceInfo message is reported with the
                    // library's ParseException code and the parser's message.
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Sends event records: only sessionId and the data list, with no device id.
     */
    @Override
    public void addEvent(String sessionId, List data, final ResponseProtoHandler<AnalyticGlobal.SetDeviceInfo> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId",sessionId);
        builder.putList("data",data);

        sdk.getClient().sendRequest(PublicValue.getBaseURL() + "/api/v1/analytics/event/add", "", builder , null , new RawCallback() {
            @Override
            public void onError(int code, String errMessage) {
                handler.onFailure(code,errMessage);

            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // The reply type and the status-1 rule are the same as in addDurationByDate.
                    AnalyticGlobal.SetDeviceInfo resultModel = AnalyticGlobal.SetDeviceInfo.parseFrom(bytes);
                    if (resultModel.getStatus() == 1) {
                        handler.onSuccess(resultModel);
                    } else {
                        handler.onFailure(resultModel.getCode(), resultModel.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Sends active-user dates for earlier days. The device id goes under the key devId here, while
     * the other calls use deviceId.
     */
    @Override
    public void setActiveuserByDate(String sessionId, List dates, String deviceId, final ResponseProtoHandler<AnalyticGlobal.SetDeviceInfo> handler) {
        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId",sessionId);
        builder.putList("dates",dates);
        builder.putString("devId",deviceId);

        sdk.getClient().sendRequest(PublicValue.getBaseURL() + "/api/v1/analytics/previous/activeuser/set", "", builder, null , new RawCallback() {
            @Override
            public void onError(int code, String errMessage) {
                handler.onFailure(code,errMessage);

            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Every endpoint in this class replies with the SetDeviceInfo message, so its
                    // status, code and msg fields carry the outcome whatever was sent.
                    AnalyticGlobal.SetDeviceInfo resultModel = AnalyticGlobal.SetDeviceInfo.parseFrom(bytes);
                    if (resultModel.getStatus() == 1) {
                        handler.onSuccess(resultModel);
                    } else {
                        handler.onFailure(resultModel.getCode(), resultModel.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Sends earlier behaviour records under the key behavior, with sessionId and no device id.
     */
    @Override
    public void setBehaviorByDate(String sessionId, List behavior, final ResponseProtoHandler<AnalyticGlobal.SetDeviceInfo> handler) {
        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId",sessionId);
        builder.putList("behavior",behavior);

        sdk.getClient().sendRequest(PublicValue.getBaseURL() + "/api/v1/analytics/previous/behavior/set", "", builder, null , new RawCallback() {
            @Override
            public void onError(int code, String errMessage) {
                handler.onFailure(code,errMessage);

            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    AnalyticGlobal.SetDeviceInfo resultModel = AnalyticGlobal.SetDeviceInfo.parseFrom(bytes);
                    if (resultModel.getStatus() == 1) {
                        handler.onSuccess(resultModel);
                    } else {
                        handler.onFailure(resultModel.getCode(), resultModel.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Sends a behaviour flow as a single info string rather than a list.
     */
    @Override
    public void setBrhaviorFlow(String sessionId, String info, final ResponseProtoHandler<AnalyticGlobal.SetDeviceInfo> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId",sessionId);
        builder.putString("info",info);


        sdk.getClient().sendRequest(PublicValue.getBaseURL() + "/api/v1/analytics/behaviorflow/set", "", builder, null , new RawCallback() {
            @Override
            public void onError(int code, String errMessage) {
                handler.onFailure(code,errMessage);

            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // info is sent as one string, so any structure inside it is for the caller to
                    // encode.
                    AnalyticGlobal.SetDeviceInfo resultModel = AnalyticGlobal.SetDeviceInfo.parseFrom(bytes);
                    if (resultModel.getStatus() == 1) {
                        handler.onSuccess(resultModel);
                    } else {
                        handler.onFailure(resultModel.getCode(), resultModel.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Sends current device details: sessionId, deviceId and a free-form info string.
     */
    @Override
    public void setDeviceInfo(String sessionId, String deviceId, String info, final ResponseProtoHandler<AnalyticGlobal.SetDeviceInfo> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("deviceId",deviceId);
        builder.putString("info",info);


        sdk.getClient().sendRequest(PublicValue.getBaseURL() + "/api/v1/analytics/deviceinfo/set", "", builder, null , new RawCallback() {
            @Override
            public void onError(int code, String errMessage) {
                handler.onFailure(code,errMessage);

            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    AnalyticGlobal.SetDeviceInfo resultModel = AnalyticGlobal.SetDeviceInfo.parseFrom(bytes);
                    if (resultModel.getStatus() == 1) {
                        handler.onSuccess(resultModel);
                    } else {
                        handler.onFailure(resultModel.getCode(), resultModel.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Sends device details for earlier dates as a list under deviceInfo, together with deviceId.
     */
    @Override
    public void setDeviceinfoByDate(String sessionId, List deviceInfo, String deviceId, final ResponseProtoHandler<AnalyticGlobal.SetDeviceInfo> handler) {
        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId",sessionId);
        builder.putList("deviceInfo",deviceInfo);
        builder.putString("deviceId",deviceId);

        sdk.getClient().sendRequest(PublicValue.getBaseURL() + "/api/v1/analytics/previous/deviceInfo/set", "", builder, null , new RawCallback() {
            @Override
            public void onError(int code, String errMessage) {
                handler.onFailure(code,errMessage);

            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    AnalyticGlobal.SetDeviceInfo resultModel = AnalyticGlobal.SetDeviceInfo.parseFrom(bytes);
                    if (resultModel.getStatus() == 1) {
                        handler.onSuccess(resultModel);
                    } else {
                        handler.onFailure(resultModel.getCode(), resultModel.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }
}
