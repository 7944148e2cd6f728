/*
 * Connects ActivityComment to its layout. The constructor looks up root, myCustomView and
 * editText_comment by id into the activity's fields and makes taps on imageView_send_message call
 * onSendMessageClicked. unbind reverses this, nulling the fields and removing the click listener.
 */
package ir.beltanor.vasltime;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltanor.recyclerlibrary.MyCustomView;

public class ActivityComment_ViewBinding implements Unbinder {
  private ActivityComment target;

  private View sendMessageView;

  public ActivityComment_ViewBinding(final ActivityComment target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.myCustomView = Utils.findRequiredViewAsType(source, R.id.myCustomView, "field 'myCustomView'", MyCustomView.class);
    target.editTextComment = Utils.findRequiredViewAsType(source, R.id.editText_comment, "field 'editTextComment'", EditText.class);
    // The send image is kept only so unbind can detach its listener; the debouncing listener
    // ignores rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.imageView_send_message, "method 'onSendMessageClicked'");
    sendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSendMessageClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityComment target = this.target;
    // A second unbind call throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.myCustomView = null;
    target.editTextComment = null;

    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
  }
}
