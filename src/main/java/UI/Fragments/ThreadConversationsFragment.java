/*
 * Loading starts in onViewCreated and follows one path. Without a threadId, directGetThread
 * supplies one; listMyThreadConversations then fills the list; a send posts through
 * createThreadConversation and reloads the list. threadId is the only state these three calls
 * share, and once loadThread has set it, refreshes and sends skip the lookup. showState switches
 * the screen among the loading, retry and list layouts. The swipe-to-refresh spinner is turned off
 * at once, and the loading layout shows progress instead.
 */
package UI.Fragments;

import Adapters.SupportThreadAdapter2;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import baseClass.BaseFragment;

import app.daltara.ScreenState;

import app.util.KeyboardHelper;
import app.util.UrlCodec;

import butterknife.BindView;

import com.beltanor.vaslapp.modules.support.global.proto.holder.SupportGlobal;
import com.miveVia.utils.ResponseProtoHandler;

import ir.beltanor.vasltime.MyApplication;
import ir.beltanor.vasltime.R;

import java.util.List;

/**
 * Shows a support thread and lets the user post to it. threadId, the thread picked in the list or
 * else the one directGetThread gives, is needed both to list conversations and to send messages.
 */
public class ThreadConversationsFragment extends BaseFragment {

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
     * Latest list returned by the server. The adapter is handed this list, and each load replaces
     * both the list and the adapter.
     */
    private List<SupportGlobal.ThreadConversation> threadConversations;

    private String threadId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs on every onViewCreated, so a recreated view rereads the argument and reloads.
     */
    private void setupListeners() {

        // A thread picked from the list comes as an argument; without one, the user's direct
        // thread is looked up first and its conversations loaded once it has returned a threadId.
        threadId = getArguments() != null ? getArguments().getString("threadId") : null;
        if (threadId != null)
            loadConversations();
        else
            loadThread();

        image_button_send_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty box sends nothing, but text made only of spaces still counts as a
                // message.
                if (chat_edit_text.getText().length() > 0) {
                    sendMessage(chat_edit_text.getText().toString());
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner stops at once. loadThread shows the loading layout, while
                // loadConversations changes no state until its reply arrives.
                swipeRefreshLayout.setRefreshing(false);
                if (threadId != null)
                    loadConversations();
                else
                    loadThread();
            }
        });

    }

    /**
     * Switches which of the three areas is visible. ShowLoading leaves the list's visibility as it
     * was, so a list already shown stays visible alongside the loading layout; ShowRetry hides the
     * list.
     */
    private void showState(ScreenState state) {

        switch (state) {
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

    private void sendMessage(String message) {

        if (threadId == null) {
            // No thread yet: look it up again and keep the text in the box for another try.
            loadThread();
            return;
        }
        // The loading layout stays up until the server answers, and both outcomes return to
        // ShowList.
        showState(ScreenState.ShowLoading);
        // The text is passed through UrlCodec.encode before it is sent.
        UrlCodec url = new UrlCodec(message);
        String encodeMessage = url.encode();
        // threadId is set here, since a send without one looks the thread up instead.
        MyApplication.getSdk().supportServiceV1().createThreadConversation(getUserMobile(), threadId, encodeMessage, null, new ResponseProtoHandler() {
            public void onThreadCreated(SupportGlobal.CreateThreadConversation createThreadConversation) {
                // On success the box is emptied and the list is reloaded from the server instead
                // of being appended locally, so the new message appears only after
                // listMyThreadConversations answers.
                new KeyboardHelper(getActivity()).hideKeyboard();
                chat_edit_text.setText("");
                showState(ScreenState.ShowList);
                loadConversations();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // On failure the typed text stays in the box so it can be resent, and the server's
                // message is shown as a toast.
                new KeyboardHelper(getActivity()).hideKeyboard();
                showState(ScreenState.ShowList);
                Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object o) {
                onThreadCreated((SupportGlobal.CreateThreadConversation) o);
            }
        });
    }

    private void loadThread() {

        showState(ScreenState.ShowLoading);

        // This is the one place where threadId is set from a server reply.
        MyApplication.getSdk().supportServiceV1().directGetThread(getUserMobile(), new ResponseProtoHandler() {
            public void onThreadLoaded(SupportGlobal.DirectGetThread directGetThread) {
                threadId = directGetThread.getThreadId();
                loadConversations();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                showState(ScreenState.ShowRetry);
            }

            @Override
            public void onSuccess(Object o) {
                onThreadLoaded((SupportGlobal.DirectGetThread) o);
            }
        });

    }

    /**
     * Does not show the loading state itself. loadThread sets it before calling here; other
     * callers leave the current screen up until the reply arrives.
     */
    private void loadConversations() {

        MyApplication.getSdk().supportServiceV1().listMyThreadConversations(getUserMobile(), threadId, new ResponseProtoHandler() {
            public void onConversationsLoaded(SupportGlobal.ListThreadConversations listThreadConversations) {

                showState(ScreenState.ShowList);

                threadConversations = listThreadConversations.getThreadConversationDataList();

                // A new layout manager and adapter are made on every load. setStackFromEnd(true)
                // lays items out from the bottom, so the last items of the list are in view.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setStackFromEnd(true);
                recyclerView_conversation.setLayoutManager(linearLayoutManager);
                recyclerView_conversation.setItemAnimator(new DefaultItemAnimator());
                recyclerView_conversation.setAdapter(new SupportThreadAdapter2(getContext(), threadConversations));

            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // A failed load, even one that follows a send, swaps the list for the retry
                // layout.
                showState(ScreenState.ShowRetry);
            }

            @Override
            public void onSuccess(Object o) {
                onConversationsLoaded((SupportGlobal.ListThreadConversations) o);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_thread_conversations_list;
    }

}
