/*
 * A text view for paged verse text that turns a tap into a verse selection, a long press into an
 * options dialog, and a two-finger pinch into a font size change shared by every sibling of this
 * class. On touch down it resets the siblings, starts a one-second long-press timer and, once per
 * gesture, maps the touch point to a text offset and reads the braced verse number after it. The
 * dialog broadcasts that number, the view's tag as the sure index and an action code. Pinch
 * scaling resizes the siblings, shows the new size in a custom toast and saves it.
 */
package UI;

import Tools.VibrationHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.core.AppSettings;
import ir.beltanor.vasltime.QuranMainActivityWithOutTranslate;
import ir.beltanor.vasltime.R;

public class MyTextViewPagerItem extends TextViewExOldest
        implements View.OnTouchListener {
    /**
     * Allows one selection per gesture: touch down clears it, and up or cancel sets it again.
     */
    boolean canSelect = true;
    AlertDialog dialog = null;
    int sureIndex = -1;
    int ayahIndex = -1;
    /**
     * Digits read between braces by selectVerseAt. An empty value means no verse is selected, and
     * broadcastSelection then shows a prompt toast instead of broadcasting.
     */
    String ayahText = "";
    final Handler handler = new Handler();
    /**
     * Posted on touch down with a 1000 ms delay, so it runs only if no later up, cancel or other
     * non-move event removes it first.
     */
    Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            Log.i("press", "Long press!");
            VibrationHelper.vibrateShort(getContext());
            showOptionsDialog();
        }
    };
    // Calls onScaleBegin(), onScale(), and onScaleEnd() in appropriate situations:
    ScaleGestureDetector scaleDetector;
    AppSettings sizeStore;
    TextView sizeLabel;
    Toast toast;

    public MyTextViewPagerItem(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());

        initViews();

        setOnTouchListener(this);
    }

    public MyTextViewPagerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());

        initViews();

        setOnTouchListener(this);
    }

    /**
     * Clears the current selection and calls setTextWithOptions on each sibling of this class with
     * its own text and index 0. The parent must be a LinearLayout.
     */
    private void initFont() {
        ayahText = "";

        LinearLayout linearLayout = (LinearLayout) getParent();

        for (int index = 0; index < linearLayout.getChildCount(); index++) {
            View child = linearLayout.getChildAt(index);
            if (child instanceof MyTextViewPagerItem) {
                ((MyTextViewPagerItem) child).setTextWithOptions(((MyTextViewPagerItem) child).getText().toString(),
                        true, 0, false);
            }
        }
    }

    private void showSizeToast(float textSize) {
        sizeLabel.setText(String.valueOf((int) textSize));
        toast.show();
        saveSize((int) textSize);
    }

    private void saveSize(int textSize) {
        sizeStore.setFontSize(textSize);
    }

    /**
     * Sizes are in pixels. For example, 40 px at scale factor 1.1 becomes 44 px. The last
     * sibling's new size is shown and stored.
     */
    private void scaleSiblings(ScaleGestureDetector detector) {
        // Stays 0 when the parent has no child of this class, so 0 is then shown and stored.
        float textSize = 0;
        LinearLayout linearLayout = (LinearLayout) getParent();

        for (int index = 0; index < linearLayout.getChildCount(); index++) {
            View child = linearLayout.getChildAt(index);
            if (child instanceof MyTextViewPagerItem) {
                textSize = (((MyTextViewPagerItem) child).getTextSize() * detector.getScaleFactor());

                ((MyTextViewPagerItem) child).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }
        showSizeToast(textSize);
    }

    /**
     * Scans forward from the tapped offset to the first '{' and collects characters up to the next
     * '}'. For text "a{1} b{2}" tapped at offset 4, it finds "{2}", so ayahText becomes "2" and
     * index 1 is passed on; isFirstVerse is false because "a{1}" already holds a '}'.
     */
    private void selectVerseAt(String text, int textIndex) {
        ayahText = "";
        boolean isFirstVerse = true;
        for (int index = textIndex; index < text.length(); index++) {
            if (text.charAt(index) == '{') {
                for (int index2 = index + 1; text.charAt(index2) != '}'; index2++)
                    ayahText += text.charAt(index2);
                isFirstVerse = !(text.substring(0, textIndex).contains("}"));
                // Verse numbers are 1-based in the text, so 1 is subtracted. A non-numeric value
                // throws here, and the catch in onTouch then returns false.
                setTextWithOptions(text, true, Integer.valueOf(ayahText) - 1, isFirstVerse);
                break;
            }
        }
    }

    private void initViews() {
        sizeStore = new AppSettings(getContext());
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the custom toast layout whose label shows the current size in pixels.
        View layout = inflater.inflate(R.layout.toast_font_size,
                (ViewGroup) findViewById(R.id.toast_layout_root));

        // One toast is kept and reused for every size update; onDetachedFromWindow cancels it.
        toast = new Toast(getContext());
        sizeLabel = (TextView) layout.findViewById(R.id.TextView_toast);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
    }

    /**
     * broadType is 1 to 4, chosen by the dialog item. Both indices are parsed with
     * Integer.valueOf, so the view's tag must hold an integer string.
     */
    private void broadcastSelection(int broadType) {
        if (ayahText != "") {
            sureIndex = Integer.valueOf(getTag().toString());
            ayahIndex = Integer.valueOf(ayahText);

            Intent intent = new Intent();
            intent.setAction(QuranMainActivityWithOutTranslate.broadcastAction);
            intent.putExtra("sure_index", sureIndex);
            intent.putExtra("ayah_index", ayahIndex);
            intent.putExtra("broad_type", broadType);

            // fires the intent
            getContext().sendBroadcast(intent);
        } else {
            Toast.makeText(getContext(), R.string.title_select_verse, Toast.LENGTH_SHORT).show();
        }
    }

    private void showOptionsDialog() {
        final CharSequence[] items = {
                getContext().getString(R.string.title_dialog_play),
                getContext().getString(R.string.title_dialog_translate),
                getContext().getString(R.string.title_dialog_bookmark),
                getContext().getString(R.string.title_dialog_share)
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.title_dialog_title);
        builder.setIcon(R.drawable.ic_dialog_title);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Items 0 to 3 (play, translate, bookmark, share) map to broadcast types 1 to 4.
                switch (item) {
                    case 0:
                        broadcastSelection(1);
                        break;
                    case 1:
                        broadcastSelection(2);
                        break;
                    case 2:
                        broadcastSelection(3);
                        break;
                    case 3:
                        broadcastSelection(4);
                        break;
                }
                dialog.dismiss();
            }
        });

        // Closes a dialog still open from an earlier long press before the reference is replaced,
        // so only the newest dialog stays on screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancels the size toast so it does not outlive the detached view.
        if (toast != null) {
            toast.cancel();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Touch down resets the siblings and arms the long-press timer before any hit test, so the
        // timer runs even when selection is blocked for this gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            initFont();
            handler.postDelayed(longPressRunnable, 1000);
            if (canSelect) {
                canSelect = false;

                try {
                    Layout layout = ((TextView) view).getLayout();
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    if (layout != null) {
                        // Maps the touch point to a character offset: first the line at height y,
                        // then the offset nearest x on that line.
                        int lineIndex = layout.getLineForVertical(y);
                        int textIndex = layout.getOffsetForHorizontal(lineIndex, x);
                        selectVerseAt(getText().toString(), textIndex);
                    }
                    return true;
                } catch (Exception ex) {
                    return false;
                }

            } else {
                return false;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            canSelect = true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Only move events with exactly two pointers reach the scale detector. One-finger
            // moves return false and leave the long-press timer pending.
            if (event.getPointerCount() == 2) {
                scaleDetector.onTouchEvent(event);
                return true;
            } else {
                return false;
            }
        }
        // Reached for up, cancel and any action not handled above, and cancels the pending long
        // press.
        handler.removeCallbacks(longPressRunnable);
        return false;
    }

    /**
     * Each scale step multiplies the sibling sizes by that step's factor, so the changes compound
     * over one pinch.
     */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            scaleSiblings(detector);
            return true;
        }
    }
}
