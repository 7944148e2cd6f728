/*
 * Two plain constants with no wire string, unlike the sibling enums.
 */
package com.miveVia.enums;

public enum RestApiType {

    ProtocolBuffer
    ,
    Json;

}
