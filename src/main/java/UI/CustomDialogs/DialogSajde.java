/*
 * A plain dialog showing the dialog_sajde layout; tapping its sound image shows a short text toast
 * and closes the dialog.
 */
package UI.CustomDialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import ir.beltanor.vasltime.R;

public class DialogSajde extends Dialog implements View.OnClickListener {

    int width = 0;
    ImageView ImageView_sajde_sound;

    public DialogSajde(Context context) {
        super(context);
        init();
    }


    /**
     * This value is passed to the window as its height in init. The other constructors leave it at
     * 0.
     */
    public DialogSajde(Context context, int width) {
        super(context);
        this.width = width;
        init();
    }

    protected DialogSajde(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window keeps the full screen width and takes the width field as its height. The
        // layout is applied before setContentView here.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, width);
        setContentView(R.layout.dialog_sajde);


        ImageView_sajde_sound = (ImageView) findViewById(R.id.ImageView_sajde_sound);
        ImageView_sajde_sound.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ImageView_sajde_sound:
                Toast.makeText(getContext(), "Play! :)", Toast.LENGTH_LONG).show();
                this.dismiss();
                break;
        }
    }

}
