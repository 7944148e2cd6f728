/*
 * Opens the streaming list from its menu item, lays the list out by hand so rows are bound, checks
 * one row's title, and checks that tapping the row offers a chooser holding a view intent for that
 * stream's address.
 */
package ir.beltanor.vasltime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import Tools.AppUtils2;

import app.config.UrlConstants;
import app.daltara.MenuItemType;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StreamActivityTest {

    @Test
    public void theStreamsAreListedAndATapOpensItsStream() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils2.openMenuItem(screen, MenuItemType.STREAMING);
        Activity streams = Start.start(shadowOf(screen).getNextStartedActivity());

        RecyclerView list = streams.findViewById(R.id.RecyclerView_stream);
        // Without a layout pass no row views exist. Measuring and laying out at 1000 by 5000 px
        // binds rows, so findViewHolderForAdapterPosition(3) returns a holder instead of null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        assertEquals(10, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(3).itemView;
        assertEquals(streams.getString(R.string.title_live_stream_hossein), ((TextView) row.findViewById(R.id.main_title)).getText().toString());

        row.performClick();
        // The tap starts a chooser, and the intent it offers is carried in EXTRA_INTENT.
        Intent chooser = shadowOf(streams).getNextStartedActivity();
        Intent stream = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, stream.getAction());
        assertEquals(Uri.parse(UrlConstants.streamIhUrl), stream.getData());
    }
}
