/*
 * Shows an image question and collects a letter-by-letter answer in a row of slots, then submits
 * it for checking once no slot is empty. onCreate builds the slot array from the question's answer
 * format. bindQuestion loads the picture and its blurred copy and binds the slots to a
 * seven-column right-to-left grid, and fillSlot, public for outside callers, writes each key into
 * the first empty slot. A non-cancellable dialog checks a full answer and reports back through its
 * exit, next or has-chance callbacks, which update the hosting game activity.
 */
package UI.Fragments;

import Adapters.AlphabetKeyboardAdapter;

import Model.ModelQuestion;

import Tools.AppUtils;

import UI.customView.ImageViewCustom;

import UI.dialogs.CheckAnswerDialog;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.daltara.QuestionState;

import baseClass.BaseFragment;

import butterknife.BindView;

import ir.beltanor.vasltime.ActivityGame;
import ir.beltanor.vasltime.R;

public class FragmentQuestionImage extends BaseFragment {

    //bind textview_question
    @BindView(R.id.textView_question)
    TextView textViewQuestion;


    @BindView(R.id.appCompatImageView_pic)
    ImageViewCustom pic;
    @BindView(R.id.appCompatImageView_pic_blur)
    ImageViewCustom picBlur;

    //bind recyclerView_answer
    @BindView(R.id.recyclerView_answer_items)
    RecyclerView recyclerViewAnswerItems;

    @BindView(R.id.linearLayout_answer_holder)
    LinearLayout linearLayoutAnswerHolder;

    private ModelQuestion question;

    /**
     * There is one entry per character of the answer format: " " marks a fixed space, "?" an empty
     * slot, and any other string a letter the user entered. For example, format "ab cd" starts as
     * ?, ?, " ", ?, ?.
     */
    private String[] answerChars;


    /**
     * It is given the slot array, so every change to that array here is followed by
     * notifyDataSetChanged.
     */
    private AlphabetKeyboardAdapter answerAdapter;

    /**
     * The question is passed as a Parcelable argument and read back in onCreate.
     */
    public static FragmentQuestionImage newInstance(ModelQuestion question) {
        Fragment fragment = new FragmentQuestionImage();
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_QUESTION", question);
        fragment.setArguments(bundle);
        return (FragmentQuestionImage) fragment;
    }

    private void bindQuestion()
    {
        pic.setImageUrl( AppUtils.getImageUrl(question.getQuestion().getImagesList()));

        // The same image URL feeds both the sharp and the blurred image view.
        picBlur.setImageUrl(AppUtils.getImageUrl(question.getQuestion().getImagesList()));

        textViewQuestion.setText(question.getQuestion().getQuestion());

        //bind recylerViewItems
        recyclerViewAnswerItems.setHasFixedSize(true);
        // With right-to-left forced, slot 0 sits at the right edge of each seven-column row, so
        // the answer reads from right to left.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 7) {
            @Override
            protected boolean isLayoutRTL() {
                return true;
            }
        };
        recyclerViewAnswerItems.setLayoutManager(layoutManager);


        //answer values
        answerAdapter = new AlphabetKeyboardAdapter(getContext(), answerChars, new AlphabetKeyboardAdapter.KeyClickListener() {
            @Override
            public void onKeyClick(int position) {
                // Tapping a slot empties it, which lets the user take back a letter.
                clearSlot(position);
            }
        });

        recyclerViewAnswerItems.setAdapter(answerAdapter);
    }

    /**
     * The typed answer, the question and the user's mobile go to the dialog, which reports the
     * outcome through the listener below.
     */
    private void submitAnswer(String userAnswer) {
        CheckAnswerDialog checkAnswerDialog = new CheckAnswerDialog(getContext(), userAnswer, question, getUserMobile());
        checkAnswerDialog.setListener(new CheckAnswerDialog.CheckAnswerListener() {

            @Override
            public void onExit() {
                // The dialog may call back after the fragment has left its activity. The early
                // return keeps a detached fragment from touching the activity.
                if(!isAdded()) return;
                if (getActivity() != null) {
                    ((ActivityGame) getActivity()).answerPending = false;
                    ((ActivityGame) getActivity()).finish();
                }
            }

            // Clears the pending flag, stores the score from the dialog and asks the activity to
            // load the next question.
            @Override
            public void onNext(int score) {
                if(!isAdded()) return;
                if (getActivity() != null) {
                    ((ActivityGame) getActivity()).answerPending = false;
                    ((ActivityGame) getActivity()).setScoreCount(score);
                    ((ActivityGame) getActivity()).onQuestionState(QuestionState.QUESTION_STATE_GET_QUESTION);

                }
            }

            // Every letter slot is emptied again so the user can retry, and the activity receives
            // the remaining chance count.
            @Override
            public void onHasChance(int chanceCount) {
                if(!isAdded()) return;
                resetAnswer();
                if (getActivity() != null) {
                    ((ActivityGame) getActivity()).answerPending = false;
                    ((ActivityGame) getActivity()).setChanceCount(chanceCount);
                }
            }
        });
        // Back presses and outside taps do not dismiss the dialog, so the pending flag raised
        // before it opened is cleared only by the listener callbacks.
        checkAnswerDialog.setCancelable(false);
        checkAnswerDialog.setCanceledOnTouchOutside(false);
        checkAnswerDialog.show();
    }

    /**
     * Joins the slots into one string. The answer is complete only when no "?" remains, and spaces
     * stay in place: slots x, y, " ", z, w give "xy zw".
     */
    private void checkAnswerComplete() {
        StringBuilder sbUserAnswer = new StringBuilder();
        for (String answerChar : answerChars) {
            sbUserAnswer.append(answerChar);
        }
        String answerUser = sbUserAnswer.toString();


        // answerPending is raised on the activity before the dialog opens, and each listener
        // callback lowers it again.
        if (!answerUser.contains("?")) {
           if (getActivity() != null) {
                ((ActivityGame) getActivity()).answerPending = true;
              submitAnswer(answerUser);
            }
        }
    }

    private void resetAnswer() {
        for (int index = 0; index < answerChars.length; index++) {
            // Fixed spaces are skipped so the word layout stays the same on a retry.
            if (!answerChars[index].equals(" ")) {
                answerChars[index] = "?";
            }
        }

        answerAdapter.notifyDataSetChanged();
    }

    /**
     * fillSlot always takes the first "?", so a cleared slot is refilled next only if it is the
     * earliest empty one. Clearing slot 1 of x, y, z gives x, ?, z, and the next key lands back in
     * slot 1.
     */
    public void clearSlot(int position) {
        answerChars[position] = "?";
        answerAdapter.notifyDataSetChanged();
    }

    /**
     * If no slot is empty, the key is dropped, but the grid is still refreshed and completion is
     * checked again.
     */
    public void fillSlot(String key) {
        for (int i = 0; i < answerChars.length; i++) {
            if (answerChars[i].equals("?")) {

                answerChars[i] = key;

                break;
            }
        }
        answerAdapter.notifyDataSetChanged();
        // Filling the last empty slot sends the answer right away.
        checkAnswerComplete();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_image;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            if (getArguments().containsKey("KEY_QUESTION")) {
                question = getArguments().getParcelable("KEY_QUESTION");

                //initial values for answers
                String qAnswerFormat = question.getQuestion().getAnswer().getAnswerFormat();
                // The slot count equals the length of the answer format, spaces included.
                answerChars = new String[qAnswerFormat.length()];
                for (int index = 0; index < qAnswerFormat.length(); index++) {
                    if (qAnswerFormat.toCharArray()[index] == ' ') {
                        answerChars[index] = " ";
                    } else {
                        answerChars[index] = "?";
                    }
                }
            }
        }
    }


    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // bindQuestion needs both the bound views and the slot array built in onCreate.
        bindQuestion();
    }
}
