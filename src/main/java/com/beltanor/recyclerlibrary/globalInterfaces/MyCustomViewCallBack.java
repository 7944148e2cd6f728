package com.beltanor.recyclerlibrary.globalInterfaces;

public interface MyCustomViewCallBack {
    void onRetryClicked();

    /**
     * The list was pulled down; page is the page to load again, always 1.
     */
    void onRefresh(int page);
}
