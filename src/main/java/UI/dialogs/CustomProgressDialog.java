/*
 * Replaces the stock progress dialog content with a custom layout on a transparent 250 by 200 dp
 * window, showing a title, an optional percentage and a cancel link. The layout is inflated in
 * onCreate, which runs on first show, so the views exist only after that. A setPercent call made
 * earlier finds percentView null and does nothing.
 */
package UI.dialogs;

import UI.customView.TextViewCustom;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import Tools.AppUtils;

import ir.beltanor.vasltime.R;

public class CustomProgressDialog extends ProgressDialog {
   private TextView titleView;
    private TextView percentView;
    private Context context;
    public CustomProgressDialog(Context context) {
        super(context);
        this.context=context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setup(context);
    }

    private void setup(Context context) {
        // Back presses and outside touches cannot close it, so the cancel text below is the only
        // built-in way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dpToPx results are cast to int, which drops any fraction of a pixel.
            getWindow().setLayout((int) AppUtils.dpToPx(250, context), (int) AppUtils.dpToPx(200, context));
        }

        View mRootView = LayoutInflater.from(context).inflate(R.layout.dialog_progress_custom, null);

        titleView = (TextView) mRootView.findViewById(R.id.title);
        percentView=(TextView)mRootView.findViewById(R.id.percent);
        TextViewCustom cancelView=(TextViewCustom)mRootView.findViewById(R.id.TextView_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomProgressDialog.this.dismiss();
            }
        });

        setContentView(mRootView);
    }

    /**
     * Reveals the percent view and writes the value with a spaced sign, so 40 becomes "40 %".
     * There is no range check: 150 or -1 are shown exactly as given.
     */
    public void setPercent(int percent) {
        if(percentView!=null) {
            percentView.setVisibility(View.VISIBLE);
            percentView.setText(percent + " %");
        }
    }
}
