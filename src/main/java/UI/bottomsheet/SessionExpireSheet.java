/*
 * Bottom sheet with a single submit button whose tap is forwarded to a SubmitListener. The sheet
 * does not dismiss itself, so the listener decides what happens next.
 */
package UI.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.beltanor.vasltime.R;

public class SessionExpireSheet extends BottomSheetDialogFragment implements View.OnClickListener{


    Button submitButton;
    private SubmitListener listener;
    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.button_submit)
        {
            // With no listener set, the tap does nothing.
            if (listener!=null){
                listener.onSubmit();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is created, for the custom bottom sheet
        // theme to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);

    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v =inflater.inflate(R.layout.bottom_sheet_session_expire, container, false);
        submitButton = v.findViewById(R.id.button_submit);
        submitButton.setOnClickListener(this);

        return v;
    }

    public void setListener(SubmitListener listener) {
        this.listener = listener;
    }

    public interface SubmitListener{
        public void onSubmit();
    }
}
