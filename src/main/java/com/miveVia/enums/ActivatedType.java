/*
 * Converts activation strings to constants without regard to case, and returns UNDEFINED instead
 * of null for empty, null or unrecognised input.
 */
package com.miveVia.enums;

import com.miveVia.utils.PublicFunction;

public enum ActivatedType {
    UNDEFINED
            ("UNDEFINED")
    ,
    ACTIVATION_BY_EMAIL
            ("ACTIVATION_BY_EMAIL")
    ,
    ACTIVATION_BY_MOBILE
            ("ACTIVATION_BY_MOBILE");

    private String value;


    ActivatedType(String value) {
        this.value = value;
    }

    public static ActivatedType get(String status) {
        if(PublicFunction.StringIsEmptyOrNull(status))
            return ActivatedType.UNDEFINED;
        for (ActivatedType activatedType : values()) {
            // Case is ignored, so "activation_by_mobile" resolves to ACTIVATION_BY_MOBILE;
            // anything else falls through to UNDEFINED below.
            if (activatedType.value.equalsIgnoreCase(status))
                return activatedType;
        }
        return ActivatedType.UNDEFINED;
    }

    public String getValue() {
        return value;
    }
}
