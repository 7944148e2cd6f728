package app.ui;

import Model.UserInfo;

/**
 * What the login steps report to the screen that hosts them (RegisterActivity).
 */
public interface UserInfoCallback {
    void onRefresh();

    void onUserLoaded(UserInfo userInfo);

    void onError(String error);

    void onTokenUpdated(String tokenId, int resendTime, String phone);

    void onStatusChanged(String authToken, boolean success, String errorMessage);

    void onToggle(boolean status);

    void onSettingsSaved(boolean allowSimpleLogin, String authToken, int codeNeedPass, String errMsg);
}
