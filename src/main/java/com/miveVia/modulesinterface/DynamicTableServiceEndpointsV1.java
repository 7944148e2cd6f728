/*
 * Declares row-level operations on a named dynamic table, taking filters and values as org.json
 * JSONObject. Count, delete, insert and update report typed DynamicTable messages, while find and
 * query hand back a raw JSONObject.
 */
package com.miveVia.modulesinterface;

import com.beltanor.vaslapp.modules.dynamictable.global.proto.holder.DynamicTable;
import com.miveVia.utils.ResponseProtoHandler;

import org.json.JSONObject;

public interface DynamicTableServiceEndpointsV1 {

    void endpointCount(String ticket, String tableName, JSONObject query, ResponseProtoHandler<DynamicTable.EndPointCount> handler);

    /**
     * DeleteMany and DeleteOne share an identical signature and result type, so only the method
     * name selects the scope.
     */
    void endpointDeleteMany(String ticket, String tableName, JSONObject query, ResponseProtoHandler<DynamicTable.EndPointDelete> handler);

    void endpointDeleteOne(String ticket, String tableName, JSONObject query, ResponseProtoHandler<DynamicTable.EndPointDelete> handler);

    /**
     * limit and page are JSONObjects and offset and functionNumber are primitive ints, unlike
     * endpointQuery, which takes page and offset as boxed Integers.
     */
    void endpointFind(String ticket, String tableName, JSONObject fields, JSONObject limit, JSONObject page, int offset, int functionNumber, ResponseProtoHandler<JSONObject> handler);

    void endpointInsert(String ticket, String tableName, JSONObject set, ResponseProtoHandler<DynamicTable.EndPointInsert> handler);

    void endpointQuery(String ticket, String tableName, JSONObject query, JSONObject fields, JSONObject limit, Integer page, Integer offset, ResponseProtoHandler<JSONObject> handler);

    /**
     * The Many and One update variants share an identical signature, so only the method name
     * selects the scope.
     */
    void endpointUpdateMany(String ticket, String tableName, boolean result, JSONObject query, JSONObject sort, ResponseProtoHandler<DynamicTable.EndPointUpdate> handler);

    void endpointUpdateOne(String ticket, String tableName, boolean result, JSONObject query, JSONObject sort, ResponseProtoHandler<DynamicTable.EndPointUpdate> handler);
}
