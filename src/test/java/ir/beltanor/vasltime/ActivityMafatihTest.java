/*
 * Follows the prayer book from the main screen's menu. AppUtils2.openMenuItem starts a screen, and
 * each next screen is built from the intent the previous one started, as a tap would. The first
 * test goes from category 1's button to its prayer list and then to one prayer's lines, where no
 * player is shown. The second opens Ziyarat Ashura straight from the menu, where the player is
 * visible and Play starts a MediaPlayer on the bundled track, observed through its Robolectric
 * shadow.
 */
package ir.beltanor.vasltime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import Tools.AppUtils2;
import app.daltara.MenuItemType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The Mafatih prayer book: categories, their prayers, a prayer's lines and Ziyarat Ashura. */
@RunWith(RobolectricTestRunner.class)
public class ActivityMafatihTest {

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling after setup lets posted work, such as loading and laying out the lists, finish
        // before the screen is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theMenuOpensMafatihWhereACategoryListsItsPrayersAndAPrayerShowsItsLines() {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppUtils2.openMenuItem(home, MenuItemType.MAFATIH);
        ActivityMafatih book = open(ActivityMafatih.class, shadowOf(home).getNextStartedActivity());
        book.findViewById(R.id.Button_cat_1).performClick();
        Intent category = shadowOf(book).getNextStartedActivity();
        // The category travels as the key_cat_id extra; the fallback 0 means a missing extra fails
        // this check.
        assertEquals(1, category.getIntExtra("key_cat_id", 0));

        ActivityMafatihList list = open(ActivityMafatihList.class, category);
        assertEquals("دعاها", text(list.findViewById(R.id.toolbar), R.id.textView_toolbar));
        RecyclerView prayers = list.findViewById(R.id.RecyclerView_mafatih_list);
        // the crown, the category's heading, then its prayers
        assertEquals(4, prayers.getAdapter().getItemCount());
        // findViewByPosition only finds views already laid out, which the idle inside open has
        // done for this short list.
        View kumayl = prayers.getLayoutManager().findViewByPosition(2);
        assertEquals("دعای کمیل", ((TextView) kumayl).getText().toString());
        kumayl.performClick();

        Intent prayer = shadowOf(list).getNextStartedActivity();
        ActivityMafatihContent content = open(ActivityMafatihContent.class, prayer);
        RecyclerView lines = content.findViewById(R.id.RecyclerView_mafatih_lines);
        // Three rows, with the first Arabic line expected at position 1 and the player container
        // hidden for this prayer.
        assertEquals(3, lines.getAdapter().getItemCount());
        assertEquals("اَللّٰهُمَّ إِنِّي أَسْأَلُكَ بِرَحْمَتِكَ الَّتِي وَسِعَتْ كُلَّ شَيْءٍ",
                ((TextView) lines.getLayoutManager().findViewByPosition(1)).getText().toString());
        assertEquals(View.GONE, content.findViewById(R.id.player_container).getVisibility());
    }

    @Test
    public void ziyaratAshuraOpensStraightFromTheMenuAndPlaysItsTrack() {
        // Every data source reports a 1000 ms duration, so players can be prepared and started
        // without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        // Keeps the shadow of each player created; after Play, the one held is the player that
        // screen made last.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = shadow);
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppUtils2.openMenuItem(home, MenuItemType.ZIYARATASHURA);
        Intent ashura = shadowOf(home).getNextStartedActivity();
        // The screen is opened with a key_menu_id extra rather than a category id.
        assertEquals(294, ashura.getIntExtra("key_menu_id", 0));

        ActivityMafatihContent content = open(ActivityMafatihContent.class, ashura);
        assertEquals(View.VISIBLE, content.findViewById(R.id.player_container).getVisibility());
        RecyclerView lines = content.findViewById(R.id.RecyclerView_mafatih_lines);
        assertEquals(5, lines.getAdapter().getItemCount());

        content.findViewById(R.id.Button_play).performClick();
        // The player's source must be the raw Ashura track, and it must have reached STARTED.
        assertEquals(R.raw.ziarat_ashura_farahmand, player[0].getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
    }
}
