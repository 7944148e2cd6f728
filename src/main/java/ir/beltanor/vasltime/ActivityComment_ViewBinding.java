package ir.beltanor.vasltime;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltanor.recyclerlibrary.MyCustomView;

/**
 * Binds ActivityComment's root, list and input by id, and wires the send icon to
 * onSendMessageClicked.
 */
public class ActivityComment_ViewBinding implements Unbinder {
  private ActivityComment target;

  private View sendMessageView;

  public ActivityComment_ViewBinding(final ActivityComment target, View source) {
    this.target = target;

    View view;
    target.root = Utils.a(source, R.id.root, "field 'root'", LinearLayout.class);
    target.myCustomView = Utils.a(source, R.id.myCustomView, "field 'myCustomView'", MyCustomView.class);
    target.editTextComment = Utils.a(source, R.id.editText_comment, "field 'editTextComment'", EditText.class);
    view = Utils.a(source, R.id.imageView_send_message, "method 'onSendMessageClicked'");
    sendMessageView = view;
    // ButterKnife's debouncing listener drops taps that arrive before the previous one is handled,
    // so one quick double tap calls send once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSendMessageClicked();
      }
    });
  }
}
