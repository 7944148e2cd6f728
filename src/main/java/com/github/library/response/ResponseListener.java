/*
 * Callback that receives a finished request as a RestResponse.
 */
package com.github.library.response;

import com.github.library.model.RestResponse;

public interface ResponseListener {
    void onResponse(RestResponse response);
}
