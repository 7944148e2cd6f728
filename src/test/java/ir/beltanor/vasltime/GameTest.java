/*
 * Runs the league quiz screens against the backend reached through MyApplication's SDK, and every
 * test logs in first. login stores the session in the local database the way the app's login does,
 * and league reads it back from there, so login must run before league or before any screen that
 * needs a user. Helpers move through the main screen: preview places the game's first fragment,
 * details opens one row of the leagues list, and type presses keyboard keys and returns the
 * verdict dialog. Several tests register or answer through the SDK before opening the game, so the
 * screen starts in the middle of a league.
 */
package ir.beltanor.vasltime;

import static ir.beltanor.vasltime.Start.call;
import static ir.beltanor.vasltime.Start.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Model.ModelLeague;
import Model.UserInfo;

import Tools.AppConfig;

import UI.Fragments.FragmentGamePreview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.core.QuranDatabaseHelper;

import com.beltanor.recyclerlibrary.MyCustomView;
import com.beltanor.vaslapp.modules.game.league.global.proto.holder.GameLeague;
import com.beltanor.vaslapp.modules.subscriber.global.proto.holder.SubscriberV1;
import com.miveVia.utils.ResponseProtoHandler;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The league quiz against the stand-in backend, from the game's first screen on. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    @Test
    public void thePreviewOpensTheLeaguesList() throws Exception {
        login();
        MainActivity main = preview();

        // The preview's start button loads the leagues list, and the list is expected to hold two
        // leagues.
        main.findViewById(R.id.AppCompatButton_start_game).performClick();
        RecyclerView list = waitForList(main, 2);

        // The first two texts of a row are the league's title and its subtitle.
        assertEquals(List.of("لیگ قرآنی", "به پرسش‌های قرآنی پاسخ دهید"), Start.texts(list.getChildAt(0)).subList(0, 2));
        assertEquals("لیگ ویژه", Start.texts(list.getChildAt(1)).get(0));
    }

    @Test
    public void aLeagueOpensItsDetails() throws Exception {
        login();
        MainActivity main = details(0);

        TextView title = main.findViewById(R.id.title);
        assertEquals("لیگ قرآنی", title.getText().toString());
        assertEquals("به پرسش‌های قرآنی پاسخ دهید", ((TextView) main.findViewById(R.id.subTitle)).getText().toString());
    }

    @Test
    public void aLeagueWithAFeeIsJoinedOnceTheFeeIsAcceptedAndThenPlayed() throws Exception {
        login();
        MainActivity main = details(1);

        // click idles the looper after the press, so the dialog raised in response is already the
        // latest one.
        click(main.findViewById(R.id.AppCompatButton_start_game));
        Dialog fee = ShadowDialog.getLatestDialog();
        assertTrue(fee.isShowing());
        // Until the fee is accepted, no activity is started and the server still reports l2 as
        // unregistered.
        assertTrue(shadowOf(main).getNextStartedActivity() == null);
        assertEquals(false, league("l2").getIsRegistered());

        fee.findViewById(R.id.Button_submit).performClick();
        // Peeking leaves the recorded intent in place, so getNextStartedActivity can still take it
        // afterwards.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent game = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityGame.class.getName(), game.getComponent().getClassName());
        // The game receives the league as a serialized ModelLeague under "LEAGUE_GET".
        assertEquals("l2", ((ModelLeague) game.getSerializableExtra("LEAGUE_GET")).getLeague().getId());
        assertTrue(league("l2").getIsRegistered());
    }

    @Test
    public void answersAreCheckedScoredAndTheNextQuestionFollows() throws Exception {
        login();
        MainActivity main = details(0);
        click(main.findViewById(R.id.AppCompatButton_start_game));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        ActivityGame game = (ActivityGame) Start.start(shadowOf(main).getNextStartedActivity());
        // The question is fetched in the background, so the test waits until its view exists and
        // is shown.
        waitFor(() -> game.findViewById(R.id.htmlTextView_question_text) != null
                && game.findViewById(R.id.htmlTextView_question_text).isShown());
        assertEquals("نخستین سوره قرآن چیست؟", text(game, R.id.htmlTextView_question_text));
        // A fresh question starts with three chances.
        assertEquals("3", text(game, R.id.textView_chance_count));

        // a wrong answer costs a chance and lets the user try the same question again
        Dialog check = type(game, "ح", "م", "ل");
        assertEquals(View.VISIBLE, check.findViewById(R.id.appCompatImageView_incorrect).getVisibility());
        assertEquals(View.GONE, check.findViewById(R.id.appCompatImageView_correct).getVisibility());
        // Taking the retry spends one chance, leaving 2 of 3.
        click(check.findViewById(R.id.Button_has_chance));
        assertEquals("2", text(game, R.id.textView_chance_count));

        check = type(game, "ح", "م", "د");
        assertEquals(View.VISIBLE, check.findViewById(R.id.appCompatImageView_correct).getVisibility());
        assertEquals(getString(R.string.title_right_answer), ((TextView) check.findViewById(R.id.textView_message)).getText().toString());
        click(check.findViewById(R.id.Button_next_question));
        // The next question arrives in the background, so the test waits on its text rather than
        // only on the view.
        waitFor(() -> game.findViewById(R.id.htmlTextView_question_text) != null
                && ((TextView) game.findViewById(R.id.htmlTextView_question_text)).getText().toString().equals("آخرین سوره قرآن چیست؟"));
        // The correct answer has added 10 to the score, and the chances are back at 3 for the new
        // question.
        assertEquals("10", text(game, R.id.textView_score_count));
        assertEquals("3", text(game, R.id.textView_chance_count));
    }

    @Test
    public void aQuestionThatCannotBeHadOffersARetry() throws Exception {
        String session = login();
        // Opening l1 before registering yields an error title with code 1020 and a retry button.
        ActivityGame game = (ActivityGame) Start.start(gameIntent("l1"));
        waitFor(() -> game.findViewById(R.id.appCompatButton_retry) != null);
        assertEquals("Register in this league first\nError code: 1020", text(game, R.id.textView_title));

        // call returns the handler's response, so the registration has completed before the retry
        // is pressed.
        call((ResponseProtoHandler<GameLeague.LeagueList> h) -> MyApplication.getSdk().leagueServiceV1().leagueRegister(session, "l1", h));
        // With the user now registered, the retry fetches the first question instead of the error.
        click(game.findViewById(R.id.appCompatButton_retry));
        waitFor(() -> game.findViewById(R.id.htmlTextView_question_text) != null);
        assertEquals("نخستین سوره قرآن چیست؟", text(game, R.id.htmlTextView_question_text));
    }

    @Test
    public void theLeagueEndsAfterItsLastQuestion() throws Exception {
        String session = login();
        call((ResponseProtoHandler<GameLeague.LeagueList> h) -> MyApplication.getSdk().leagueServiceV1().leagueRegister(session, "l1", h));
        // Answering q1 and q2 through the SDK leaves only the last question for the screen to
        // show.
        for (String[] answer : new String[][]{{"q1", "حمد"}, {"q2", "ناس"}})
            call((ResponseProtoHandler<GameLeague.CorrectAnswer> h) -> MyApplication.getSdk().leagueServiceV1().leagueAnswer(session, "l1", answer[0], answer[1], h));
        ActivityGame game = (ActivityGame) Start.start(gameIntent("l1"));

        // the last question shows its picture; its answer ends the league
        waitFor(() -> game.findViewById(R.id.appCompatImageView_pic) != null);
        assertEquals("نام این مسجد چیست؟", text(game, R.id.textView_question));
        // The letters are pressed one by one, and the answer dialog's next button then leads to
        // the finish dialog.
        click(type(game, "گ", "و", "ه", "ر", "ش", "ا", "د").findViewById(R.id.Button_next_question));
        // The finish dialog is recognised by its close button, since getLatestDialog may still
        // return the answer dialog for a moment.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.Button_close) != null
                && ShadowDialog.getLatestDialog().isShowing());

        Dialog finished = ShadowDialog.getLatestDialog();
        assertEquals(getString(R.string.title_league_finished), ((TextView) finished.findViewById(R.id.textView_message)).getText().toString());
        // The finish dialog hides its close button, so submit is the only way out.
        assertEquals(View.GONE, finished.findViewById(R.id.Button_close).getVisibility());
        // This score also counts the two answers given through the SDK before the screen opened.
        assertEquals("40", text(game, R.id.textView_score_count));
        finished.findViewById(R.id.Button_submit).performClick();
        // Submitting finishes the game activity.
        assertTrue(game.isFinishing());
    }

    @Test
    public void theLeaderboardRanksTheLeaguesPlayers() throws Exception {
        String session = login();
        call((ResponseProtoHandler<GameLeague.LeagueList> h) -> MyApplication.getSdk().leagueServiceV1().leagueRegister(session, "l1", h));
        // One correct answer puts the user on the leaderboard, whose row reads rank, name and
        // score.
        call((ResponseProtoHandler<GameLeague.CorrectAnswer> h) -> MyApplication.getSdk().leagueServiceV1().leagueAnswer(session, "l1", "q1", "حمد", h));
        MainActivity main = details(0);

        click(main.findViewById(R.id.AppCompatButton_leader_board));
        RecyclerView list = waitForList(main, 1);

        assertEquals(List.of("1", "کاربر آزمایشی", "10"), Start.texts(list.getChildAt(0)));
    }

    @Test
    public void theRewardsShowAsCards() throws Exception {
        login();
        MainActivity main = details(0);

        click(main.findViewById(R.id.AppCompatButton_rewards));
        ViewPager pager = main.findViewById(R.id.viewPager_gifts);
        // Both pages must be laid out as children, since the cards are read with getChildAt rather
        // than from the adapter.
        waitFor(() -> pager.getAdapter() != null && pager.getChildCount() == 2);

        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(List.of("جایزه اول", "یک دوره کتاب تفسیر"), Start.texts(pager.getChildAt(0)));
        assertEquals(List.of("جایزه دوم", "یک جلد قرآن نفیس"), Start.texts(pager.getChildAt(1)));
    }

    // ----------------------------------------------------------------------------------------

    /** The game's first screen in the main screen's holder, as its tab shows it. */
    private static MainActivity preview() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment is placed directly in the main screen's holder, and the idle commits it.
        main.replaceFragment(R.id.fragment_holder, FragmentGamePreview.newInstance(null), false);
        idle();
        return main;
    }

    /** The details of the league in that row of the leagues list. */
    private static MainActivity details(int row) throws Exception {
        MainActivity main = preview();
        click(main.findViewById(R.id.AppCompatButton_start_game));
        RecyclerView list = waitForList(main, 2);
        // Clicking the row's enter area opens the details; the rewards button appearing marks that
        // they have loaded.
        list.getChildAt(row).findViewById(R.id.linearLayout_enter_league).performClick();
        waitFor(() -> main.findViewById(R.id.AppCompatButton_rewards) != null);
        return main;
    }

    /** The intent the details screen starts the game with. */
    private static Intent gameIntent(String leagueId) {
        // The league name is set to the id, and the league itself is fetched from the server for
        // the logged-in user.
        ModelLeague model = new ModelLeague();
        model.setLeagueName(leagueId);
        model.setLeague(league(leagueId));
        return new Intent(RuntimeEnvironment.getApplication(), ActivityGame.class).putExtra("LEAGUE_GET", model);
    }

    /** Presses the keys of the game's keyboard; returns the answer dialog once it has the verdict. */
    private static Dialog type(ActivityGame game, String... keys) throws Exception {
        RecyclerView keyboard = game.findViewById(R.id.recyclerView_keyboard);
        for (String key : keys)
            keyboard.findViewHolderForAdapterPosition(Arrays.asList(AppConfig.keys).indexOf(key)).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows a progress view while the answer is being checked; once that view is
        // GONE, the verdict is shown.
        waitFor(() -> dialog.findViewById(R.id.hive_progress_view).getVisibility() == View.GONE);
        return dialog;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** A click, then the main looper run so that the next debounced click is taken too. */
    private static void click(View view) {
        // Idling after each press lets the debounce settle, so back-to-back clicks are not
        // dropped.
        view.performClick();
        idle();
    }

    /** Logs the seed's first user in through the SDK and stores the session as the login does. */
    private static String login() throws Exception {
        // The username login goes through the SDK, and call hands back its Login response.
        SubscriberV1.Login login = call(h -> MyApplication.getSdk().subscriberServiceV1().loginByUsername("09120000000", "vasl-1234", h));
        UserInfo user = new UserInfo();
        user.setMobile("09120000000");
        user.setSessionId(login.getLoginInfo().getSessionId());
        // The user row is inserted so that screens and league can read the session from the
        // database.
        new QuranDatabaseHelper(RuntimeEnvironment.getApplication()).getInstance().insertUserInfo(user);
        return user.getSessionId();
    }

    /** The league as the server now gives it to the logged-in user. */
    private static GameLeague.League league(String leagueId) {
        // The session comes from the stored user, so login must already have run.
        String session = new QuranDatabaseHelper(RuntimeEnvironment.getApplication()).getUserInfo().getSessionId();
        try {
            return call((ResponseProtoHandler<GameLeague.LeagueGet> h) -> MyApplication.getSdk().leagueServiceV1().leagueGet(session, leagueId, h)).getData();
        } catch (Exception e) {
            // The checked exception from call is wrapped, so league can be used inside assertions
            // and lambdas that declare no throws.
            throw new AssertionError(e);
        }
    }

    private static RecyclerView waitForList(Activity screen, int count) throws Exception {
        // The custom list view appears only after its fragment loads, so the test waits for it
        // first.
        waitFor(() -> screen.findViewById(R.id.myCustomView) != null);
        MyCustomView view = screen.findViewById(R.id.myCustomView);
        // The adapter's item count and the laid-out child count must both reach the expected
        // number, because callers read rows with getChildAt.
        waitFor(() -> view.getRecyclerView().getAdapter() != null
                && view.getRecyclerView().getAdapter().getItemCount() == count
                && view.getRecyclerView().getChildCount() == count);
        return view.getRecyclerView();
    }

    private static void idle() {
        // Runs every task that is due on the main looper, such as clicks, fragment commits and
        // posted results.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
