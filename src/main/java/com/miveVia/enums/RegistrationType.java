/*
 * Lists the registration flows a server value can name and converts such strings back to
 * constants. get compares without regard to case and returns UNDEFINED for empty, null or unknown
 * input, so callers always receive a constant.
 */
package com.miveVia.enums;

import com.miveVia.utils.PublicFunction;

public enum RegistrationType {


    UNDEFINED
            ("UNDEFINED"),
    NO_ACTIVATION_REQUIRED
            ("NO_ACTIVATION_REQUIRED"),
    ACTIVATION_REQUIRED_BY_EMAIL
            ("ACTIVATION_REQUIRED_BY_EMAIL"),
    ACTIVATION_REQUIRED_BY_MOBILE
            ("ACTIVATION_REQUIRED_BY_MOBILE"),
    OTP_BY_EMAIL
            ("OTP_BY_EMAIL"),
    OTP_BY_MOBILE
            ("OTP_BY_MOBILE")
    ,
    ACTIVE_LATER
            ("ACTIVE_LATER")
    ,
    ACTIVATION_REQUIRED_BY_MOBILE_FOR_MGOV
            ("ACTIVATION_REQUIRED_BY_MOBILE_FOR_MGOV")
    ;
    private String value;

    RegistrationType(String value) {
        this.value = value;
    }

    /**
     * Scans the constants in declaration order. Each value string equals its constant's name, so
     * "otp_by_email" yields OTP_BY_EMAIL.
     */
    public static RegistrationType get(String status) {
        if(PublicFunction.StringIsEmptyOrNull(status))
            return RegistrationType.UNDEFINED;
        for (RegistrationType registrationType : RegistrationType.values()) {
            if (registrationType.value.equalsIgnoreCase(status))
                return registrationType;
        }
        return RegistrationType.UNDEFINED;
    }

    public String getValue() {
        return value;
    }
}
