/*
 * Declares league operations: listing, fetching and registering leagues, listing rewards, and a
 * question-and-answer step. Each hands a GameLeague message to a ResponseProtoHandler instead of
 * returning a value.
 */
package com.miveVia.modulesinterface;

import com.beltanor.vaslapp.modules.game.league.global.proto.holder.GameLeague;
import com.miveVia.utils.ResponseProtoHandler;

public interface LeagueServiceV1 {
    /**
     * All four inputs before the callback are Strings, so leagueId, questionId and answer must be
     * passed in exactly this order.
     */
    public void leagueAnswer(String authorization,String leagueId,String questionId,String answer
            ,final ResponseProtoHandler<GameLeague.CorrectAnswer> callback);

    public void leagueGet(String authorization,String leagueId,final ResponseProtoHandler<GameLeague.LeagueGet> callback);

    public void leagueList(String authorization,String sort,String offset,Integer limit,final ResponseProtoHandler<GameLeague.LeagueList> callback);

    public void leagueQuestionNext(String authorization,String leagueId,final ResponseProtoHandler<GameLeague.QuestionGet> callback);

    public void leagueRegister(String authorization,String leagueId,final ResponseProtoHandler<GameLeague.LeagueList> callback);

    public void leagueRewardList(String authorization,String leagueId,final ResponseProtoHandler<GameLeague.RewardList> callback);
}
