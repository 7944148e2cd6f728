package com.beltanor.recyclerlibrary.globalEnums;

/**
 * What MyCustomView shows: the full loader, the loader under the list, the list, the error with
 * its retry button, or the empty text.
 */
public enum ListStatus {
    LOADING,
    LOADING_BOTTOM,
    SUCCESS,
    FAILURE,
    EMPTY
}
