/*
 * Runs the content screens against the test server reached through MyApplication's SDK: the
 * content tab's categories, a paged category list, a content's blocks, liking, bookmarking and
 * rating, comments, the images of the day, and the prayer and ziyarat lists. Answers arrive after
 * the screens are built, so each check first polls with Start.waitFor and then idles the main
 * looper to let views bind. The helpers at the end build intents, find cards on the Home tab, log
 * a user in and store the session in the local database, and refetch a content to see what the
 * server kept.
 */
package ir.beltanor.vasltime;

import static ir.beltanor.vasltime.Start.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Adapters.MainListAdapter;

import UI.bottomsheet.SessionExpireSheet;
import UI.customView.content.AudioContentView;
import UI.customView.content.LinkContentView;
import UI.customView.content.ScaledImageView;
import UI.customView.content.TextContentView;
import UI.customView.content.VideoContentView;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.core.PrefsHelper;
import app.core.QuranDatabaseHelper;

import com.beltanor.recyclerlibrary.MyCustomView;
import com.beltanor.vaslapp.modules.content.global.proto.holder.ContentGlobalV1;
import com.beltanor.vaslapp.modules.subscriber.global.proto.holder.SubscriberV1;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.chip.ChipGroup;
import com.miveVia.utils.ResponseProtoHandler;

import Model.UserInfo;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The content screens against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    @Test
    public void theContentTabShowsTheCategories() throws Exception {
        // The content tab is reached by clicking the bottom navigation's item view with id 3.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).findViewById(3).performClick();
        idle();
        // waitForList returns only once the adapter holds exactly four items.
        RecyclerView list = waitForList(main, 4);

        List<String> texts = Start.texts(list);
        // containsAll ignores order and any extra texts; the message lists every text on failure.
        assertTrue(texts.toString(), texts.containsAll(List.of("احکام", "اخلاق", "احادیث", "داستان‌های قرآنی")));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ContentListActivity.class.getName(), next.getComponent().getClassName());
        // The chosen category reaches ContentListActivity only through its key extra.
        assertEquals("ahkam", next.getStringExtra("key"));
    }

    @Test
    public void aCategoryListsItsContentsPageByPage() throws Exception {
        Activity screen = start(new Intent().setClass(app(), ContentListActivity.class).putExtra("key", "ahkam"));
        // The first page holds 10 items; scrolling to the last one must load the rest, 12 in all.
        RecyclerView list = waitForList(screen, 10);
        assertEquals("احکام نماز مسافر", Start.texts(list.getChildAt(0)).get(0));

        list.scrollToPosition(9);
        waitForList(screen, 12);

        list.scrollToPosition(0);
        idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityContentDetails.class.getName(), next.getComponent().getClassName());
        // Position 0 is ahkam-12, so the list shows the highest-numbered content first.
        assertEquals("ahkam-12", next.getStringExtra("KEY_CONTENT"));
        assertEquals("احکام نماز مسافر", next.getStringExtra("CONTENT_TITLE"));
    }

    @Test
    public void aContentOpensWithItsBlocks() throws Exception {
        Activity screen = startDetails("ahkam-12");
        LinearLayout blocks = screen.findViewById(R.id.contentHolder);
        // Five blocks, one per type in this order: text, image, audio, video and link.
        waitFor(() -> blocks.getChildCount() == 5);

        assertTrue(blocks.getChildAt(0) instanceof TextContentView);
        assertEquals("نماز مسافر شکسته است.", Start.texts(blocks.getChildAt(0)).get(0));
        assertTrue(blocks.getChildAt(1) instanceof ScaledImageView);
        assertTrue(blocks.getChildAt(2) instanceof AudioContentView);
        assertTrue(blocks.getChildAt(3) instanceof VideoContentView);
        assertTrue(blocks.getChildAt(4) instanceof LinkContentView);
        // The link block shows its URL, built on the test server's base URL.
        assertEquals(TestMyApplication.server.url() + "/media/ahkam-12-2.png", Start.texts(blocks.getChildAt(4)).get(0));
        assertEquals(2, ((ChipGroup) screen.findViewById(R.id.chipGroup)).getChildCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fab_location).getVisibility());
    }

    @Test
    public void aLoggedInUserLikesFavouritesAndRatesAContent() throws Exception {
        // A session is stored first so that liking, bookmarking and rating go to the server as
        // this user.
        login();
        Activity screen = startDetails("ahkam-11");
        TextView likes = screen.findViewById(R.id.textView_like_count);
        waitFor(() -> likes.getText().length() > 0);
        assertEquals("0", likes.getText().toString());

        // The fab likes, the menu item bookmarks, and the fourth star (index 3) rates 4.
        screen.findViewById(R.id.fab).performClick();
        shadowOf(screen).clickMenuItem(R.id.action_bookmark);
        ((ViewGroup) screen.findViewById(R.id.simple_rating_bar)).getChildAt(3).performClick();
        // The result is read back from the server rather than the screen, polling until all three
        // changes are stored.
        waitFor(() -> {
            ContentGlobalV1.ContentInfo info = fetch("ahkam-11");
            return info.getLikes() == 1 && info.getIsFavourite() && info.getTotalRating() == 4;
        });

        // A fresh details screen must load the saved state: one like, a score containing 4 and the
        // bookmark-on icon.
        screen = startDetails("ahkam-11");
        TextView likesAgain = screen.findViewById(R.id.textView_like_count);
        TextView score = screen.findViewById(R.id.textView_total_score);
        waitFor(() -> score.getText().length() > 0);
        assertEquals("1", likesAgain.getText().toString());
        assertTrue(score.getText().toString(), score.getText().toString().contains("4"));
        assertEquals(R.drawable.ic_action_bookmark_on, shadowOf(((Toolbar) screen.findViewById(R.id.toolbar))
                .getMenu().findItem(R.id.action_bookmark).getIcon()).getCreatedFromResId());
    }

    @Test
    public void aLoggedOutUserIsAskedToLogInInsteadOfLiking() throws Exception {
        // No session is stored in this test, so the like tap must leave the count at 0 and ask for
        // a login instead.
        AppCompatActivity screen = (AppCompatActivity) startDetails("ahkam-10");
        TextView likes = screen.findViewById(R.id.textView_like_count);
        waitFor(() -> likes.getText().length() > 0);

        screen.findViewById(R.id.fab).performClick();
        idle();
        assertEquals("0", likes.getText().toString());
        // The sheet is expected as the first fragment; its submit button must open
        // RegisterActivity and set LOGIN_REQUESTED.
        SessionExpireSheet sheet = (SessionExpireSheet) screen.getSupportFragmentManager().getFragments().get(0);
        sheet.getView().findViewById(R.id.button_submit).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(PrefsHelper.getBoolean(app(), "LOGIN_REQUESTED", false));
    }

    @Test
    public void aNewCommentAppearsInTheList() throws Exception {
        login();
        Activity screen = start(new Intent().setClass(app(), ActivityComment.class).putExtra("KEY_CONTENT", "ahkam-9"));
        MyCustomView view = screen.findViewById(R.id.myCustomView);
        // The visible empty view means the comment list loaded with no comments, so the new
        // comment becomes the only row.
        waitFor(() -> view.findViewById(R.id.myCustomViewEmpty).getVisibility() == View.VISIBLE);

        ((EditText) screen.findViewById(R.id.editText_comment)).setText("التماس دعا");
        screen.findViewById(R.id.imageView_send_message).performClick();
        RecyclerView list = waitForList(screen, 1);
        // The new row's first two texts are the commenter's name and the comment.
        assertEquals(List.of("کاربر آزمایشی", "التماس دعا"), Start.texts(list.getChildAt(0)).subList(0, 2));
    }

    @Test
    public void theImagesOfTheDayListShowsTheDaysImages() throws Exception {
        // The Home tab's image-of-the-day card is found by scrolling, and its more text starts the
        // list screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((MainListAdapter.TodayImageHolder) homeCard(main, MainListAdapter.TodayImageHolder.class)).moreText.performClick();
        Activity screen = start(shadowOf(main).getNextStartedActivity());

        RecyclerView list = waitForList(screen, 10);
        // The first image's texts must include today's date in ISO form, yyyy-MM-dd.
        assertTrue(Start.texts(list.getChildAt(0)).contains(LocalDate.now().toString()));
    }

    @Test
    public void thePrayersListShowsThePrayersOfTheChosenLanguage() throws Exception {
        // Positions in the Home tab's facilities menu: 9 opens the prayers list and 10 the ziyarat
        // list.
        Activity screen = start(fromMenu(9));
        RecyclerView list = screen.findViewById(R.id.RecyclerView_stream);
        // This list is a plain RecyclerView, not a MyCustomView, so its adapter is polled
        // directly.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        idle();

        assertEquals(List.of("دعای عهد", "دعای توسل", "دعای کمیل"), Start.texts(list));
        // The third row is clicked, and its content id must arrive as KEY_CONTENT on the details
        // screen.
        list.getChildAt(2).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityContentDetails.class.getName(), next.getComponent().getClassName());
        assertEquals("pr-fa-1", next.getStringExtra("KEY_CONTENT"));
    }

    @Test
    public void theZiyaratListShowsTheZiyarat() throws Exception {
        Activity screen = start(fromMenu(10));
        RecyclerView list = screen.findViewById(R.id.RecyclerView_stream);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        idle();

        assertEquals(List.of("زیارت جامعه کبیره", "زیارت عاشورا", "زیارت امین‌الله"), Start.texts(list));
        list.getChildAt(1).performClick();
        assertEquals("zy-2", shadowOf(screen).getNextStartedActivity().getStringExtra("KEY_CONTENT"));
    }

    @Test
    public void aPrayerShowsItsText() throws Exception {
        Activity screen = start(new Intent().setClass(app(), PrayersActivity.class)
                .putExtra("prayerId", "pr-fa-2").putExtra("prayerName", "دعای توسل"));
        TextView text = screen.findViewById(R.id.TextView_prayer_content);
        // The text view first shows the prayer id, so a change away from it means the loaded text
        // has arrived.
        waitFor(() -> !text.getText().toString().equals("pr-fa-2"));
        assertEquals("دعای توسل", text.getText().toString());
    }

    // ----------------------------------------------------------------------------------------

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Intent details(String contentId) {
        return new Intent().setClass(app(), ActivityContentDetails.class).putExtra("KEY_CONTENT", contentId);
    }

    private static Activity start(Intent intent) throws Exception {
        return Start.start(intent);
    }

    /** The Home tab's card of that type, scrolled into view. */
    private static RecyclerView.ViewHolder homeCard(MainActivity main, Class<?> type) {
        // Idling first lets the Home list bind its adapter before the items are counted.
        idle();
        RecyclerView home = main.findViewById(R.id.fragment_holder).findViewById(R.id.recyclerView_main);
        for (int position = 0; position < home.getAdapter().getItemCount(); position++) {
            // Each position is scrolled into view and laid out before its holder is looked up,
            // since findViewHolderForAdapterPosition sees only laid-out holders.
            home.scrollToPosition(position);
            idle();
            RecyclerView.ViewHolder card = home.findViewHolderForAdapterPosition(position);
            if (type.isInstance(card))
                return card;
        }
        // Reached only when no holder of that type turned up at any position.
        throw new AssertionError("no " + type.getSimpleName() + " on the Home tab");
    }

    /** What the Home tab's facilities menu starts for the item at that position. */
    private static Intent fromMenu(int position) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView menu = ((MainListAdapter.FacilitiesHolder) homeCard(main, MainListAdapter.FacilitiesHolder.class)).facilitiesList;
        // Scrolling brings the item into view so its holder exists for the click.
        menu.scrollToPosition(position);
        idle();
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Starts the details screen with the server held until its first frame has drawn the options
     * menu, as a device draws it before the content arrives. A start without a content, which
     * only finishes, loads the screen's classes first, so that the hold stays short.
     */
    private static Activity startDetails(String contentId) throws Exception {
        Robolectric.buildActivity(ActivityContentDetails.class).setup();
        // The lock on the server's store object is released when this block returns, and idleFor
        // runs the first 100 ms of the screen, including its menu, while the lock is held.
        synchronized (TestMyApplication.server.store()) {
            Activity screen = Robolectric.buildActivity(ActivityContentDetails.class, details(contentId)).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return screen;
        }
    }

    /** Logs the seed's first user in through the SDK and stores the session as the login does. */
    private static void login() throws Exception {
        // A one-element array lets the callback hand the login back; a failure leaves it null, and
        // waitFor keeps polling.
        final SubscriberV1.Login[] login = {null};
        MyApplication.getSdk().subscriberServiceV1().loginByUsername("09120000000", "vasl-1234",
                new ResponseProtoHandler<SubscriberV1.Login>() {
                    @Override
                    public void onSuccess(SubscriberV1.Login value) {
                        login[0] = value;
                    }

                    @Override
                    public void onFailure(int code, String message) {
                    }
                });
        waitFor(() -> login[0] != null);
        UserInfo user = new UserInfo();
        user.setMobile("09120000000");
        user.setSessionId(login[0].getLoginInfo().getSessionId());
        // fetch later reads the session back from this same database, so login must run before it.
        new QuranDatabaseHelper(app()).getInstance().insertUserInfo(user);
    }

    /** The content as the server now gives it to the logged-in user. */
    private static ContentGlobalV1.ContentInfo fetch(String contentId) {
        final ContentGlobalV1.ContentGet[] reply = {null};
        // getUserInfo depends on a user stored by login; without one there is no session to send.
        String session = new QuranDatabaseHelper(app()).getUserInfo().getSessionId();
        MyApplication.getSdk().contentServiceV1().getContent(contentId, session,
                new ResponseProtoHandler<ContentGlobalV1.ContentGet>() {
                    @Override
                    public void onSuccess(ContentGlobalV1.ContentGet value) {
                        reply[0] = value;
                    }

                    @Override
                    public void onFailure(int code, String message) {
                    }
                });
        waitFor(() -> reply[0] != null);
        // Only the content part of the reply is returned, for the caller to compare likes,
        // favourite and rating.
        return reply[0].getData();
    }

    private static RecyclerView waitForList(Activity screen, int count) throws Exception {
        MyCustomView view = screen.findViewById(R.id.myCustomView);
        // The check needs an exact count, so a list that has grown past it does not satisfy the
        // wait.
        waitFor(() -> view.getRecyclerView().getAdapter() != null
                && view.getRecyclerView().getAdapter().getItemCount() == count);
        // Idling after the wait lets the new items be laid out before the caller reads child
        // views.
        idle();
        return view.getRecyclerView();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
