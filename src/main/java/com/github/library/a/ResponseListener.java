package com.github.library.a;

import com.github.library.d.RestResponse;

/**
 * Callback that receives the wrapped RestResponse.
 */
public interface ResponseListener {
    void onResponse(RestResponse response);
}
