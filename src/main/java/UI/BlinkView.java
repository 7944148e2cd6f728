/*
 * Image view that flips its background between two drawables every 400 ms for ten seconds,
 * starting in the constructor, then settles on the second drawable. A tap opens a SajdeDialog on
 * the view's context.
 */
package UI;

import UI.dialogs.SajdeDialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import ir.beltanor.vasltime.R;

public class BlinkView extends ImageView implements View.OnClickListener {
    int[] icons = new int[]{R.drawable.ic_sajde_dark, R.drawable.ic_sajde_light};
    /**
     * Which drawable the last tick showed: true means icons[0].
     */
    boolean visible = false;
    ImageView imageView = null;

    public BlinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        startBlinking();
    }

    private void startBlinking() {
        imageView = this;
        imageView.setOnClickListener(this);
        // About 25 ticks over 10000 ms; onFinish sets icons[1] whatever the last tick left.
        new CountDownTimer(10000, 400) {

            @Override
            public void onFinish() {
                imageView.setBackgroundResource(icons[1]);
            }

            @Override
            public void onTick(long r) {
                if (visible) {
                    imageView.setBackgroundResource(icons[1]);
                    visible = false;
                } else {
                    visible = true;
                    imageView.setBackgroundResource(icons[0]);
                }
            }
        }.start();
    }

    @Override
    public void onClick(View view) {
        SajdeDialog dialog = new SajdeDialog(getContext());
        dialog.show();
    }
}
