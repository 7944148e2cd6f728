/*
 * Sends record operations for dynamic tables (count, delete, find, insert, saved query, update) to
 * a remote HTTP API and reports each result to a caller-supplied ResponseProtoHandler. Every
 * method takes the same path: it packs its arguments into a RequestBodyBuilder, sends them through
 * the client held by the shared VaslAppSDK to a URL built from PublicValue.getBaseURL(), and turns
 * the callback into exactly one onSuccess or onFailure call. Count, delete, insert and update read
 * the reply as protobuf bytes and treat a status of 1 as success. Find and query send a raw JSON
 * body and expect a JSON object back. The calls are asynchronous and independent, so they need no
 * particular order.
 */
package com.miveVia.modules;

import com.github.library.type.BodyType;
import com.github.library.type.ErrorCode;
import com.github.library.callback.JsonCallback;
import com.github.library.callback.RawCallback;
import com.github.library.body.RequestBodyBuilder;
import com.beltanor.vaslapp.modules.dynamictable.global.proto.holder.DynamicTable;
import com.miveVia.VaslAppSDK;
import com.miveVia.modulesinterface.DynamicTableServiceEndpointsV1;
import com.miveVia.utils.PublicValue;
import com.miveVia.utils.ResponseProtoHandler;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicTableServiceEndpointsV1Impl implements DynamicTableServiceEndpointsV1
{
    /**
     * SDK shared by every method. The client is fetched from it on each request rather than stored
     * here, so each call uses whatever client the SDK returns at that moment.
     */
    VaslAppSDK sdk;
    /**
     * Stores the SDK only; no request is made until one of the endpoint methods runs.
     */
    public DynamicTableServiceEndpointsV1Impl(VaslAppSDK sdk)
    {
        this.sdk = sdk;
    }

    @Override
    public void endpointCount(String sessionId, String tableName, JSONObject find, final ResponseProtoHandler<DynamicTable.EndPointCount> handler) {
        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId",sessionId);
        builder.putString("tableName",tableName);
        builder.putJson("find",find);
        this.sdk.getClient().send(PublicValue.getBaseURL()+"/api/v1/dynamictable/endpoints/"+tableName+"/count", "", builder, null, new RawCallback() {
            // Transport errors are passed on with the client's own code and message, without
            // reading any reply.
            @Override
            public void onError(int errorCode, String errorMsg) {
                handler.onFailure(errorCode,errorMsg);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // protobuf's parseFrom(byte[]) throws InvalidProtocolBufferException, a
                    // subclass of IOException, when the bytes are not a valid message, so the
                    // catch below covers malformed replies.
                    DynamicTable.EndPointCount responseProto = DynamicTable.EndPointCount.parseFrom(bytes);
                    // Only a status of exactly 1 counts as success. Any other value, for example
                    // 0, goes to onFailure with the server's own code and msg, so the handler
                    // never receives a failed reply as a result.
                    if(responseProto.getStatus() == 1)
                    {
                        handler.onSuccess(responseProto);
                    }
                    else
                    {
                        handler.onFailure(responseProto.getCode(),responseProto.getMsg());
                    }
                } catch (IOException e) {
                    // A reply that cannot be parsed is reported with the library's ParseException
                    // code and the parser's message. Transport, server and parse failures
                    // therefore all reach the caller through the same onFailure(int, String)
                    // shape.
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }
        });
    }

    @Override
    public void endpointDeleteMany(String sessionId, String tableName, JSONObject find, final ResponseProtoHandler<DynamicTable.EndPointDelete> handler) {
        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId",sessionId);
        builder.putString("tableName",tableName);
        builder.putJson("find",find);
        this.sdk.getClient().send(PublicValue.getBaseURL()+"/api/v1/dynamictable/endpoints/"+tableName+"/deleteMany", "", builder, null, new RawCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                handler.onFailure(errorCode,errorMsg);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    DynamicTable.EndPointDelete responseProto = DynamicTable.EndPointDelete.parseFrom(bytes);
                    if(responseProto.getStatus() == 1)
                    {
                        handler.onSuccess(responseProto);
                    }
                    else
                    {
                        handler.onFailure(responseProto.getCode(),responseProto.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }
        });
    }

    @Override
    public void endpointDeleteOne(String sessionId, String tableName, JSONObject find, final ResponseProtoHandler<DynamicTable.EndPointDelete> handler) {
        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId",sessionId);
        builder.putString("tableName",tableName);
        builder.putJson("find",find);
        this.sdk.getClient().send(PublicValue.getBaseURL()+"/api/v1/dynamictable/endpoints/"+tableName+"/deleteOne", "", builder, null, new RawCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                handler.onFailure(errorCode,errorMsg);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    DynamicTable.EndPointDelete responseProto = DynamicTable.EndPointDelete.parseFrom(bytes);
                    if(responseProto.getStatus() == 1)
                    {
                        handler.onSuccess(responseProto);
                    }
                    else
                    {
                        handler.onFailure(responseProto.getCode(),responseProto.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }
        });
    }

    @Override
    public void endpointFind(String sessionId, String tableName, JSONObject find, JSONObject projection, JSONObject sort, int skip, int limit, final ResponseProtoHandler<JSONObject> handler) {
        // Uses the RawJSON body type, while the protobuf methods use the no-argument builder.
        // find, projection and sort are nested JSON objects in this body.
        RequestBodyBuilder builder = new RequestBodyBuilder(BodyType.RawJSON);
        builder.putString("sessionId",sessionId);
        builder.putString("tableName",tableName);
        builder.putJson("find",find);
        builder.putJson("projection",projection);
        builder.putJson("sort",sort);
        builder.putInteger("skip",Integer.valueOf(skip));
        builder.putInteger("limit",Integer.valueOf(limit));
        // A JsonCallback replaces RawCallback here, so the reply is handled as JSON and the three
        // handlers below cover its text, object and array forms.
        this.sdk.getClient().send(PublicValue.getBaseURL()+"/api/v1/dynamictable/endpoints/"+tableName+"/find", "", builder, null, new JsonCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                handler.onFailure(errorCode,errorMsg);
            }

            // If the text is not a JSON object, the JSONObject constructor throws JSONException
            // and the call fails with ParseException. A valid object is passed on with no status
            // check.
            @Override
            protected void onText(String json) {
                try {
                    handler.onSuccess(new JSONObject(json));
                } catch (JSONException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }

            // A parsed object goes straight to onSuccess. Unlike the protobuf methods, no status
            // field is checked, so the caller must look inside the object for any server-side
            // outcome.
            @Override
            protected void onObject(JSONObject json) {
                handler.onSuccess(json);
            }

            // A JSON array cannot be delivered through a JSONObject handler, so an array reply is
            // reported as a ParseException failure.
            @Override
            protected void onArray(JSONArray json) {
                handler.onFailure(ErrorCode.ParseException.getCode(),"Expected a JSON object but received a JSON array");

            }
        });
    }

    @Override
    public void endpointInsert(String sessionId, String tableName, JSONObject data, final ResponseProtoHandler<DynamicTable.EndPointInsert> handler) {
        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId",sessionId);
        builder.putString("tableName",tableName);
        builder.putJson("data",data);
        this.sdk.getClient().send(PublicValue.getBaseURL()+"/api/v1/dynamictable/endpoints/"+tableName+"/insert", "", builder, null, new RawCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                handler.onFailure(errorCode,errorMsg);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    DynamicTable.EndPointInsert responseProto = DynamicTable.EndPointInsert.parseFrom(bytes);
                    if(responseProto.getStatus() == 1)
                    {
                        handler.onSuccess(responseProto);
                    }
                    else
                    {
                        handler.onFailure(responseProto.getCode(),responseProto.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }
        });
    }

    @Override
    public void endpointQuery(String sessionId, String queryName, JSONObject find, JSONObject projection, JSONObject sort, Integer skip, Integer limit, final ResponseProtoHandler<JSONObject> handler) {
        RequestBodyBuilder builder = new RequestBodyBuilder(BodyType.RawJSON);
        builder.putString("sessionId",sessionId);
        builder.putString("queryName",queryName);
        builder.putJson("find",find);
        builder.putJson("projection",projection);
        builder.putJson("sort",sort);
        builder.putInteger("skip",skip);
        builder.putInteger("limit",limit);
        this.sdk.getClient().send(PublicValue.getBaseURL()+"/api/v1/dynamictable/endpoints/query/"+queryName, "", builder, null, new JsonCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                handler.onFailure(errorCode,errorMsg);
            }

            // Reply handling matches endpointFind: text is parsed into an object, objects pass
            // through unchecked, and arrays are rejected.
            @Override
            protected void onText(String json) {
                try {
                    handler.onSuccess(new JSONObject(json));
                } catch (JSONException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }

            @Override
            protected void onObject(JSONObject json) {
                handler.onSuccess(json);
            }

            @Override
            protected void onArray(JSONArray json) {
                handler.onFailure(ErrorCode.ParseException.getCode(),"Expected a JSON object but received a JSON array");

            }
        });
    }

    @Override
    public void endpointUpdateMany(String sessionId, String tableName, boolean upsert, JSONObject find, JSONObject data, final ResponseProtoHandler<DynamicTable.EndPointUpdate> handler) {
        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId",sessionId);
        builder.putString("tableName",tableName);
        builder.putBoolean("upsert",upsert);
        builder.putJson("find",find);
        builder.putJson("data",data);
        this.sdk.getClient().send(PublicValue.getBaseURL()+"/api/v1/dynamictable/endpoints/"+tableName+"/updateMany", "", builder, null, new RawCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                handler.onFailure(errorCode,errorMsg);
            }

            // The reply is an EndPointUpdate protobuf, checked for status 1 like the other
            // byte-based methods.
            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    DynamicTable.EndPointUpdate responseProto = DynamicTable.EndPointUpdate.parseFrom(bytes);
                    if(responseProto.getStatus() == 1)
                    {
                        handler.onSuccess(responseProto);
                    }
                    else
                    {
                        handler.onFailure(responseProto.getCode(),responseProto.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }
        });
    }

    @Override
    public void endpointUpdateOne(String sessionId, String tableName, boolean upsert, JSONObject find, JSONObject data, final ResponseProtoHandler<DynamicTable.EndPointUpdate> handler) {
        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId",sessionId);
        builder.putString("tableName",tableName);
        builder.putBoolean("upsert",upsert);
        builder.putJson("find",find);
        builder.putJson("data",data);
        this.sdk.getClient().send(PublicValue.getBaseURL()+"/api/v1/dynamictable/endpoints/"+tableName+"/updateOne", "", builder, null, new RawCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                handler.onFailure(errorCode,errorMsg);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    DynamicTable.EndPointUpdate responseProto = DynamicTable.EndPointUpdate.parseFrom(bytes);
                    if(responseProto.getStatus() == 1)
                    {
                        handler.onSuccess(responseProto);
                    }
                    else
                    {
                        handler.onFailure(responseProto.getCode(),responseProto.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }
        });
    }
}
