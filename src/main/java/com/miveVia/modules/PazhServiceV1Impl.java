/*
 * Implements the PazhServiceV1 calls as thin wrappers over the SDK's HTTP client. Each public
 * method copies its arguments into a new RequestBodyBuilder under fixed field names, sends it to a
 * path under PublicValue.getBaseURL(), and receives the answer in an anonymous RawCallback. That
 * callback parses the response bytes into the matching Pazh protobuf message and reports to the
 * caller's ResponseProtoHandler: onSuccess when the message's status equals 1, and onFailure with
 * the message's own code and msg otherwise. Transport errors and unparseable bytes also end in
 * onFailure, and only the three methods that attach a FileUpload forward upload progress.
 */
package com.miveVia.modules;

import com.github.library.type.ErrorCode;
import com.github.library.model.FileUpload;
import com.github.library.callback.RawCallback;
import com.github.library.body.RequestBodyBuilder;
import com.beltanor.vaslapp.products.pazh.proto.holder.Pazh;
import com.miveVia.VaslAppSDK;
import com.miveVia.modulesinterface.PazhServiceV1;
import com.miveVia.utils.PublicValue;
import com.miveVia.utils.ResponseProtoHandler;

import java.io.IOException;

/**
 * Keeps no per-request state; each call builds its own body and its own callback, so calls share
 * nothing in this class except the sdk reference.
 */
public class PazhServiceV1Impl implements PazhServiceV1 {
    /**
     * Set by the constructor and read on every request through getClient(); the client is fetched
     * for each call rather than stored in this class.
     */
    VaslAppSDK sdk;

    /**
     * Stores the SDK without checking it, so a null sdk only shows up as a NullPointerException
     * when the first request calls sdk.getClient().
     */
    public PazhServiceV1Impl(VaslAppSDK sdk) {
        this.sdk = sdk;
    }

    /**
     * Sends the five values to subscriber/charge/check/transaction and reports a Pazh.ChargeBuy,
     * the same reply type chargeRequest produces, so one handler type can serve both calls.
     */
    @Override
    public void chargeCheckTransaction(String sessionId, String transactionId, String authority, String status, Integer amount, final ResponseProtoHandler<Pazh.ChargeBuy> handler) {
        // A fresh builder for each call keeps one request's fields out of another's, even when the
        // same method is called again before the first reply arrives.
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("transactionId", transactionId);
        requestBodyBuilder.putString("authority", authority);
        requestBodyBuilder.putString("status", status);
        // amount goes through putInteger while the other four go through putString; those two
        // builder methods decide how each value is written into the body.
        requestBodyBuilder.putInteger("amount", amount);

        // The URL is built from PublicValue.getBaseURL() at call time, so the host is whatever
        // that returns when the request is made; the empty string and the null argument are handed
        // to the client's request method unchanged.
        sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/pazh/subscriber/charge/check/transaction", "", requestBodyBuilder, null, new RawCallback() {
            @Override
            public void onError(int code, String status) {
                // Inside this callback, status is the callback's own parameter and shadows the
                // method's status argument; the transport code and text reach the handler
                // unchanged.
                handler.onFailure(code, status);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // parseFrom reads the whole byte array as one Pazh.ChargeBuy; bytes that are
                    // not a valid message raise the protobuf parse exception, which is an
                    // IOException and lands in the catch below.
                    Pazh.ChargeBuy model = Pazh.ChargeBuy.parseFrom(bytes);
                    // Only status 1 counts as success; any other value, such as 0, is treated as a
                    // refusal. For example, a reply parsed with status 0, code 7 and msg "x" ends
                    // in handler.onFailure(7, "x").
                    if (model.getStatus() == 1) {
                        // The parsed message is passed whole, so the handler reads any fields
                        // beyond status, code and msg from it directly.
                        handler.onSuccess(model );
                    } else {
                        // Server refusals and transport errors both use onFailure; the handler can
                        // tell them apart only by the code values, since one comes from the
                        // message and the other from the client.
                        handler.onFailure(model.getCode(), model.getMsg());
                    }
                } catch (IOException e) {
                    // A parse failure is reported with ErrorCode.ParseException's code and the
                    // exception's message, which is the third source of failure codes a handler
                    // may receive.
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Lists charges for the given subscriberId; order, page and limit are passed through as given,
     * with no bounds or defaults applied here.
     */
    @Override
    public void chargeList(String sessionId, String subscriberId, String order, Integer page, Integer limit, final ResponseProtoHandler<Pazh.ChargeList> handler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("subscriberId", subscriberId);
        requestBodyBuilder.putString("order", order);
        // page and limit are boxed Integers handed to putInteger exactly as they arrive.
        requestBodyBuilder.putInteger("page", page);
        requestBodyBuilder.putInteger("limit", limit);

        sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/pazh/subscriber/charge/list", "", requestBodyBuilder, null, new RawCallback() {
            @Override
            public void onError(int code, String status) {
                handler.onFailure(code, status);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Parsed as Pazh.ChargeList, a different type from the ChargeBuy used by the
                    // two other charge calls.
                    Pazh.ChargeList model = Pazh.ChargeList.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model );
                    } else {
                        handler.onFailure(model.getCode(), model.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Sends ten fields to charge/request and reports a Pazh.ChargeBuy, like
     * chargeCheckTransaction; authority and status are sent under the same field names as in that
     * check call.
     */
    @Override
    public void chargeRequest(String sessionId, String phoneNumber, Integer amount, String op, Long transactionTime, Long insertTime, String authority, String status, String email, String description, final ResponseProtoHandler<Pazh.ChargeBuy> handler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("phoneNumber", phoneNumber);
        requestBodyBuilder.putInteger("amount", amount);
        requestBodyBuilder.putString("op", op);
        // transactionTime and insertTime are the only values in this class sent through putLong;
        // their unit is whatever the caller passes, since nothing here converts them.
        requestBodyBuilder.putLong("transactionTime", transactionTime);
        requestBodyBuilder.putLong("insertTime", insertTime);
        requestBodyBuilder.putString("authority", authority);
        requestBodyBuilder.putString("status", status);
        requestBodyBuilder.putString("email", email);
        requestBodyBuilder.putString("description", description);

        sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/pazh/charge/request", "", requestBodyBuilder, null, new RawCallback() {
            @Override
            public void onError(int code, String status) {
                // As in chargeCheckTransaction, this status is the callback parameter, not the
                // status argument placed in the body.
                handler.onFailure(code, status);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Pazh.ChargeBuy model = Pazh.ChargeBuy.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model );
                    } else {
                        handler.onFailure(model.getCode(), model.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Sends sessionId and title and reports a Pazh.HelloWorld, under the same status-1 rule as
     * every other call here.
     */
    @Override
    public void helloWorld(String sessionId, String title, final ResponseProtoHandler<Pazh.HelloWorld> handler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("title", title);

        sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/pazh/helloword", "", requestBodyBuilder, null, new RawCallback() {
            @Override
            public void onError(int code, String status) {
                handler.onFailure(code, status);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Pazh.HelloWorld model = Pazh.HelloWorld.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model );
                    } else {
                        handler.onFailure(model.getCode(), model.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Submits one answer for a league question, identified by leagueId, questionId and the numeric
     * questionNum, and reports a Pazh.Answer.
     */
    @Override
    public void leageAnswer(String sessionId, String leagueId, String questionId, Integer questionNum, String answer, final ResponseProtoHandler<Pazh.Answer> handler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("leagueId", leagueId);
        requestBodyBuilder.putString("questionId", questionId);
        // questionNum is the only integer in this body; the other identifiers all go through
        // putString.
        requestBodyBuilder.putInteger("questionNum", questionNum);
        requestBodyBuilder.putString("answer", answer);

        sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/pazh/league/answer", "", requestBodyBuilder, null, new RawCallback() {
            @Override
            public void onError(int code, String status) {
                handler.onFailure(code, status);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Pazh.Answer model = Pazh.Answer.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model );
                    } else {
                        handler.onFailure(model.getCode(), model.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Fetches one league by id into a Pazh.LeagueGet.
     */
    @Override
    public void leagueGet(String sessionId, String id, final ResponseProtoHandler<Pazh.LeagueGet> handler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("id", id);

        sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/pazh/league/get", "", requestBodyBuilder, null, new RawCallback() {
            @Override
            public void onError(int code, String status) {
                handler.onFailure(code, status);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Pazh.LeagueGet model = Pazh.LeagueGet.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model );
                    } else {
                        handler.onFailure(model.getCode(), model.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Sends the same sessionId and id body as leagueGet but to league/register/get, and parses a
     * Pazh.LeagueList, the type also returned by leagueList and leagueRegister, so one handler
     * type serves all three.
     */
    @Override
    public void leagueGetRegister(String sessionId, String id, final ResponseProtoHandler<Pazh.LeagueList> handler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("id", id);

        sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/pazh/league/register/get", "", requestBodyBuilder, null, new RawCallback() {
            @Override
            public void onError(int code, String status) {
                handler.onFailure(code, status);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Parsing as LeagueList rather than LeagueGet means the handler receives a
                    // list-shaped message even though only one id was sent.
                    Pazh.LeagueList model = Pazh.LeagueList.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model );
                    } else {
                        handler.onFailure(model.getCode(), model.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Pages through a league's leaderboard; only page is sent, with no limit, unlike chargeList.
     */
    @Override
    public void leagueLeaderboard(String sessionId, String leagueId, Integer page, final ResponseProtoHandler<Pazh.LeagueLeaderboardGet> handler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("leagueId", leagueId);
        requestBodyBuilder.putInteger("page", page);

        sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/pazh/league/leaderboard", "", requestBodyBuilder, null, new RawCallback() {
            @Override
            public void onError(int code, String status) {
                handler.onFailure(code, status);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Pazh.LeagueLeaderboardGet model = Pazh.LeagueLeaderboardGet.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model );
                    } else {
                        handler.onFailure(model.getCode(), model.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Like subscriberMyProfile, sends nothing but sessionId; the reply is parsed as a
     * Pazh.LeagueList.
     */
    @Override
    public void leagueList(String sessionId, final ResponseProtoHandler<Pazh.LeagueList> handler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);

        sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/pazh/league/list", "", requestBodyBuilder, null, new RawCallback() {
            @Override
            public void onError(int code, String status) {
                handler.onFailure(code, status);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Pazh.LeagueList model = Pazh.LeagueList.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model );
                    } else {
                        handler.onFailure(model.getCode(), model.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Asks for the next question of leagueId; no question number or id is sent, so the choice
     * rests on the session and league alone.
     */
    @Override
    public void leagueQuestionNext(String sessionId, String leagueId, final ResponseProtoHandler<Pazh.QuestionGet> handler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("leagueId", leagueId);

        sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/pazh/league/question/next", "", requestBodyBuilder, null, new RawCallback() {
            @Override
            public void onError(int code, String status) {
                handler.onFailure(code, status);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Pazh.QuestionGet model = Pazh.QuestionGet.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model );
                    } else {
                        handler.onFailure(model.getCode(), model.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Registers under the field name leagueId, while leagueGetRegister sends its key as id; both
     * replies parse as Pazh.LeagueList.
     */
    @Override
    public void leagueRegister(String sessionId, String leagueId, final ResponseProtoHandler<Pazh.LeagueList> handler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("leagueId", leagueId);

        sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/pazh/league/register", "", requestBodyBuilder, null, new RawCallback() {
            @Override
            public void onError(int code, String status) {
                handler.onFailure(code, status);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Pazh.LeagueList model = Pazh.LeagueList.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model );
                    } else {
                        handler.onFailure(model.getCode(), model.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Sends both id and leagueId, the only call in this class to carry both keys, and reports a
     * Pazh.RewardList.
     */
    @Override
    public void leagueRewardList(String sessionId, String id, String leagueId, final ResponseProtoHandler<Pazh.RewardList> handler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("id", id);
        requestBodyBuilder.putString("leagueId", leagueId);

        sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/pazh/league/reward/list", "", requestBodyBuilder, null, new RawCallback() {
            @Override
            public void onError(int code, String status) {
                handler.onFailure(code, status);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Pazh.RewardList model = Pazh.RewardList.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model );
                    } else {
                        handler.onFailure(model.getCode(), model.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Creates an image post from a cover file plus text fields in two languages and reports a
     * Pazh.PostImageCreate. It is one of three methods that attach a FileUpload, and those same
     * three are the only ones that override onProgress.
     */
    @Override
    public void postImageCreate(String sessionId, FileUpload cover, String title, String titleEnglish, String description, String descriptionEnglish, String url, String number, String email, final ResponseProtoHandler<Pazh.PostImageCreate> handler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        // The cover goes through putFile rather than putString, which is what makes this request
        // carry an upload.
        requestBodyBuilder.putFile("cover", cover);
        requestBodyBuilder.putString("title", title);
        requestBodyBuilder.putString("titleEnglish", titleEnglish);
        requestBodyBuilder.putString("description", description);
        requestBodyBuilder.putString("descriptionEnglish", descriptionEnglish);
        requestBodyBuilder.putString("url", url);
        requestBodyBuilder.putString("number", number);
        requestBodyBuilder.putString("email", email);

        sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/pazh/post/image/create", "", requestBodyBuilder, null, new RawCallback() {
            @Override
            public void onProgress(double percent, long current, long total) {
                // super.onProgress runs first so the base class keeps its own handling, then the
                // same percent, current and total are passed on; without this override this class
                // would never call handler.onProgress for the upload.
                super.onProgress(percent, current, total);
                handler.onProgress(percent, current, total);
            }

            @Override
            public void onError(int code, String status) {
                handler.onFailure(code, status);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Parsing and the status-1 check work as in the other calls; upload progress
                    // does not affect which of onSuccess or onFailure is finally called.
                    Pazh.PostImageCreate model = Pazh.PostImageCreate.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model );
                    } else {
                        handler.onFailure(model.getCode(), model.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Deletes the post with the given id; the reply still has to parse as a Pazh.PostImageDelete
     * and carry status 1 before onSuccess is called.
     */
    @Override
    public void postImageDelete(String sessionId, String id, final ResponseProtoHandler<Pazh.PostImageDelete> handler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("id", id);

        sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/pazh/post/image/delete", "", requestBodyBuilder, null, new RawCallback() {
            @Override
            public void onError(int code, String status) {
                handler.onFailure(code, status);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Pazh.PostImageDelete model = Pazh.PostImageDelete.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model );
                    } else {
                        handler.onFailure(model.getCode(), model.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Adds a dislike to post id through its own path and reply type; the body is the same
     * sessionId and id pair as the like calls.
     */
    @Override
    public void postImageDislikeAdd(String sessionId, String id, final ResponseProtoHandler<Pazh.PostImageDislikeAdd> handler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("id", id);

        sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/pazh/post/image/dislike/add", "", requestBodyBuilder, null, new RawCallback() {
            @Override
            public void onError(int code, String status) {
                handler.onFailure(code, status);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Pazh.PostImageDislikeAdd model = Pazh.PostImageDislikeAdd.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model );
                    } else {
                        handler.onFailure(model.getCode(), model.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Removes a dislike through a separate endpoint rather than a flag on postImageDislikeAdd, and
     * reports a Pazh.PostImageDislikeRemove.
     */
    @Override
    public void postImageDislikeRemove(String sessionId, String id, final ResponseProtoHandler<Pazh.PostImageDislikeRemove> handler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("id", id);

        sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/pazh/post/image/dislike/remove", "", requestBodyBuilder, null, new RawCallback() {
            @Override
            public void onError(int code, String status) {
                handler.onFailure(code, status);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Pazh.PostImageDislikeRemove model = Pazh.PostImageDislikeRemove.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model );
                    } else {
                        handler.onFailure(model.getCode(), model.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Reads one post by id into a Pazh.PostImageGet.
     */
    @Override
    public void postImageGet(String sessionId, String id, final ResponseProtoHandler<Pazh.PostImageGet> handler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("id", id);

        sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/pazh/post/image/get", "", requestBodyBuilder, null, new RawCallback() {
            @Override
            public void onError(int code, String status) {
                handler.onFailure(code, status);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Pazh.PostImageGet model = Pazh.PostImageGet.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model );
                    } else {
                        handler.onFailure(model.getCode(), model.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Adds a like to post id; mirrors postImageDislikeAdd with its own path and reply type.
     */
    @Override
    public void postImageLikeAdd(String sessionId, String id, final ResponseProtoHandler<Pazh.PostImageLikeAdd> handler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("id", id);

        sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/pazh/post/image/like/add", "", requestBodyBuilder, null, new RawCallback() {
            @Override
            public void onError(int code, String status) {
                handler.onFailure(code, status);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Pazh.PostImageLikeAdd model = Pazh.PostImageLikeAdd.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model );
                    } else {
                        handler.onFailure(model.getCode(), model.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Removes a like through a separate endpoint and reports a Pazh.PostImageLikeRemove.
     */
    @Override
    public void postImageLikeRemove(String sessionId, String id, final ResponseProtoHandler<Pazh.PostImageLikeRemove> handler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("id", id);

        sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/pazh/post/image/like/remove", "", requestBodyBuilder, null, new RawCallback() {
            @Override
            public void onError(int code, String status) {
                handler.onFailure(code, status);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Pazh.PostImageLikeRemove model = Pazh.PostImageLikeRemove.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model );
                    } else {
                        handler.onFailure(model.getCode(), model.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Lists posts using sort, order and page; postImageMyList sends the same four fields and
     * parses the same Pazh.PostImageList.
     */
    @Override
    public void postImageList(String sessionId, String sort, String order, Integer page, final ResponseProtoHandler<Pazh.PostImageList> handler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("sort", sort);
        requestBodyBuilder.putString("order", order);
        // page is the only paging value sent; no limit is added here, so page size is not set by
        // this call.
        requestBodyBuilder.putInteger("page", page);

        sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/pazh/post/image/list", "", requestBodyBuilder, null, new RawCallback() {
            @Override
            public void onError(int code, String status) {
                handler.onFailure(code, status);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Pazh.PostImageList model = Pazh.PostImageList.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model );
                    } else {
                        handler.onFailure(model.getCode(), model.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Same body and reply handling as postImageList; only the path, post/image/mylist, differs.
     */
    @Override
    public void postImageMyList(String sessionId, String sort, String order, Integer page, final ResponseProtoHandler<Pazh.PostImageList> handler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("sort", sort);
        requestBodyBuilder.putString("order", order);
        requestBodyBuilder.putInteger("page", page);

        sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/pazh/post/image/mylist", "", requestBodyBuilder, null, new RawCallback() {
            @Override
            public void onError(int code, String status) {
                handler.onFailure(code, status);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Pazh.PostImageList model = Pazh.PostImageList.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model );
                    } else {
                        handler.onFailure(model.getCode(), model.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Sends the same fields as postImageCreate plus the id of the post to change, again with the
     * cover as a file and upload progress forwarded.
     */
    @Override
    public void postImageUpdate(String sessionId, String id, FileUpload cover, String title, String titleEnglish, String description, String descriptionEnglish, String url, String number, String email, final ResponseProtoHandler<Pazh.PostImageUpdate> handler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        // id sits right after sessionId and is the only field postImageUpdate sends that
        // postImageCreate does not.
        requestBodyBuilder.putString("id", id);
        requestBodyBuilder.putFile("cover", cover);
        requestBodyBuilder.putString("title", title);
        requestBodyBuilder.putString("titleEnglish", titleEnglish);
        requestBodyBuilder.putString("description", description);
        requestBodyBuilder.putString("descriptionEnglish", descriptionEnglish);
        requestBodyBuilder.putString("url", url);
        requestBodyBuilder.putString("number", number);
        requestBodyBuilder.putString("email", email);

        sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/pazh/post/image/update", "", requestBodyBuilder, null, new RawCallback() {
            @Override
            public void onProgress(double percent, long current, long total) {
                // Same forwarding as in postImageCreate: base handling first, then the handler.
                super.onProgress(percent, current, total);
                handler.onProgress(percent, current, total);
            }

            @Override
            public void onError(int code, String status) {
                handler.onFailure(code, status);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Pazh.PostImageUpdate model = Pazh.PostImageUpdate.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model );
                    } else {
                        handler.onFailure(model.getCode(), model.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Lists subscribers with the same sort, order and page trio that the post lists use, and
     * reports a Pazh.SubscriberList.
     */
    @Override
    public void subscriberList(String sessionId, String sort, String order, Integer page, final ResponseProtoHandler<Pazh.SubscriberList> handler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("sort", sort);
        requestBodyBuilder.putString("order", order);
        requestBodyBuilder.putInteger("page", page);

        sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/pazh/subscriber/list", "", requestBodyBuilder, null, new RawCallback() {
            @Override
            public void onError(int code, String status) {
                handler.onFailure(code, status);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // A status other than 1 here reports the message's code and msg, as in every
                    // other call.
                    Pazh.SubscriberList model = Pazh.SubscriberList.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model );
                    } else {
                        handler.onFailure(model.getCode(), model.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Sends only sessionId, so the returned profile is chosen by the session alone;
     * subscriberUserProfile adds a subscriberId and parses the same Pazh.SubscriberGet.
     */
    @Override
    public void subscriberMyProfile(String sessionId, final ResponseProtoHandler<Pazh.SubscriberGet> handler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);

        sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/pazh/subscriber/myprofile", "", requestBodyBuilder, null, new RawCallback() {
            @Override
            public void onError(int code, String status) {
                handler.onFailure(code, status);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Pazh.SubscriberGet model = Pazh.SubscriberGet.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model );
                    } else {
                        handler.onFailure(model.getCode(), model.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Updates profile text fields and an image file and reports a Pazh.SubscriberUpdate; as the
     * third upload call, it also forwards progress.
     */
    @Override
    public void subscriberUpdate(String sessionId, String nickName, String firstName, String lastName, FileUpload image, String gender, String birthDate, String email, final ResponseProtoHandler<Pazh.SubscriberUpdate> handler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("nickName", nickName);
        requestBodyBuilder.putString("firstName", firstName);
        requestBodyBuilder.putString("lastName", lastName);
        // image is the file part of this body and goes through putFile, like cover in the post
        // calls.
        requestBodyBuilder.putFile("image", image);
        requestBodyBuilder.putString("gender", gender);
        // birthDate is sent as a string; this class applies no date format or check to it.
        requestBodyBuilder.putString("birthDate", birthDate);
        requestBodyBuilder.putString("email", email);

        sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/pazh/subscriber/update", "", requestBodyBuilder, null, new RawCallback() {
            @Override
            public void onProgress(double percent, long current, long total) {
                // Passes upload progress for the image to the handler after the base class has
                // handled it, as in the two post upload calls.
                super.onProgress(percent, current, total);
                handler.onProgress(percent, current, total);
            }

            @Override
            public void onError(int code, String status) {
                handler.onFailure(code, status);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Pazh.SubscriberUpdate model = Pazh.SubscriberUpdate.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model );
                    } else {
                        handler.onFailure(model.getCode(), model.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Looks up another subscriber by subscriberId; reply handling matches subscriberMyProfile,
     * including the shared Pazh.SubscriberGet type.
     */
    @Override
    public void subscriberUserProfile(String sessionId, String subscriberId, final ResponseProtoHandler<Pazh.SubscriberGet> handler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("subscriberId", subscriberId);

        sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/pazh/subscriber/userprofile", "", requestBodyBuilder, null, new RawCallback() {
            @Override
            public void onError(int code, String status) {
                handler.onFailure(code, status);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // The same message type as subscriberMyProfile, so one handler implementation
                    // can display either profile.
                    Pazh.SubscriberGet model = Pazh.SubscriberGet.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model );
                    } else {
                        handler.onFailure(model.getCode(), model.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

}
