package com.github.library.request;

import com.github.library.body.RequestBodyBuilder;

/**
 * RequestBodyBuilder under the name the game modules use.
 */
public class RequestParams extends RequestBodyBuilder {
}
