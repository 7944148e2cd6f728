/*
 * Shows a sajde notice with a sound icon; tapping the icon shows a long "Play! :)" toast and
 * closes the dialog. The window layout is set before the content view, with dialogHeight as the
 * height.
 */
package UI.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import ir.beltanor.vasltime.R;

public class SajdeDialog extends Dialog implements View.OnClickListener {
    int dialogHeight = 0;
    ImageView soundIcon;


    public SajdeDialog(Context context) {
        super(context);
        initViews();
    }


    /**
     * requestWindowFeature comes first because Android rejects feature requests once content has
     * been added.
     */
    private void initViews() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);
        setContentView(R.layout.dialog_sajde);
        soundIcon = (ImageView) findViewById(R.id.ImageView_sajde_sound);
        soundIcon.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ImageView_sajde_sound:
                Toast.makeText(getContext(), "Play! :)", Toast.LENGTH_LONG).show();
                dismiss();
                break;
        }
    }
}
