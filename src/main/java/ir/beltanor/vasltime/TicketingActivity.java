/*
 * Shows the signed-in user's support thread as a chat and lets them post to it. Startup,
 * swipe-to-refresh and the retry button all go through loadThread. loadThread fetches the thread
 * id for the user's mobile number and then calls loadConversations to fill the list. sendMessage
 * posts to that thread and reloads the list on success. Each call switches between the list,
 * loading and retry views through showState, and the shared threadId field links the three network
 * steps, so a message is only sent after a thread load has succeeded.
 */
package ir.beltanor.vasltime;

import Adapters.SupportThreadAdapter2;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.daltara.ScreenState;

import app.util.KeyboardHelper;
import app.util.UrlCodec;

import baseClass.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltanor.vaslapp.modules.support.global.proto.holder.SupportGlobal;
import com.miveVia.utils.ResponseProtoHandler;

import java.util.List;

public class TicketingActivity extends BaseActivity
{

    private String TAG = TicketingActivity.class.getSimpleName();
    @BindView(R.id.toolbartextview)
    TextView toolbartextview;
    @BindView(R.id.RecyclerViewConversation)
    RecyclerView recyclerView_conversation;
    @BindView(R.id.layout_retry_Linear)
    LinearLayout layout_retry_Linear;
    @BindView(R.id.layout_loading_Linear)
    LinearLayout layout_loading_Linear;
    @BindView(R.id.enter_chat)
    AppCompatImageButton image_button_send_message;
    @BindView(R.id.chat_edit_text)
    EditText chat_edit_text;
    @BindView(R.id.refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the latest list from the server; it is replaced as a whole on each successful load,
     * not appended to.
     */
    private List<SupportGlobal.ThreadConversation> conversations;
    /**
     * Set only by a successful loadThread. Until then it is null, sendMessage does nothing and
     * loadConversations passes null.
     */
    private String threadId;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_ticketing;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        toolbartextview.setText(getString(R.string.support));
        setupListeners();

    }

    /*
     * Load everything and setup listeners
     */
    private void setupListeners()
    {
        // The thread load runs every time this method runs, so retry, which calls it again, also
        // reloads the thread.
        loadThread();

        image_button_send_message.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Empty input is ignored, but whitespace-only text has a length above zero and is
                // still sent.
                if (chat_edit_text.getText().length() > 0)
                {
                    sendMessage(chat_edit_text.getText().toString());
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
                                                {
                                                    @Override
                                                    public void onRefresh()
                                                    {
                                                        // The refresh gesture's spinner is stopped at once;
                                                        // progress is shown instead by the loading layout
                                                        // that loadThread switches to.
                                                        swipeRefreshLayout.setRefreshing(false);
                                                        loadThread();
                                                    }
                                                }
        );

    }

    /*
     * Switch between the list, loading and retry views
     */
    private void showState(ScreenState state)
    {
        // ShowLoading leaves the list's visibility unchanged, so old messages stay on screen while
        // loading; only ShowRetry hides the list.
        switch (state)
        {
            case ShowRetry:
                recyclerView_conversation.setVisibility(View.GONE);
                layout_loading_Linear.setVisibility(View.GONE);
                layout_retry_Linear.setVisibility(View.VISIBLE);
                break;
            case ShowLoading:
                layout_loading_Linear.setVisibility(View.VISIBLE);
                layout_retry_Linear.setVisibility(View.GONE);
                break;
            case ShowList:
                layout_loading_Linear.setVisibility(View.GONE);
                layout_retry_Linear.setVisibility(View.GONE);
                recyclerView_conversation.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Send a message to the current thread
     *
     * @param text
     */
    private void sendMessage(String text)
    {
        // Without a thread id the text is not sent: a thread load is started instead, and the
        // typed text stays in the field so it can be sent again.
        if (threadId == null)
        {
            loadThread();
            return;
        }
        showState(ScreenState.ShowLoading);
        // The message is passed through UrlCodec's encode before it goes to the support service.
        MyApplication.getSdk().supportServiceV1().createThreadConversation(getUserMobile(), threadId, new UrlCodec(text).encode(), null, new ResponseProtoHandler()
        {
            @Override
            public void onFailure(int errorCode, String errorBody)
            {
                // On failure the keyboard is hidden and the list shown again, the text field keeps
                // its content, and the server's error body is shown as a toast.
                new KeyboardHelper(TicketingActivity.this).hideKeyboard();
                showState(ScreenState.ShowList);
                Toast.makeText(TicketingActivity.this, errorBody, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object data)
            {
                handleConversation((SupportGlobal.CreateThreadConversation) data);
            }

            // On success the field is cleared and the whole conversation list is fetched again,
            // rather than the new message being added locally.
            private void handleConversation(SupportGlobal.CreateThreadConversation data)
            {
                new KeyboardHelper(TicketingActivity.this).hideKeyboard();
                chat_edit_text.setText("");
                showState(ScreenState.ShowList);
                loadConversations();
            }
        });
    }

    /*
     * Load the user's support thread
     */
    private void loadThread()
    {
        showState(ScreenState.ShowLoading);
        MyApplication.getSdk().supportServiceV1().directGetThread(getUserMobile(), new ResponseProtoHandler()
        {
            @Override
            public void onFailure(int errorCode, String errorBody)
            {
                showState(ScreenState.ShowRetry);
            }

            @Override
            public void onSuccess(Object data)
            {
                handleThread((SupportGlobal.DirectGetThread) data);
            }

            // Stores the thread id for sendMessage and loadConversations before fetching the
            // conversations; the loading view stays up until that second request finishes.
            private void handleThread(SupportGlobal.DirectGetThread data)
            {
                threadId = data.getThreadId();
                loadConversations();
            }
        });
    }


    /**
     * load Conversation
     */
    private void loadConversations()
    {
        // Any failure here switches to the retry view, whose button reruns the whole setup
        // starting from loadThread.
        MyApplication.getSdk().supportServiceV1().listMyThreadConversations(getUserMobile(), threadId, new ResponseProtoHandler()
        {
            @Override
            public void onFailure(int errorCode, String errorBody)
            {
                showState(ScreenState.ShowRetry);
            }

            @Override
            public void onSuccess(Object data)
            {
                handleConversations((SupportGlobal.ListThreadConversations) data);
            }

            private void handleConversations(SupportGlobal.ListThreadConversations data)
            {
                showState(ScreenState.ShowList);
                conversations = data.getThreadConversationDataList();
                LinearLayoutManager layoutManager = new LinearLayoutManager(TicketingActivity.this);
                // Stacking from the end anchors the list to its last item, so a long conversation
                // opens at its bottom.
                layoutManager.setStackFromEnd(true);
                recyclerView_conversation.setLayoutManager(layoutManager);
                recyclerView_conversation.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
                // A new layout manager and a new adapter are made on every load, so the list is
                // rebuilt in full each time.
                recyclerView_conversation.setAdapter(new SupportThreadAdapter2(TicketingActivity.this, conversations));
            }
        });
    }

    /**
     * The binding class attaches this to the view with id buttonRetry; it reruns setupListeners,
     * which loads the thread again.
     */
    @OnClick
    public void retry()
    {
        setupListeners();
    }
}
