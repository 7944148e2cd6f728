/*
 * Drives a league quiz flow over the SDK client: listing and reading leagues, registering,
 * fetching the next question, answering and listing rewards. Each call builds a body from the
 * session id plus league-specific keys, posts it to a /api/v1/leagues path and decodes the reply
 * as a GameLeague protobuf message. A status of 1 routes the message to onSuccess; any other
 * status, a client error or a parse failure routes a code and text to onFailure. The class tracks
 * no league progress and does not check locally that calls come in any particular order.
 */
package com.miveVia.modules;

import com.github.library.callback.RawCallback;
import com.github.library.body.RequestBodyBuilder;
import com.beltanor.vaslapp.modules.game.league.global.proto.holder.GameLeague;
import com.miveVia.VaslAppSDK;
import com.miveVia.modulesinterface.LeagueServiceV1;
import com.miveVia.utils.PublicValue;
import com.miveVia.utils.ResponseProtoHandler;
import com.github.library.type.ErrorCode;

import java.io.IOException;

public class LeagueServiceV1Impl implements LeagueServiceV1 {

    /**
     * Shared SDK reference; its client is looked up at the start of every request.
     */
    VaslAppSDK sdk;

    public LeagueServiceV1Impl(VaslAppSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void leagueAnswer(String sessionId, String leagueId, String questionId, String answer, ResponseProtoHandler<GameLeague.CorrectAnswer> handler) {
        final RequestBodyBuilder body = new RequestBodyBuilder();
        body.putString("sessionId", sessionId);
        body.putString("leagueId", leagueId);
        body.putString("questionId", questionId);
        body.putString("answer", answer);
        sdk.getClient().sendRequest(PublicValue.getBaseURL() + "/api/v1/leagues/league/answer", "", body, null, new RawCallback() {
            @Override
            public void onError(int code, String error) {
                handler.onFailure(code, error);
            }

            @Override
            protected void onBytes(byte[] body) {
                try {
                    // Here body is the response bytes, not the request builder above.
                    GameLeague.CorrectAnswer response = GameLeague.CorrectAnswer.parseFrom(body);
                    if (response.getStatus() == 1)
                        handler.onSuccess(response);
                    else
                        handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    @Override
    public void leagueGet(String sessionId, String leagueId, ResponseProtoHandler<GameLeague.LeagueGet> handler) {
        final RequestBodyBuilder body = new RequestBodyBuilder();
        body.putString("sessionId", sessionId);
        body.putString("leagueId", leagueId);
        sdk.getClient().sendRequest(PublicValue.getBaseURL() + "/api/v1/leagues/league/get", "", body, null, new RawCallback() {
            @Override
            public void onError(int code, String error) {
                handler.onFailure(code, error);
            }

            @Override
            protected void onBytes(byte[] body) {
                try {
                    GameLeague.LeagueGet response = GameLeague.LeagueGet.parseFrom(body);
                    if (response.getStatus() == 1)
                        handler.onSuccess(response);
                    else
                        handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    @Override
    public void leagueList(String sessionId, String sort, String order, Integer page, ResponseProtoHandler<GameLeague.LeagueList> handler) {
        final RequestBodyBuilder body = new RequestBodyBuilder();
        body.putString("sessionId", sessionId);
        body.putString("sort", sort);
        body.putString("order", order);
        body.putInteger("page", page);
        sdk.getClient().sendRequest(PublicValue.getBaseURL() + "/api/v1/leagues/list", "", body, null, new RawCallback() {
            @Override
            public void onError(int code, String error) {
                handler.onFailure(code, error);
            }

            @Override
            protected void onBytes(byte[] body) {
                try {
                    GameLeague.LeagueList response = GameLeague.LeagueList.parseFrom(body);
                    if (response.getStatus() == 1)
                        handler.onSuccess(response);
                    else
                        handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    @Override
    public void leagueQuestionNext(String sessionId, String leagueId, ResponseProtoHandler<GameLeague.QuestionGet> handler) {
        final RequestBodyBuilder body = new RequestBodyBuilder();
        body.putString("sessionId", sessionId);
        body.putString("leagueId", leagueId);
        sdk.getClient().sendRequest(PublicValue.getBaseURL() + "/api/v1/leagues/league/question/next", "", body, null, new RawCallback() {
            @Override
            public void onError(int code, String error) {
                handler.onFailure(code, error);
            }

            @Override
            protected void onBytes(byte[] body) {
                try {
                    GameLeague.QuestionGet response = GameLeague.QuestionGet.parseFrom(body);
                    if (response.getStatus() == 1)
                        handler.onSuccess(response);
                    else
                        handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    @Override
    public void leagueRegister(String sessionId, String leagueId, ResponseProtoHandler<GameLeague.LeagueList> handler) {
        final RequestBodyBuilder body = new RequestBodyBuilder();
        body.putString("sessionId", sessionId);
        body.putString("leagueId", leagueId);
        sdk.getClient().sendRequest(PublicValue.getBaseURL() + "/api/v1/leagues/league/register", "", body, null, new RawCallback() {
            @Override
            public void onError(int code, String error) {
                handler.onFailure(code, error);
            }

            @Override
            protected void onBytes(byte[] body) {
                try {
                    GameLeague.LeagueList response = GameLeague.LeagueList.parseFrom(body);
                    if (response.getStatus() == 1)
                        handler.onSuccess(response);
                    else
                        handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    // Parse failures take the ParseException code, the same as every other call in
                    // this class.
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    @Override
    public void leagueRewardList(String sessionId, String leagueId, ResponseProtoHandler<GameLeague.RewardList> handler) {
        final RequestBodyBuilder body = new RequestBodyBuilder();
        body.putString("sessionId", sessionId);
        body.putString("leagueId", leagueId);
        sdk.getClient().sendRequest(PublicValue.getBaseURL() + "/api/v1/leagues/league/reward/list", "", body, null, new RawCallback() {
            @Override
            public void onError(int code, String error) {
                handler.onFailure(code, error);
            }

            @Override
            protected void onBytes(byte[] body) {
                try {
                    GameLeague.RewardList response = GameLeague.RewardList.parseFrom(body);
                    if (response.getStatus() == 1)
                        handler.onSuccess(response);
                    else
                        handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    // A reply that is not valid RewardList bytes ends here and never reaches
                    // onSuccess.
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }
}
