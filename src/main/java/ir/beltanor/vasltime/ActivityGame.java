/*
 * Runs a league quiz screen. onCreate reads the league from the "LEAGUE_GET" extra, builds a
 * seven-column on-screen keyboard and requests the first question. onQuestionState asks the league
 * service for the next question, and the response decides through showViewState which fragment
 * fills the holder (text, image, video, loading or retry) and what the chance, score and coin
 * counters show. Key presses reach submitAnswer, which passes them to the fragment for the current
 * viewState. The public answerPending flag gates all of this: it is set while a request is out,
 * showViewState clears it for every state but loading, and keys and state changes are ignored
 * while it is set.
 */
package ir.beltanor.vasltime;

import Adapters.KeyboardAdapter;

import Model.ModelLeague;
import Model.ModelQuestion;

import Tools.AppUtils;

import UI.Fragments.FragmentQuestionImage;
import UI.Fragments.FragmentQuestionText;
import UI.Fragments.FragmentQuestionVideo;
import UI.Fragments.FragmentRetry;
import UI.Fragments.LoadingFragment;
import UI.dialogs.HelpDialog;
import UI.dialogs.LeagueFinishedDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.daltara.GameViewState;
import app.daltara.QuestionState;

import app.util.AppLogger;

import baseClass.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltanor.vaslapp.modules.game.league.global.proto.holder.GameLeague;
import com.miveVia.utils.ResponseProtoHandler;

public class ActivityGame extends BaseActivity implements KeyboardAdapter.KeyClickListener{

    /**
     * Logger used while reading the league extra in onCreate.
     */
    private AppLogger logger2 = new AppLogger(ActivityGame.class);

    private KeyboardAdapter keyboardAdapter;
    @BindView(R.id.recyclerView_keyboard) RecyclerView recyclerViewKeyBoard;
    @BindView(R.id.relativeLayout_fragment_holder) RelativeLayout relativeLayoutFragmentHolder;
    @BindView(R.id.textView_chance_count) TextView textViewChanceCount;
    @BindView(R.id.textView_score_count) TextView textViewScoreCount;
    @BindView(R.id.textView_coin_count) TextView textViewCoinCount;

    /**
     * Gate shared by onItemClick and onQuestionState. It stays true after the league-finished
     * dialog is shown, so no further keys or requests are handled from then on.
     */
    public boolean answerPending = false;

    /**
     * Records which fragment is on screen; submitAnswer uses it to pick the fragment class whose
     * simple name is used as the lookup tag.
     */
    private GameViewState viewState = GameViewState.GAME_VIEW_STATE_LOADING;

    private ModelLeague league;
    private ModelQuestion question;

    /**
     * Counters shown in the header; each question response sets them, as do setChanceCount and
     * setScoreCount.
     */
    private int chanceCount = 0;
    private int scoreCount = 0;
    private int coinCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent intent = getIntent();
        // Without the league extra there is nothing to play, so the activity shows a toast and
        // closes before any request is made.
        if (intent.hasExtra("LEAGUE_GET"))
        {
            try
            {
                logger2.logInfo("before get serializable object");
                league = (ModelLeague) intent.getSerializableExtra("LEAGUE_GET");
                logger2.logInfo("get serializable object");
            }
            catch (Exception e)
            {
                e.printStackTrace();
                logger2.logInfo("STH went wrong" + e.getMessage());
            }
            setupKeyboard();
            // Holder that each successful response fills in; this object is passed to each
            // question fragment's newInstance.
            question = new ModelQuestion();
        }
        else
        {
            AppUtils.showToast(this, getString(R.string.title_no_content));
            finish();
            return;
        }
        // Starts the first request; the gate is still false here, so it is not dropped.
        onQuestionState(QuestionState.QUESTION_STATE_GET_QUESTION);
    }

    @OnClick(R.id.relativeLayout_help)
    public void onHelpClicked() {
        showHelp();
    }

    /**
     * Shown when the server reports the league is over. It cannot be cancelled by back or an
     * outside touch, its close control is hidden, and both callbacks finish the activity.
     */
    private void showLeagueFinishedDialog() {
        LeagueFinishedDialog dialog = new LeagueFinishedDialog(this);
        dialog.setMessage(getString(R.string.title_league_finished));
        dialog.setListener(new LeagueFinishedDialog.LeagueFinishedListener() {
            @Override
            public void onSubmit() {
                finish();
            }

            @Override
            public void onClose() {
                ActivityGame.this.finish();
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.hideClose();
        dialog.show();
    }

    /**
     * Sends a pressed key's data to fillSlot on the fragment that matches viewState. If that
     * fragment is not found the key is dropped silently; in the loading or retry states a toast
     * appears instead.
     */
    private void submitAnswer(String data) {
        switch (viewState) {
            case GAME_VIEW_STATE_QUESTION_TEXT:
                FragmentQuestionText fragmentQuestionText = (FragmentQuestionText) getSupportFragmentManager().findFragmentByTag(FragmentQuestionText.class.getSimpleName());
                if (fragmentQuestionText != null) {
                    fragmentQuestionText.fillSlot(data);
                }
                break;
            case GAME_VIEW_STATE_QUESTION_IMAGE:
                FragmentQuestionImage fragmentQuestionImage = (FragmentQuestionImage) getSupportFragmentManager().findFragmentByTag(FragmentQuestionImage.class.getSimpleName());
                if (fragmentQuestionImage != null) {
                    fragmentQuestionImage.fillSlot(data);
                }
                break;
            case GAME_VIEW_STATE_QUESTION_VIDEO:
                FragmentQuestionVideo fragmentQuestionVideo = (FragmentQuestionVideo) getSupportFragmentManager().findFragmentByTag(FragmentQuestionVideo.class.getSimpleName());
                if (fragmentQuestionVideo != null) {
                    fragmentQuestionVideo.fillSlot(data);
                }
                break;
            default:
                AppUtils.showToast(this, "No Answer holder :|");
                break;
        }
    }

    private void showHelp() {
        // Help opens only when the current question data exists and its help text is non-null and
        // non-empty; otherwise a "no help" toast is shown.
        if (question.getQuestion() != null && question.getQuestion().getHelp() != null && !question.getQuestion().getHelp().equals("")) {
            HelpDialog dialog = new HelpDialog(this);
            dialog.setMessage(question.getQuestion().getHelp());
            // Neither callback takes any action.
            dialog.setListener(new HelpDialog.HelpListener() {
                @Override
                public void onSubmit() {

                }

                @Override
                public void onClose() {

                }
            });
            dialog.show();
        } else {
            AppUtils.showToast(this, getString(R.string.title_no_help));
        }
    }

    /**
     * Writes all three counters to their labels; it is called by the question view states and by
     * the two setters.
     */
    private void updateCounters() {
        textViewChanceCount.setText(String.valueOf(chanceCount));
        textViewScoreCount.setText(String.valueOf(scoreCount));
        textViewCoinCount.setText(String.valueOf(coinCount));
    }

    private void setupKeyboard(){
        recyclerViewKeyBoard.setHasFixedSize(true);
        // Seven keys per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this ,7);
        recyclerViewKeyBoard.setLayoutManager(gridLayoutManager);
        keyboardAdapter = new KeyboardAdapter(this);
        keyboardAdapter.setClickListener(this);
        recyclerViewKeyBoard.setAdapter(keyboardAdapter);
    }

    @Override
    public void onItemClick(View view, int position, String data, boolean isSelected) {
        // Keys pressed while a request is out, or after the league has finished, are ignored.
        if (answerPending) {
            return;
        }
        submitAnswer(data);
    }

    /**
     * Drives question loading. GET_QUESTION sets the gate, shows the loading fragment and calls
     * leagueQuestionNext with the user's mobile and the league id. NEXT_QUESTION simply re-enters
     * with GET_QUESTION. Any call made while answerPending is true is dropped.
     */
    public void onQuestionState(QuestionState questionState) {
        if (answerPending) {
            return;
        }
        switch (questionState) {
            case QUESTION_STATE_GET_QUESTION:
                // Set before the request so a second call made while it is out returns early. The
                // loading state passed to showViewState below leaves it set.
                answerPending = true;
                showViewState((GameViewState.GAME_VIEW_STATE_LOADING), null, null);
                MyApplication.getSdk().leagueServiceV1().leagueQuestionNext(getUserMobile(),  league.getLeague().getId(), new ResponseProtoHandler() {
                    @Override
                    public void onSuccess(Object data) {
                        handleResponse((GameLeague.QuestionGet) data);
                    }

                    @Override
                    public void onFailure(int code, String errorMessage) {
                        // A failure shows the retry fragment with the numeric code and the
                        // message, and showViewState then clears the gate.
                        showViewState(GameViewState.GAME_VIEW_STATE_RETRY, String.valueOf(code), errorMessage);
                    }

                    public void handleResponse(GameLeague.QuestionGet questionGetResponse) {
                        // A response with no data or no question goes to the retry view with no
                        // code or message.
                        if (questionGetResponse.getData() != null && questionGetResponse.getData().getQuestion() != null) {
                            // Any code other than 200 shows no question. 202 shows the finished
                            // dialog and keeps the gate set; other codes show the retry view.
                            if ( questionGetResponse.getCode() != 200) {
                                // 202 means the league has no more questions
                                if (questionGetResponse.getCode() == 202) {
                                    showLeagueFinishedDialog();
                                } else {
                                    showViewState(GameViewState.GAME_VIEW_STATE_RETRY, String.valueOf(questionGetResponse.getCode()), null);
                                }
                                return;
                            }
                            question.setQuestionId(league.getLeagueName());
                            question.setQuestion(questionGetResponse.getData());
                            // Chance and money come from the question data and the score from the
                            // response total; showViewState then writes them to the labels.
                            chanceCount = questionGetResponse.getData().getChance();
                            coinCount = questionGetResponse.getData().getMoney();
                            scoreCount = questionGetResponse.getTotalScore();
                            // GameViewState.get turns the question's type into a view state;
                            // showViewState treats any state it does not list as a text question.
                            showViewState( GameViewState.get(questionGetResponse.getData().getType()), null, null);
                        } else {
                            showViewState(GameViewState.GAME_VIEW_STATE_RETRY, null, null);
                        }
                    }
                });
                break;
            case QUESTION_STATE_NEXT_QUESTION:
                // Re-entering is allowed because the gate check has already passed and nothing has
                // set the gate yet on this path.
                onQuestionState(QuestionState.QUESTION_STATE_GET_QUESTION);
                break;
        }
    }

    /**
     * Swaps the holder's fragment for the given state and records the state in viewState. The
     * question states also refresh the counters, and the retry state passes code and message to
     * the retry fragment. Every state except loading then clears answerPending.
     */
    public void showViewState(GameViewState viewState, String code, String message) {
        switch (viewState) {
            // default sits above the text case, so any state not listed falls through to the text
            // question view.
            default:
            case GAME_VIEW_STATE_QUESTION_TEXT:
                this.viewState = GameViewState.GAME_VIEW_STATE_QUESTION_TEXT;
                updateCounters();
                replaceFragment(R.id.relativeLayout_fragment_holder,
                        FragmentQuestionText.newInstance(question), false);
                break;
            case GAME_VIEW_STATE_QUESTION_IMAGE:
                this.viewState = GameViewState.GAME_VIEW_STATE_QUESTION_IMAGE;
                updateCounters();
                replaceFragment(R.id.relativeLayout_fragment_holder,
                        FragmentQuestionImage.newInstance(question), false);
                break;
            case GAME_VIEW_STATE_QUESTION_VIDEO:
                this.viewState = GameViewState.GAME_VIEW_STATE_QUESTION_VIDEO;
                updateCounters();
                replaceFragment(R.id.relativeLayout_fragment_holder,
                        FragmentQuestionVideo.newInstance(question), false);
                break;
            case GAME_VIEW_STATE_LOADING:
                this.viewState = GameViewState.GAME_VIEW_STATE_LOADING;
                replaceFragment(R.id.relativeLayout_fragment_holder,
                        LoadingFragment.newInstance("template data"), false);
                // Returns instead of breaking, so the gate set by onQuestionState stays on until
                // the response arrives.
                return;
            case GAME_VIEW_STATE_RETRY:
                this.viewState = GameViewState.GAME_VIEW_STATE_RETRY;
                replaceFragment(R.id.relativeLayout_fragment_holder,
                        FragmentRetry.newInstance(code, message), false);
                break;
        }
        answerPending = false;
    }


    /**
     * Lets other code change the chance count; the call redraws all three counter labels.
     */
    public void setChanceCount(int chanceCount) {
        this.chanceCount = chanceCount;
        updateCounters();
    }

    public void setScoreCount(int scoreCount) {
        this.scoreCount = scoreCount;
        updateCounters();
    }
}
