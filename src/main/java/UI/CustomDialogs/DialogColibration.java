package UI.CustomDialogs;

import com.bumptech.glide.Glide;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import ir.beltanor.vasltime.R;

/**
 * Calibration-info dialog that is built as soon as it is constructed. It shows a full-width window
 * with an image loaded by Glide from a raw resource, and an OK button that closes it.
 */
public class DialogColibration extends Dialog implements android.view.View.OnClickListener {

    Button Button_ok;
    int width = 0;
    Context context;

    public DialogColibration(Context context) {
        super(context);
        // Kept because init passes it to Glide while the dialog is still being built.
        this.context=context;
        init();
    }

    protected DialogColibration(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context=context;
        init();
    }

    private void init() {
        // The no-title feature has to be requested before setContentView, which follows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_calibration);
        // The window fills the screen width and takes its height from the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        ImageView imageView=findViewById(R.id.ImageView_colibration);
        Glide.with(context).load(R.raw.intfo_gif).into(imageView);

        Button_ok= (Button) findViewById(R.id.Button_ok);
        Button_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.Button_ok) {
            dismiss();
        }
    }
}
