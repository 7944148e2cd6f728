package com.github.library.params;

import com.github.library.body.RequestBodyBuilder;

/**
 * RequestBodyBuilder under the name ContentServiceV1Impl uses.
 */
public class RequestParams extends RequestBodyBuilder {
}
