/*
 * Starts MainActivity in Robolectric, taps two items in the home menus, then calls
 * AppUtils2.openMenuItem for each menu type and reads which activity it started from the shadow's
 * queue of started intents. It also checks the rating link, the share dialog, a type that opens
 * nothing, and the toast given instead of an online screen when there is no network.
 */
package Tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import UI.dialogs.InfoDialog;

import app.daltara.MenuItemType;

import ir.beltanor.vasltime.AboutUsActivity;
import ir.beltanor.vasltime.ActivityConverDate;
import ir.beltanor.vasltime.ActivityHelp;
import ir.beltanor.vasltime.ActivityMafatih;
import ir.beltanor.vasltime.ActivityMafatihContent;
import ir.beltanor.vasltime.DownloadManagerActivity;
import ir.beltanor.vasltime.DualQiblaActivity;
import ir.beltanor.vasltime.GeneralSettingActivity;
import ir.beltanor.vasltime.MainActivity;
import ir.beltanor.vasltime.MapsActivity;
import ir.beltanor.vasltime.MessagingActivity;
import ir.beltanor.vasltime.NewDaltaraActivity;
import ir.beltanor.vasltime.PatentActivity;
import ir.beltanor.vasltime.PrayersListActivity;
import ir.beltanor.vasltime.R;
import ir.beltanor.vasltime.SajdehCounterActivity;
import ir.beltanor.vasltime.StreamActivity;
import ir.beltanor.vasltime.SupportActivity;
import ir.beltanor.vasltime.ZekrCounterActivity;
import ir.beltanor.vasltime.ZiyaratActivity;

import java.util.EnumMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The very tall screen lets the RecyclerViews lay out every home row and menu item, so
 * findViewHolderForAdapterPosition finds positions 3 and 8 and their items instead of returning
 * null.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class AppUtils2Test {

    @Test
    public void aMenuItemOpensItsScreen() {
        // setup runs create, start and resume, so the home list is built and laid out before it is
        // searched.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.recyclerView_main);

        // The home menus: Prayer times in the facilities row, Support in the others row.
        ((RecyclerView) home.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.RecyclerView_facilities))
                .findViewHolderForAdapterPosition(4).itemView.performClick();
        // getNextStartedActivity removes the intent it returns, so each check sees only the screen
        // that the latest click or call opened.
        assertEquals(PatentActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ((RecyclerView) home.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.RecyclerView_others))
                .findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(SupportActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // EnumMap walks the types in their declared order, and the message of each assertion is
        // the type's name, so a failure says which item opened the wrong screen.
        Map<MenuItemType, Class<?>> screens = new EnumMap<>(MenuItemType.class);
        screens.put(MenuItemType.MAFATIH, ActivityMafatih.class);
        screens.put(MenuItemType.ZIYARATASHURA, ActivityMafatihContent.class);
        screens.put(MenuItemType.AZANGU, NewDaltaraActivity.class);
        screens.put(MenuItemType.STREAMING, StreamActivity.class);
        screens.put(MenuItemType.OWGHATSHARI, PatentActivity.class);
        screens.put(MenuItemType.SAJDESHOMAR, SajdehCounterActivity.class);
        screens.put(MenuItemType.ZEKRSHOMAR, ZekrCounterActivity.class);
        screens.put(MenuItemType.GHEBLENAMA, DualQiblaActivity.class);
        screens.put(MenuItemType.AMAKENMAZHABI, MapsActivity.class);
        screens.put(MenuItemType.NAMAZHA, PrayersListActivity.class);
        screens.put(MenuItemType.DOAZIARAT, ZiyaratActivity.class);
        screens.put(MenuItemType.DOWNLOADS, DownloadManagerActivity.class);
        screens.put(MenuItemType.TABDILTARIKH, ActivityConverDate.class);
        screens.put(MenuItemType.HEMAYAT, SupportActivity.class);
        screens.put(MenuItemType.TANZIMAT, GeneralSettingActivity.class);
        screens.put(MenuItemType.PAYAMRESAN, MessagingActivity.class);
        screens.put(MenuItemType.RAHNAMA, ActivityHelp.class);
        screens.put(MenuItemType.DARBAREMA, AboutUsActivity.class);
        for (Map.Entry<MenuItemType, Class<?>> screen : screens.entrySet()) {
            AppUtils2.openMenuItem(main, screen.getKey());
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screen.getKey().name(), screen.getValue().getName(), intent.getComponent().getClassName());
            if (screen.getKey() == MenuItemType.ZIYARATASHURA)
                assertEquals(294, intent.getIntExtra("key_menu_id", 0));
            if (screen.getKey() == MenuItemType.AZANGU)
                assertEquals(false, intent.getBooleanExtra("playDaltara", true));
        }

        // Rating opens this app's page in the store the build names (market: bazaar).
        AppUtils2.openMenuItem(main, MenuItemType.RAYDADAN);
        assertEquals("bazaar://details?id=ir.beltanor.vasltime", shadowOf(main).getNextStartedActivity().getDataString());
        AppUtils2.openMenuItem(main, MenuItemType.SHARE);
        // Share starts no activity; it shows an InfoDialog instead.
        assertTrue(ShadowDialog.getLatestDialog() instanceof InfoDialog);
        AppUtils2.openMenuItem(main, MenuItemType.UNDEFINE);
        // UNDEFINE opens nothing, and the null also shows that no intent is left over from the
        // calls above.
        assertNull(shadowOf(main).getNextStartedActivity());

        // The online screens stay closed without a network, with a toast instead.
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the code under test.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AppUtils2.openMenuItem(main, MenuItemType.AMAKENMAZHABI);
        // Runs the tasks posted to the main looper, so the toast has been shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing is started, and the latest toast carries the intenetAccessNedded text.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.intenetAccessNedded), ShadowToast.getTextOfLatestToast());
    }
}
