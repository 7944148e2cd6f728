/*
 * Parses HTML with an optional image getter that resolves each img src as a drawable resource name
 * in the app package. It then installs the shared link movement method so link spans respond to
 * taps.
 */
package UI.customView.Textview.htmltextview.htmltextview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;

/**
 * Shows an HTML string with clickable links. With useLocalDrawables an img src names a drawable
 * of the app; other images are left out.
 */
public class CustomHtmlTextView extends HtmlSpanTextView {

    public CustomHtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHtml(String html, boolean useLocalDrawables) {
        Html.ImageGetter imageGetter = null;
        if (useLocalDrawables) {
            imageGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    // getIdentifier returns 0 when no drawable of that name exists, and null is
                    // returned for it.
                    int id = getResources().getIdentifier(source, "drawable", getContext().getPackageName());
                    if (id == 0) return null;
                    Drawable drawable = getResources().getDrawable(id, null);
                    // Html draws an image only within the bounds set on its drawable; the
                    // intrinsic size shows it at its natural size.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    return drawable;
                }
            };
        }
        setText(Html.fromHtml(html, imageGetter, null));
        setMovementMethod(SpanLinkMovementMethod.sharedInstance());
    }
}
