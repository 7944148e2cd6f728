/*
 * Sends the player's answer for one league question to the league service as soon as the dialog is
 * built, then shows the outcome. The view moves between four states (waiting, right, wrong and
 * retry), each of which sets the visibility of every icon and button so nothing from an earlier
 * state shows through. The response's remaining chances and score are kept in fields and handed to
 * the CheckAnswerListener when the player taps next, has-chance or exit, after which the dialog
 * closes. Retry resends the same answer.
 */
package UI.dialogs;

import Model.ModelQuestion;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.comix.overwatch.HiveProgressView;
import com.beltanor.vaslapp.modules.game.league.global.proto.holder.GameLeague;
import com.miveVia.utils.ResponseProtoHandler;

import ir.beltanor.vasltime.MyApplication;
import ir.beltanor.vasltime.R;

public class CheckAnswerDialog extends AlertDialog implements View.OnClickListener{


    private CheckAnswerListener listener;
    private Button nextButton;
    private Button exitButton;
    private Button retryButton;
    private Button hasChanceButton;
    private TextView messageText;
    private TextView answerText;
    private HiveProgressView progressView;
    private AppCompatImageView correctIcon;
    private AppCompatImageView incorrectIcon;
    private AppCompatImageView retryIcon;
    private String answer;
    private ModelQuestion question;
    /**
     * Copied from the last successful response; both stay 0 until one arrives.
     */
    private int chancesRemaining = 0;
    private int score = 0;
    private String gameId;

    /**
     * Building the dialog starts the request, because setupViews ends with submitAnswer. leagueId
     * is sent as the game id.
     */
    public CheckAnswerDialog(@NonNull Context context,String answer,ModelQuestion question,String leagueId) {
        super(context);
        this.answer = answer;
        this.question = question;
        this.gameId = leagueId;
        setupViews();
    }

    /**
     * Every view is looked up before submitAnswer runs, since showWaiting touches them all.
     */
    private void setupViews() {
        View view = getLayoutInflater().inflate(R.layout.layout_custom_check_answer,null);
        setView(view);
        messageText = view.findViewById(R.id.textView_message);
        answerText = view.findViewById(R.id.textView_answer);
        progressView = view.findViewById(R.id.hive_progress_view);
        correctIcon = view.findViewById(R.id.appCompatImageView_correct);
        incorrectIcon = view.findViewById(R.id.appCompatImageView_incorrect);
        retryIcon = view.findViewById(R.id.appCompatImageView_retry);
        nextButton = (Button) view.findViewById(R.id.Button_next_question);
        nextButton.setOnClickListener(this);
        exitButton = (Button) view.findViewById(R.id.Button_exit_question);
        exitButton.setOnClickListener(this);
        retryButton =  (Button) view.findViewById(R.id.Button_retry_question);
        retryButton.setOnClickListener(this);
        hasChanceButton = view.findViewById(R.id.Button_has_chance);
        hasChanceButton.setOnClickListener(this);
        submitAnswer();
    }

    /**
     * Shows the typed answer in red, with the remaining chance count converted by toPersianDigits
     * and appended after the remaining-chance label. With chances left, the has-chance button
     * replaces next; at 0, only next and exit are offered.
     */
    private void showWrongAnswer(GameLeague.CorrectAnswer response) {
        answerText.setText(answer);
        answerText.setTextColor(ContextCompat.getColor(getContext(),android.R.color.holo_red_dark));
        String message = getContext().getString(R.string.title_wrong_answer)+"\n" +
                getContext().getString(R.string.title_remaining_chance) + " " + Tools.AppUtils.toPersianDigits(String.valueOf(response.getChanceRemaning()));
        messageText.setText(message);
        progressView.setVisibility(View.GONE);
        retryIcon.setVisibility(View.GONE);
        correctIcon.setVisibility(View.GONE);
        incorrectIcon.setVisibility(View.VISIBLE);
        if (response.getChanceRemaning() == 0){
            hasChanceButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        }else {
            hasChanceButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
        }
        retryButton.setVisibility(View.GONE);
        exitButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the waiting state, then calls leagueAnswer with the game id, the question entry's id,
     * the id of its underlying question, and the answer text. onSuccess casts the result to
     * CorrectAnswer. A failure shows the server content as a toast and switches to the retry
     * state.
     */
    private void submitAnswer(){
        showWaiting();
        MyApplication.getSdk().leagueServiceV1().leagueAnswer(gameId, question.getQuestionId(), question.getQuestion().getId(), answer, new ResponseProtoHandler() {
            public void handleAnswer(GameLeague.CorrectAnswer response) {
                chancesRemaining = response.getChanceRemaning();
                score = response.getScore();
                if (response.getIsCorrect()){
                    showRightAnswer(response);
                }else {
                    showWrongAnswer(response);
                }
            }
            @Override
            public void onFailure(int statusCode, String content) {
                Tools.AppUtils.showToast(getContext(),content);
                showRetry();
            }
            @Override
            public void onSuccess(Object o) {
                handleAnswer((GameLeague.CorrectAnswer) o);
            }
        });
    }

    /**
     * Correct answer: green text, with only next and exit offered.
     */
    private void showRightAnswer(GameLeague.CorrectAnswer response) {
        answerText.setText(answer);
        answerText.setTextColor(ContextCompat.getColor(getContext(),R.color.green));
        messageText.setText(getContext().getString(R.string.title_right_answer));
        progressView.setVisibility(View.GONE);
        retryIcon.setVisibility(View.GONE);
        correctIcon.setVisibility(View.VISIBLE);
        incorrectIcon.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.VISIBLE);
        hasChanceButton.setVisibility(View.GONE);
        exitButton.setVisibility(View.VISIBLE);
    }

    private void showRetry() {
        answerText.setText(answer);
        messageText.setText(getContext().getString(R.string.title_please_retry));
        progressView.setVisibility(View.GONE);
        retryIcon.setVisibility(View.VISIBLE);
        correctIcon.setVisibility(View.GONE);
        incorrectIcon.setVisibility(View.GONE);
        retryButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.GONE);
        hasChanceButton.setVisibility(View.GONE);
        exitButton.setVisibility(View.VISIBLE);
    }

    /**
     * Hides every button while the request is pending, so no listener callback can fire until a
     * result or failure arrives.
     */
    private void showWaiting() {
        answerText.setText(answer);
        messageText.setText(getContext().getString(R.string.title_please_wait_2));
        progressView.setVisibility(View.VISIBLE);
        retryIcon.setVisibility(View.GONE);
        correctIcon.setVisibility(View.GONE);
        incorrectIcon.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        hasChanceButton.setVisibility(View.GONE);
        exitButton.setVisibility(View.GONE);
    }

    public void setListener(CheckAnswerListener listener) {
        this.listener = listener;
    }

    /**
     * Exit, has-chance and next each notify the listener if one is set, then dismiss. Has-chance
     * passes the remaining chances and next passes the score. Unknown ids return without
     * dismissing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Button_retry_question:
                // retry keeps the dialog open
                submitAnswer();
                return;
            case R.id.Button_exit_question:
                if (listener!=null)
                    listener.onExit();
                break;
            case R.id.Button_has_chance:
                if (listener!=null)
                    listener.onHasChance(chancesRemaining);
                break;
            case R.id.Button_next_question:
                if (listener!=null)
                    listener.onNext(score);
                break;
            default:
                return;
        }
        dismiss();
    }

    public interface CheckAnswerListener {

        void onExit();
        void onNext(int score);
        void onHasChance(int score);

    }
}
