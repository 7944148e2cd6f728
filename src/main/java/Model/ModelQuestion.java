/*
 * Pairs a question id with a GameLeague.Question so the two can travel together in an Android
 * Parcel. writeToParcel writes the id and then the question, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.beltanor.vaslapp.modules.game.league.global.proto.holder.GameLeague;

public class ModelQuestion implements Parcelable{

    public static final Creator<ModelQuestion> CREATOR = new Creator<ModelQuestion>() {
        @Override
        public ModelQuestion createFromParcel(Parcel in) {
            return new ModelQuestion(in);
        }

        @Override
        public ModelQuestion[] newArray(int size) {
            return new ModelQuestion[size];
        }
    };

    private String questionId;
    private GameLeague.Question question;

    public ModelQuestion(){

    }

    /**
     * The field order here must match writeToParcel, and the cast expects the parcel to hold a
     * GameLeague.Question written by writeSerializable.
     */
    protected ModelQuestion(Parcel in) {
        questionId = in.readString();
        question = (GameLeague.Question) in.readSerializable();
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestion(GameLeague.Question question) {
        this.question = question;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public GameLeague.Question getQuestion() {

        return question;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(questionId);
        parcel.writeSerializable(question);
    }
}
