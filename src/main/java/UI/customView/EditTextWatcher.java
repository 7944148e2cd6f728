/*
 * Adapts TextWatcher to a one-method listener that receives the watched EditText and its full
 * current text on every change, so one listener can serve several fields and tell them apart.
 */
package UI.customView;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EditTextWatcher implements TextWatcher {
    private final EditText editText;
    private final TextChangeListener listener;

    /**
     * watch editText has bean changed
     * @param editText
     * @param listener
     */
    public EditTextWatcher(EditText editText, TextChangeListener listener) {
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s holds the whole text after the change, not only the edited range; a null listener
        // fails here on the first change.
        listener.onTextEdited(editText, s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public interface TextChangeListener {

        void onTextEdited(EditText va, String text);

    }
}
