/*
 * Marks a handler that wants text; RequestExecutor sends text Content-Type and Accept headers for
 * it.
 */
package com.github.library.callback;

import com.github.library.response.ResponseHandler;

public abstract class TextCallback extends ResponseHandler {

}
