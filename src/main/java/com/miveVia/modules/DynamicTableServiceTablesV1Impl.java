/*
 * Manages table definitions over the same remote HTTP API: creating, editing, listing and dropping
 * tables, reading and altering their schema, listing data types, and creating named queries. Each
 * method fills a default RequestBodyBuilder with the session id and its own fields, then sends it
 * through the shared VaslAppSDK client to a fixed path under PublicValue.getBaseURL() plus
 * "/api/v1/dynamictable/tables". The reply bytes are parsed as the matching DynamicTable protobuf
 * message. Status 1 goes to onSuccess; any other status, a transport error or unparseable bytes
 * goes to onFailure, so each callback ends in exactly one handler call. Unlike the record methods,
 * these methods put no table identifier in the URL and pass an existing table's id only in the
 * body.
 */
package com.miveVia.modules;

import com.github.library.type.ErrorCode;
import com.github.library.callback.RawCallback;
import com.github.library.body.RequestBodyBuilder;
import com.beltanor.vaslapp.modules.dynamictable.global.proto.holder.DynamicTable;
import com.miveVia.VaslAppSDK;
import com.miveVia.modulesinterface.DynamicTableServiceTablesV1;
import com.miveVia.utils.PublicValue;
import com.miveVia.utils.ResponseProtoHandler;

import java.io.IOException;
import java.util.List;

public class DynamicTableServiceTablesV1Impl implements DynamicTableServiceTablesV1
{
    /**
     * SDK shared by all methods; its client is fetched on every request rather than cached.
     */
    VaslAppSDK sdk;
    public DynamicTableServiceTablesV1Impl(VaslAppSDK sdk)
    {
        this.sdk = sdk;
    }

    @Override
    public void queryCreate(String sessionId, String name, List fields, List joins, Boolean sessionRequired, final ResponseProtoHandler<DynamicTable.QueryCreate> handler) {
        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId",sessionId);
        builder.putString("name",name);
        builder.putList("fields",fields);
        builder.putList("joins",joins);
        builder.put("sessionRequired",sessionRequired);
        // The path is fixed and name travels only in the body. This differs from endpointQuery,
        // which later addresses the query by name in its URL.
        this.sdk.getClient().send(PublicValue.getBaseURL()+"/api/v1/dynamictable/tables/query/create", "", builder, null, new RawCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                handler.onFailure(errorCode,errorMsg);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // A malformed reply makes parseFrom throw an IOException subclass, which the
                    // catch below turns into a ParseException failure.
                    DynamicTable.QueryCreate responseProto = DynamicTable.QueryCreate.parseFrom(bytes);
                    // Success requires status exactly 1. Every other value is passed to onFailure
                    // with the reply's own code and msg.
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
    public void tablesCreate(String sessionId, String name, String description,Boolean sessionRequired, final ResponseProtoHandler<DynamicTable.TablesCreate> handler) {
        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId",sessionId);
        builder.putString("name",name);
        builder.putString("description",description);
        builder.put("sessionRequired",sessionRequired);
        this.sdk.getClient().send(PublicValue.getBaseURL()+"/api/v1/dynamictable/tables/create", "", builder, null, new RawCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                handler.onFailure(errorCode,errorMsg);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // The reply is parsed as TablesCreate and checked for status 1 like every
                    // other method here.
                    DynamicTable.TablesCreate responseProto = DynamicTable.TablesCreate.parseFrom(bytes);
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
    public void tablesDatatypes(String sessionId, final ResponseProtoHandler<DynamicTable.TablesDataTypes> handler) {
        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId",sessionId);
        this.sdk.getClient().send(PublicValue.getBaseURL()+"/api/v1/dynamictable/tables/datatypes", "", builder, null, new RawCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                handler.onFailure(errorCode,errorMsg);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    DynamicTable.TablesDataTypes responseProto = DynamicTable.TablesDataTypes.parseFrom(bytes);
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
    public void tablesDrop(String sessionId, String id, final ResponseProtoHandler<DynamicTable.TablesDrop> handler) {
        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId",sessionId);
        builder.putString("id",id);
        // Transport errors reach onFailure unchanged, and the reply parsing below only runs when
        // bytes arrive.
        this.sdk.getClient().send(PublicValue.getBaseURL()+"/api/v1/dynamictable/tables/drop", "", builder, null, new RawCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                handler.onFailure(errorCode,errorMsg);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    DynamicTable.TablesDrop responseProto = DynamicTable.TablesDrop.parseFrom(bytes);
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
    public void tablesEdit(String sessionId, String id, String name, String description, Boolean sessionRequired, final ResponseProtoHandler<DynamicTable.TablesEdit> handler) {
        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId",sessionId);
        builder.putString("id",id);
        builder.putString("name",name);
        builder.putString("description",description);
        builder.put("sessionRequired",sessionRequired);
        this.sdk.getClient().send(PublicValue.getBaseURL()+"/api/v1/dynamictable/tables/edit", "", builder, null, new RawCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                handler.onFailure(errorCode,errorMsg);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // The reply is parsed as TablesEdit. A status other than 1, such as 0, is
                    // reported as a failure with the server's code and msg.
                    DynamicTable.TablesEdit responseProto = DynamicTable.TablesEdit.parseFrom(bytes);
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
    public void tablesList(String sessionId, final ResponseProtoHandler<DynamicTable.TablesList> handler) {
        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId",sessionId);
        this.sdk.getClient().send(PublicValue.getBaseURL()+"/api/v1/dynamictable/tables/list", "", builder, null, new RawCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                handler.onFailure(errorCode,errorMsg);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    DynamicTable.TablesList responseProto = DynamicTable.TablesList.parseFrom(bytes);
                    if(responseProto.getStatus() == 1)
                    {
                        handler.onSuccess(responseProto);
                    }
                    else
                    {
                        handler.onFailure(responseProto.getCode(),responseProto.getMsg());
                    }
                } catch (IOException e) {
                    // Unparseable bytes are reported with the ParseException code and the parser's
                    // message.
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }
        });
    }

    @Override
    public void tablesSchemaAlter(String sessionId, String id, List fields, final ResponseProtoHandler<DynamicTable.TablesSchemaAlter> handler) {
        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId",sessionId);
        builder.putString("id",id);
        builder.putList("fields",fields);
        this.sdk.getClient().send(PublicValue.getBaseURL()+"/api/v1/dynamictable/tables/schema/alter", "", builder, null, new RawCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                handler.onFailure(errorCode,errorMsg);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    DynamicTable.TablesSchemaAlter responseProto = DynamicTable.TablesSchemaAlter.parseFrom(bytes);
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
    public void tablesSchemaList(String sessionId, String id, final ResponseProtoHandler<DynamicTable.TablesSchemaList> handler) {
        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId",sessionId);
        builder.putString("id",id);
        this.sdk.getClient().send(PublicValue.getBaseURL()+"/api/v1/dynamictable/tables/schema/list", "", builder, null, new RawCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                handler.onFailure(errorCode,errorMsg);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // The reply is parsed as TablesSchemaList and checked for status 1 like the
                    // other methods.
                    DynamicTable.TablesSchemaList responseProto = DynamicTable.TablesSchemaList.parseFrom(bytes);
                    if(responseProto.getStatus() == 1)
                    {
                        handler.onSuccess(responseProto);
                    }
                    else
                    {
                        handler.onFailure(responseProto.getCode(),responseProto.getMsg());
                    }
                } catch (IOException e) {
                    // This last catch, like all the others, turns a parse failure into onFailure,
                    // so the handler is never left without a call.
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }
        });
    }
}
