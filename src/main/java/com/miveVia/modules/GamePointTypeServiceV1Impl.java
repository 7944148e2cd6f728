/*
 * Calls the v1 game points endpoints to confirm a package payment, validate a cafe purchase, start
 * a package payment and list point packages. Every method fills a RequestParams body and sends it
 * to PublicValue.getBaseURL() plus a v1 path through the shared VaslAppSDK client. The result
 * comes back in an anonymous RawCallback. That callback forwards transport errors to onFailure and
 * parses the reply bytes into the handler's proto type. A parsed reply with status 1 goes to
 * onSuccess and any other status goes to onFailure with the reply's code and msg. An IOException
 * during parsing goes to onFailure with ErrorCode.ParseException's code. The methods share only
 * the SDK field, so calls are independent of each other.
 */
package com.miveVia.modules;

import com.github.library.callback.RawCallback;
import com.github.library.type.ErrorCode;
import com.github.library.request.RequestParams;
import com.beltanor.vaslapp.modules.game.global.proto.holder.Game;
import com.miveVia.VaslAppSDK;
import com.miveVia.modulesinterface.GamePointTypeServiceV1;
import com.miveVia.utils.PublicValue;
import com.miveVia.utils.ResponseProtoHandler;

import java.io.IOException;

/**
 * Handles the calls to Game Point API V1 module
 */
public class GamePointTypeServiceV1Impl implements GamePointTypeServiceV1 {
    /**
     * The SDK whose client carries each request; assigned in the constructor and not changed
     * afterwards.
     */
    VaslAppSDK vaslAppSdk;

    public GamePointTypeServiceV1Impl(VaslAppSDK vaslAppSdk) {
        this.vaslAppSdk = vaslAppSdk;
    }

    /**
     * Confirms a payment for orderId and transActionId and decodes the reply into the handler's
     * Game.GetLeaderBoard type.
     */
    @Override
    public void confirmPackagePayment(String orderId, String transActionId, final ResponseProtoHandler<Game.GetLeaderBoard> handler) {
        RequestParams jsonObj = new RequestParams();
        jsonObj.putString("orderId", orderId);
        jsonObj.putString("transActionId", transActionId);
        vaslAppSdk.getClient().sendRequest(PublicValue.getBaseURL() + "/api/v1/game/points/package/payment/confirm", "", jsonObj, null, new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {

                    Game.GetLeaderBoard resultData = Game.GetLeaderBoard.parseFrom(bytes);
                    // Only status 1 counts as success; for status 2, say, onFailure receives
                    // whatever code and msg that reply holds.
                    if (resultData.getStatus() == 1) {
                        handler.onSuccess(resultData);
                    } else {
                        handler.onFailure(resultData.getCode(), resultData.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }

            }
        });
    }

    /**
     * Validates a cafe purchase from packageName, productId and purchaseToken, decoding the reply
     * as Game.CheckOrderPaymentStatus rather than the leaderboard type used by the other payment
     * methods.
     */
    @Override
    public void gameCafePurchaseValidation(String packageName, String productId, String purchaseToken, final ResponseProtoHandler<Game.CheckOrderPaymentStatus> handler) {
        RequestParams jsonObj = new RequestParams();
        jsonObj.putString("packageName", packageName);
        jsonObj.putString("productId", productId);
        jsonObj.putString("purchaseToken", purchaseToken);

        // The path string is sent exactly as written, so the server must expose this exact
        // spelling for the request to reach its handler.
        vaslAppSdk.getClient().sendRequest(PublicValue.getBaseURL() + "/api/v1/game/points/pachage/cafe/payment/confirm", "", jsonObj, null, new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {

                    Game.CheckOrderPaymentStatus resultData = Game.CheckOrderPaymentStatus.parseFrom(bytes);
                    if (resultData.getStatus() == 1) {
                        handler.onSuccess(resultData);
                    } else {
                        handler.onFailure(resultData.getCode(), resultData.getMsg());
                    }
                } catch (IOException e) {
                    // Reached when the bytes do not parse as Game.CheckOrderPaymentStatus; the
                    // handler gets the parse error code and the exception message.
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }

            }
        });

    }

    /**
     * Begins payment for one packageId, sent as the only body field; the reply is decoded into
     * Game.GetLeaderBoard.
     */
    @Override
    public void gamePayment(String packageId, final ResponseProtoHandler<Game.GetLeaderBoard> handler) {
        RequestParams jsonObj = new RequestParams();
        jsonObj.putString("packageId", packageId);
        vaslAppSdk.getClient().sendRequest(PublicValue.getBaseURL() + "/api/v1/game/points/package/payment", "", jsonObj, null, new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {

                    Game.GetLeaderBoard resultData = Game.GetLeaderBoard.parseFrom(bytes);
                    if (resultData.getStatus() == 1) {
                        handler.onSuccess(resultData);
                    } else {
                        handler.onFailure(resultData.getCode(), resultData.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }

            }
        });
    }

    /**
     * Fetches point packages for a session and tag and decodes the reply as
     * Game.ListPackageGamePoint.
     */
    @Override
    public void listPointsPackages(String sessionId, String tag, final ResponseProtoHandler<Game.ListPackageGamePoint> handler) {
        RequestParams jsonObj = new RequestParams();
        jsonObj.putString("sessionId", sessionId);
        jsonObj.putString("tag", tag);
        vaslAppSdk.getClient().sendRequest(PublicValue.getBaseURL() + "/api/v1/game/points/rp/list", "", jsonObj, null, new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {

                    Game.ListPackageGamePoint resultData = Game.ListPackageGamePoint.parseFrom(bytes);
                    // A reply with status 0 is not treated as an empty list; it reaches onFailure
                    // with its code and msg.
                    if (resultData.getStatus() == 1) {
                        handler.onSuccess(resultData);
                    } else {
                        handler.onFailure(resultData.getCode(), resultData.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }

            }
        });

    }
}
