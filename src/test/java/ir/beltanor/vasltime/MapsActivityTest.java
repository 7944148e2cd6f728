/*
 * Opens the places screen from its menu item and waits for the list of places around the default
 * city. It then opens one place's details dialog and checks its fields. Both loads finish later,
 * so Start.waitFor idles until the list has rows and the dialog's progress bar is gone.
 */
package ir.beltanor.vasltime;

import static ir.beltanor.vasltime.Start.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import Tools.AppUtils2;

import UI.dialogs.PlaceDetailsDialog;

import app.daltara.MenuItemType;

import androidx.fragment.app.FragmentActivity;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapsActivityTest {

    @Test
    public void theMosquesAroundTheCityAreListedAndOneShowsItsDetails() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils2.openMenuItem(screen, MenuItemType.AMAKENMAZHABI);
        FragmentActivity maps = (FragmentActivity) Start.start(shadowOf(screen).getNextStartedActivity());

        ListView places = maps.findViewById(R.id.ListView_places);
        // The adapter fills after the screen opens, so the count is checked only once rows have
        // arrived.
        waitFor(() -> places.getAdapter().getCount() > 0);
        // The places of the default city, Tehran, within 5 km, nearest first; not those of Qom or Mashhad.
        assertEquals(4, places.getAdapter().getCount());
        // Each row is the place's name and street joined by a newline.
        assertEquals("مسجد دانشگاه تهران\nخیابان انقلاب", places.getAdapter().getItem(0));

        // Without a measure and layout the ListView creates no child views, and getChildAt(2)
        // would be null.
        places.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        places.layout(0, 0, 1000, 2000);
        // Row 2, the third nearest place, is the one whose details are asserted below.
        places.performItemClick(places.getChildAt(2), 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        // The details dialog is a support fragment, found by its place_details tag.
        PlaceDetailsDialog details = (PlaceDetailsDialog) maps.getSupportFragmentManager().findFragmentByTag("place_details");
        View dialog = details.getView();
        waitFor(() -> dialog.findViewById(R.id.ProgressBar).getVisibility() == View.GONE);

        assertEquals("مسجد امام خمینی", ((TextView) dialog.findViewById(R.id.TextView_mosque_name)).getText().toString());
        assertEquals("تهران، بازار بزرگ، خیابان پانزده خرداد", ((TextView) dialog.findViewById(R.id.TextView_mosque_address)).getText().toString());
        // A place with no phone shows the not_assign string instead.
        assertEquals(maps.getString(R.string.not_assign), ((TextView) dialog.findViewById(R.id.TextView_mosque_phone)).getText().toString());
        assertEquals("masjed-emam.example.org", ((TextView) dialog.findViewById(R.id.TextView_mosque_website)).getText().toString());
    }
}
