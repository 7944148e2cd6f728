package com.beltanor.recyclerlibrary.globalInterfaces;

public interface MyCustomAdapterCallBack {
    /**
     * The last item of the adapter has been bound: time to ask for the next page.
     */
    void richToEnd();
}
