/*
 * Names the steps of the login and registration flow, each with a lowercase code. Parse turns a
 * code back into a step and returns undefined for null or unknown input.
 */
package app.daltara;

public enum LoginStep {
    undefined("undefine"),
    OPERATOR("operator"),
    USERNAME("username"),
    NO_LOGIN("no_login"),
    SIMPLE_LOGIN("simple_login"),
    LOGIN_RIGHTEL("login_rightel"),
    REGISTER_USER_WITHOUT_SUBSCRIBER("register_user_without_subscriber"),
    REGISTER_USER_WITHOUT_SUBSCRIBER_SIMPLE_LOGIN("register_user_without_subscriber_simple_login"),
    REGISTER_USER_WITH_PASSWORD("register_user_with_password"),
    ACTIVATION("activation"),
    ACTIVATION_OTP("activation_otp"),
    FORGET_PATH("forget_path"),
    CHANGE_NUMBER("change_number"),
    FINISH("finish");

    private String value;

    LoginStep(String value) {
        this.value = value;
    }

    public static LoginStep Parse(String value) {
        if (value == null)
            return LoginStep.undefined;

        for (LoginStep kind : LoginStep.values()) {
            // The comparison is exact and case-sensitive, with no trimming: "activation_otp" gives
            // ACTIVATION_OTP, while "ACTIVATION_OTP" or " finish" give undefined.
            if (kind.getCode().equals(value))
                return kind;
        }

        return LoginStep.undefined;
    }

    public String getCode() {
        return value;
    }
}
