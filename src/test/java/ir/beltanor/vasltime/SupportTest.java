/*
 * Most tests first log a user in by calling the SDK directly and writing the session into the
 * local database. They then open a screen as a user would, through MainActivity's home menu or
 * AppUtils2.openMenuItem, with Start.start building the activity that was started. Server replies
 * arrive asynchronously, so checks that depend on them use Start.waitFor, which idles the main
 * looper until a condition holds. idle() then runs the queued work so rows are bound before their
 * texts are read. The helpers at the end ask the server through the same SDK what the screens
 * stored.
 */
package ir.beltanor.vasltime;

import static ir.beltanor.vasltime.Start.call;
import static ir.beltanor.vasltime.Start.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Adapters.MainMenuAdapter2;

import Tools.AppUtils2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.core.QuranDatabaseHelper;
import app.data.PageState;
import app.daltara.MenuItemType;

import com.beltanor.recyclerlibrary.MyCustomView;
import com.beltanor.vaslapp.modules.subscriber.global.proto.holder.SubscriberV1;
import com.beltanor.vaslapp.modules.support.global.proto.holder.SupportGlobal;
import com.miveVia.utils.ResponseProtoHandler;

import Model.UserInfo;

import UI.Fragments.ThreadConversationsFragment;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The ticket chat, the support threads and the messenger against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    @Test
    public void aLoggedInUserSendsATicketMessageAndSeesItInTheThread() throws Exception {
        login();
        Activity screen = openFromOthersMenu(2);
        assertEquals(TicketingActivity.class, screen.getClass());
        RecyclerView list = screen.findViewById(R.id.RecyclerViewConversation);
        // The adapter appears only after the screen has set it up. Later waits call
        // getAdapter().getItemCount() and would throw on null.
        waitFor(() -> list.getAdapter() != null);

        ((EditText) screen.findViewById(R.id.chat_edit_text)).setText("سلام، اذان پخش نمی‌شود");
        screen.findViewById(R.id.enter_chat).performClick();
        // The sent message shows as the only row once the server answers.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        idle();
        assertEquals("سلام، اذان پخش نمی‌شود", Start.texts(list).get(0));
        // The input is emptied after a send.
        assertEquals("", ((EditText) screen.findViewById(R.id.chat_edit_text)).getText().toString());
    }

    @Test
    public void supportOpensAThreadOnAnIssueTypeListsItAndTakesAMessageInIt() throws Exception {
        login();
        AppCompatActivity screen = (AppCompatActivity) openFromOthersMenu(0);
        assertEquals(SupportActivity.class, screen.getClass());
        MyCustomView threads = screen.findViewById(R.id.myCustomView);
        // With no threads yet, the empty-state child becomes visible once the first load finishes.
        // That marks the screen as ready.
        waitFor(() -> threads.findViewById(R.id.myCustomViewEmpty).getVisibility() == View.VISIBLE);

        screen.findViewById(R.id.fab).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // sent before the issue types arrive, the form stays open
        dialog.findViewById(R.id.Button_submit).performClick();
        assertTrue(dialog.isShowing());
        Spinner issue = dialog.findViewById(R.id.AppCompatSpinner_issue);
        // The issue types arrive asynchronously, and the test expects the server to offer three.
        waitFor(() -> issue.getAdapter() != null);
        assertEquals(3, issue.getAdapter().getCount());
        issue.setSelection(1);
        ((EditText) dialog.findViewById(R.id.AppCompatEditText_subject)).setText("ترجمه سوره حمد");
        ((EditText) dialog.findViewById(R.id.AppCompatEditText_description)).setText("ترجمه آیه ۳ نمی‌آید");
        dialog.findViewById(R.id.Button_submit).performClick();
        // Both conditions are needed: the dialog closes after submitting, and the list reloads
        // with the new thread.
        waitFor(() -> !dialog.isShowing() && threads.getRecyclerView().getAdapter().getItemCount() == 1);
        idle();
        // The row's first two texts are the subject and then the description.
        assertEquals(List.of("ترجمه سوره حمد", "ترجمه آیه ۳ نمی‌آید"), Start.texts(threads.getRecyclerView()).subList(0, 2));
        // Read from the server rather than the screen, so the check does not rest on what the list
        // shows.
        SupportGlobal.Thread created = myThreads().get(0);
        assertEquals("i2", created.getIssue().getId());

        // Tapping the thread puts a ThreadConversationsFragment into support_container, which is
        // looked up next.
        threads.getRecyclerView().getChildAt(0).performClick();
        idle();
        ThreadConversationsFragment conversation = (ThreadConversationsFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.support_container);
        View view = conversation.getView();
        RecyclerView messages = view.findViewById(R.id.RecyclerViewConversation);
        waitFor(() -> messages.getAdapter() != null);
        ((EditText) view.findViewById(R.id.chat_edit_text)).setText("لطفا بررسی کنید");
        view.findViewById(R.id.enter_chat).performClick();
        waitFor(() -> messages.getAdapter().getItemCount() == 1);
        idle();
        assertEquals("لطفا بررسی کنید", Start.texts(messages).get(0));
        // The server holds exactly one conversation for that thread, the message just sent.
        assertEquals(1, conversations(created.getId()).size());
    }

    @Test
    public void theThreadListStillPagesOnAfterTheIssueFormReloadsIt() throws Exception {
        login();
        String session = session();
        // Twelve threads, "thread 1" to "thread 12" on issue "i1", are created before the screen
        // opens, so the list needs two pages.
        for (int i = 1; i <= 12; i++) {
            String subject = "thread " + i;
            Start.<SupportGlobal.CreateThread>call(handler -> MyApplication.getSdk().supportServiceV1()
                    .createThread(session, "i1", 0, subject, subject, null, handler));
        }
        Activity screen = Start.start(new Intent().setClass(app(), SupportActivity.class));
        RecyclerView list = ((MyCustomView) screen.findViewById(R.id.myCustomView)).getRecyclerView();
        // The first page brings 10 rows. Scrolling to index 9, the last loaded row, is expected to
        // fetch the next page, giving 12.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        idle();

        // Opening the issue form and closing it reloads the list from the first page, back to 10
        // rows. The scroll at 405 checks that paging still works after that reload.
        screen.findViewById(R.id.fab).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.Button_close).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void theMessengerSendsAMessageAndListsItWhenOpenedAgain() throws Exception {
        Activity screen = openMessenger();
        RecyclerView list = screen.findViewById(R.id.my_recycler_view);
        View send = screen.findViewById(R.id.enter_chat1);
        // Send stays disabled while the input is empty and becomes enabled once text is set (419).
        assertFalse(send.isEnabled());

        MessagingActivity messenger = (MessagingActivity) screen;
        for (String text : new String[]{"قبول باشد", "التماس دعا"}) {
            ((EditText) screen.findViewById(R.id.chat_edit_text1)).setText(text);
            assertTrue(send.isEnabled());
            send.performClick();
            // the newest message, at the top, is the one marked sent
            waitFor(() -> messenger.messages.get(0).getPosition() == PageState.MODE_PRIMARY);
        }
        assertEquals(2, list.getAdapter().getItemCount());

        // A new messenger screen loads its list from the server. The newest message comes first,
        // so index 0 at 430 is the second message sent.
        screen = openMessenger();
        RecyclerView again = screen.findViewById(R.id.my_recycler_view);
        waitFor(() -> again.getAdapter().getItemCount() == 2);
        idle();
        assertEquals("التماس دعا", Start.texts(again).get(0));
    }

    // ----------------------------------------------------------------------------------------

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Clicks the home tab's "others" menu item at this position and starts the screen it opens. */
    private static Activity openFromOthersMenu(int position) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = find(main.getWindow().getDecorView(), null);
        RecyclerView menu = null;
        for (int i = 0; menu == null && i < home.getAdapter().getItemCount(); i++) {
            home.scrollToPosition(i);
            idle();
            menu = find(home, MainMenuAdapter2.class);
        }
        // Scrolling and idling make sure the holder at this position exists before it is clicked.
        menu.scrollToPosition(position);
        idle();
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The click only records the intent on the shadow, and Start.start builds the activity
        // from it.
        return Start.start(shadowOf(main).getNextStartedActivity());
    }

    private static Activity openMessenger() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppUtils2.openMenuItem(main, MenuItemType.PAYAMRESAN);
        return Start.start(shadowOf(main).getNextStartedActivity());
    }

    /** The first RecyclerView under view with this adapter type (any, when null). */
    private static RecyclerView find(View view, Class<?> adapter) {
        // Depth-first, parents before children, and the first match in child order wins. A
        // RecyclerView without an adapter is skipped, but its children are still searched. The
        // result is null when nothing matches.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                && (adapter == null || adapter.isInstance(((RecyclerView) view).getAdapter())))
            return (RecyclerView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i), adapter);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Logs the seed's first user in through the SDK and stores the session as the login does. */
    private static void login() {
        // call throws an AssertionError if the server refuses, which fails the test.
        SubscriberV1.Login login = call(handler -> MyApplication.getSdk().subscriberServiceV1()
                .loginByUsername("09120000000", "vasl-1234", handler));
        // Only the mobile and session are stored. The screens read the logged-in user from this
        // database row.
        UserInfo user = new UserInfo();
        user.setMobile("09120000000");
        user.setSessionId(login.getLoginInfo().getSessionId());
        new QuranDatabaseHelper(app()).getInstance().insertUserInfo(user);
    }

    private static String session() {
        // Reads back what login() stored, so login() must run first in the same test.
        return new QuranDatabaseHelper(app()).getUserInfo().getSessionId();
    }

    private static List<SupportGlobal.Thread> myThreads() {
        // The test takes index 0 as the thread it just created, the only one that test made.
        SupportGlobal.ListThreads reply = call(handler -> MyApplication.getSdk().supportServiceV1()
                .listMyThreads(session(), "1", "", handler));
        return reply.getDataList();
    }

    private static List<SupportGlobal.ThreadConversation> conversations(String threadId) {
        SupportGlobal.ListThreadConversations reply = call(handler -> MyApplication.getSdk().supportServiceV1()
                .listMyThreadConversations(session(), threadId, handler));
        return reply.getThreadConversationDataList();
    }

    private static void idle() {
        // Runs only work already queued on the main looper. It does not wait for server replies,
        // which is why it follows waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
