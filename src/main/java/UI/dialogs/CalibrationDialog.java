/*
 * Full-width, untitled dialog that plays an animated calibration guide loaded from a raw resource
 * through Glide and closes when OK is tapped.
 */
package UI.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import ir.beltanor.vasltime.R;

public class CalibrationDialog extends Dialog implements View.OnClickListener {

    int value = 0;
    Button okButton;
    Context context;


    public CalibrationDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        setupViews();
    }

    private void setupViews() {
        // Must come before setContentView, since window features cannot be requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_calibration);
        // Set after the content so the window spans the screen width and wraps its content height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView imageView = (ImageView) findViewById(R.id.ImageView_colibration);
        Tools.GlideHelper.getRequestManager(context).load(Integer.valueOf(R.raw.intfo_gif)).into(imageView);
        okButton = (Button) findViewById(R.id.Button_ok);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.Button_ok:
                dismiss();
                break;
        }
    }

}
