package com.github.library.handler;

import com.github.library.callback.RawCallback;

/**
 * RawCallback under the name ContentServiceV1Impl uses.
 */
public abstract class BytesResponseHandler extends RawCallback {
}
