package standin;

import com.beltanor.vaslapp.modules.game.global.proto.holder.Game;
import com.beltanor.vaslapp.modules.game.league.global.proto.holder.GameLeague;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in of the league game (/api/v1/leagues/...) and its leaderboard: a registered subscriber
 * gets the seed's questions in turn; a right answer adds the question's score, a wrong one costs a
 * chance, and when the chances run out the next question comes. After the last question the
 * server answers code 202.
 */
class LeagueApi {

    static final int NO_MORE_QUESTIONS = 202;

    private final Store store;
    private final Set<String> registered = new HashSet<>();
    private final Map<String, Integer> progress = new HashMap<>();
    private final Map<String, Integer> chances = new HashMap<>();
    private final Map<String, Integer> scores = new HashMap<>();

    LeagueApi(Store store) {
        this.store = store;
    }

    void register(Map<String, StandInServer.Endpoint> routes) {
        routes.put("/api/v1/leagues/list", this::leagueList);
        routes.put("/api/v1/leagues/league/get", p -> GameLeague.LeagueGet.newBuilder().setData(league(league(p), store.subscriber(p))).build());
        routes.put("/api/v1/leagues/league/register", this::leagueRegister);
        routes.put("/api/v1/leagues/league/question/next", this::questionNext);
        routes.put("/api/v1/leagues/league/answer", this::answer);
        routes.put("/api/v1/leagues/league/reward/list", this::rewardList);
        routes.put("/api/v1/game/leaderboard/top10", this::top10);
    }

    private GameLeague.LeagueList leagueList(StandInServer.Params p) throws StandInServer.ApiError {
        Store.User user = store.subscriber(p);
        GameLeague.LeagueList.Builder list = GameLeague.LeagueList.newBuilder();
        for (Store.League league : store.seed.leagues)
            list.addData(league(league, user));
        return list.build();
    }

    private GameLeague.LeagueList leagueRegister(StandInServer.Params p) throws StandInServer.ApiError {
        Store.User user = store.subscriber(p);
        Store.League league = league(p);
        if (registered.add(user.id + "/" + league.id))
            chances.put(user.id + "/" + league.id, league.chances);
        return GameLeague.LeagueList.newBuilder().addData(league(league, user)).build();
    }

    private GameLeague.QuestionGet questionNext(StandInServer.Params p) throws StandInServer.ApiError {
        String key = joined(p);
        Store.League league = league(p);
        int index = progress.getOrDefault(key, 0);
        GameLeague.QuestionGet.Builder reply = GameLeague.QuestionGet.newBuilder().setTotalScore(scores.getOrDefault(key, 0));
        if (index >= league.questions.size())
            return reply.setCode(NO_MORE_QUESTIONS).setMsg("No more questions in this league").build();
        Store.Question question = league.questions.get(index);
        GameLeague.Question.Builder data = GameLeague.Question.newBuilder().setId(question.id)
                .setQuestion(question.question).setType(question.type).setChance(chances.get(key))
                .setHelp(question.help == null ? "" : question.help)
                .setAnswer(GameLeague.Answer.newBuilder().setAnswerFormat(question.answer.replaceAll("\\S", "*")));
        if (question.image != null && question.type == 4)
            data.setVideos(image(question.image));
        else if (question.image != null)
            data.addImages(image(question.image));
        return reply.setData(data).build();
    }

    private GameLeague.CorrectAnswer answer(StandInServer.Params p) throws StandInServer.ApiError {
        String key = joined(p);
        Store.League league = league(p);
        int index = progress.getOrDefault(key, 0);
        if (index >= league.questions.size() || !league.questions.get(index).id.equals(p.get("questionId")))
            throw new StandInServer.ApiError(StandInServer.ApiError.NOT_FOUND, "Question not found");
        Store.Question question = league.questions.get(index);
        boolean correct = question.answer.trim().equalsIgnoreCase(String.valueOf(p.get("answer")).trim());
        int left = correct ? chances.get(key) : chances.get(key) - 1;
        if (correct) {
            scores.merge(key, question.score, Integer::sum);
            store.subscriber(p).score += question.score;
        }
        if (correct || left == 0) {
            progress.put(key, index + 1);
            chances.put(key, league.chances);
        } else {
            chances.put(key, left);
        }
        return GameLeague.CorrectAnswer.newBuilder().setIsCorrect(correct)
                .setScore(scores.getOrDefault(key, 0)).setChanceRemaning(left).build();
    }

    private GameLeague.RewardList rewardList(StandInServer.Params p) throws StandInServer.ApiError {
        store.subscriber(p);
        GameLeague.RewardList.Builder list = GameLeague.RewardList.newBuilder();
        for (Store.Reward reward : league(p).rewards)
            list.addData(GameLeague.Reward.newBuilder().setTitle(reward.title).setDescription(reward.description)
                    .addImages(image(reward.image)));
        return list.build();
    }

    /**
     * The ten best of a league's players when pointId names the league (its point key), else the
     * ten subscribers with the highest scores overall.
     */
    private Game.GetLeaderBoard top10(StandInServer.Params p) {
        String point = p.get("pointId");
        Map<Store.User, Integer> points = new HashMap<>();
        for (Store.User user : store.seed.users)
            if (point == null)
                points.put(user, user.score);
            else if (registered.contains(user.id + "/" + point))
                points.put(user, scores.getOrDefault(user.id + "/" + point, 0));
        List<Store.User> users = new ArrayList<>(points.keySet());
        users.sort((a, b) -> points.get(b) - points.get(a));
        Game.GetLeaderBoard.Builder board = Game.GetLeaderBoard.newBuilder();
        for (int i = 0; i < users.size() && i < 10; i++) {
            Store.User user = users.get(i);
            board.addData(Game.RankData.newBuilder().setRank(i + 1).setScore(points.get(user))
                    .setUserName(user.nickName != null ? user.nickName : user.username)
                    .setProfileImageUrl(store.media(user.picture)));
        }
        return board.build();
    }

    /** "subscriber/league" of a subscriber registered in the request's league. */
    private String joined(StandInServer.Params p) throws StandInServer.ApiError {
        String key = store.subscriber(p).id + "/" + league(p).id;
        if (!registered.contains(key))
            throw new StandInServer.ApiError(StandInServer.ApiError.NOT_REGISTERED, "Register in this league first");
        return key;
    }

    private Store.League league(StandInServer.Params p) throws StandInServer.ApiError {
        String id = p.require("leagueId");
        for (Store.League league : store.seed.leagues)
            if (league.id.equals(id))
                return league;
        throw new StandInServer.ApiError(StandInServer.ApiError.NOT_FOUND, "League not found");
    }

    private GameLeague.League league(Store.League league, Store.User user) {
        return GameLeague.League.newBuilder().setId(league.id).setTitle(league.title)
                .setDescription(league.description).setFee(league.fee)
                .setIsRegistered(registered.contains(user.id + "/" + league.id))
                .addImages(image(league.image)).addPoints(league.id)
                .build();
    }

    private GameLeague.Image image(String name) {
        return GameLeague.Image.newBuilder().setType("IMAGE").setUrl(store.media(name)).build();
    }
}
