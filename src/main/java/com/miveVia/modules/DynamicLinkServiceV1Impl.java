/*
 * Creates a dynamic link by posting the session, title, target link, type and expiry date to the
 * version 1 add endpoint through the SDK's client. The raw reply is decoded as LinkAdd: status 1
 * goes to onSuccess, any other status to onFailure with the server's code and msg, and undecodable
 * bytes to onFailure with ParseException's code. Unlike the content service, the request goes
 * through postWithOptions with null in its extra argument.
 */
package com.miveVia.modules;

import com.github.library.type.ErrorCode;
import com.github.library.callback.RawCallback;
import com.github.library.body.RequestBodyBuilder;
import com.beltanor.vaslapp.modules.dynamiclink.proto.holder.DynamicLink;
import com.miveVia.VaslAppSDK;
import com.miveVia.modulesinterface.DynamicLinkServiceV1;
import com.miveVia.utils.PublicValue;
import com.miveVia.utils.ResponseProtoHandler;

import java.io.IOException;

public class DynamicLinkServiceV1Impl implements DynamicLinkServiceV1 {

	VaslAppSDK sdk;

	public DynamicLinkServiceV1Impl(VaslAppSDK sdk) {
		this.sdk = sdk;
	}

	@Override
	public void linkAdd(String sessionId, String title, String link, String type, String expireDate, ResponseProtoHandler<DynamicLink.LinkAdd> handler) {

		RequestBodyBuilder body = new RequestBodyBuilder();

		body.put("sessionId",sessionId);

		body.put("title",title);

		body.put("link",link);

		body.put("type",type);

		body.put("expireDate",expireDate);

		// expireDate is sent as the caller's string without parsing, so its format must already
		// match what the server expects.
		sdk.getClient().postWithOptions(PublicValue.getBaseURL() + "/api/v1/dynamiclink/add", "", body, null, new RawCallback() {

			@Override
			public void onError(int errorCode, String errorMsg) {
				handler.onFailure(errorCode, errorMsg);
			}

			@Override
			protected void onBytes(byte[] body) {

				try {

					DynamicLink.LinkAdd res = DynamicLink.LinkAdd.parseFrom(body);

					if (res.getStatus() == 1) {

						handler.onSuccess(res);

					}

					else {

						handler.onFailure(res.getCode(), res.getMsg());

					}

				} catch (IOException exception) {

					handler.onFailure(ErrorCode.ParseException.getCode(), exception.getMessage());

				}

			}

		});

	}

}
