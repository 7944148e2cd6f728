/*
 * Declares table-level management for dynamic tables: listing tables and data types, creating,
 * editing or dropping a table, reading and altering its schema, and creating queries. Each result
 * arrives as a DynamicTable message through the handler.
 */
package com.miveVia.modulesinterface;

import com.beltanor.vaslapp.modules.dynamictable.global.proto.holder.DynamicTable;
import com.miveVia.utils.ResponseProtoHandler;

import java.util.List;

public interface DynamicTableServiceTablesV1 {

    void tablesList(String ticket, ResponseProtoHandler<DynamicTable.TablesList> handler);

    void tablesDatatypes(String ticket, ResponseProtoHandler<DynamicTable.TablesDataTypes> handler);

    /**
     * schema is a single String here, while tablesSchemaAlter takes a raw List. preventDuplicate
     * is a boxed Boolean.
     */
    void tablesCreate(String ticket, String name, String schema, Boolean preventDuplicate, ResponseProtoHandler<DynamicTable.TablesCreate> handler);

    void tablesEdit(String ticket, String tableName, String schema, String newTableName, Boolean preventDuplicate, ResponseProtoHandler<DynamicTable.TablesEdit> handler);

    void tablesDrop(String ticket, String tableName, ResponseProtoHandler<DynamicTable.TablesDrop> handler);

    void tablesSchemaList(String ticket, String tableName, ResponseProtoHandler<DynamicTable.TablesSchemaList> handler);

    void tablesSchemaAlter(String ticket, String tableName, List schema, ResponseProtoHandler<DynamicTable.TablesSchemaAlter> handler);

    /**
     * function and event are raw Lists, so their element types are unchecked; encoding is a boxed
     * Boolean.
     */
    void queryCreate(String ticket, String tableName, List function, List event, Boolean encoding, ResponseProtoHandler<DynamicTable.QueryCreate> handler);
}
