/*
 * Shows a paged chat conversation with the server and lets the user post new messages. Pages are
 * fetched newest-first by loadPage, turned into PageState rows by convertMessages and appended to
 * the shared messages list. The adapter reads that list directly, and the reverse-laid-out
 * RecyclerView draws index 0 at the bottom. A sent message is inserted at index 0 in a pending
 * state, posted by sendToServer, and switched to the sent state by updateStatus when the server
 * answers with code 1. Both requests show the loading dialog and parse a protobuf Result from the
 * downloaded file. They fall back to showNetworkError on transport or parse failure.
 */
package ir.beltanor.vasltime;

import Adapters.ChatMessageAdapter;

import Tools.AppUtils2;

import UI.dialogs.LoadingDialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.config.ApiRequests;
import app.config.UrlConstants;
import config.proto.ResponseProtos;

import app.core.AppSettings;

import app.data.PageState;

import baseClass.BaseActivity;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class MessagingActivity extends BaseActivity implements View.OnClickListener {
    String TAG = "ActivityMessages";
    /**
     * Number of the oldest page requested, starting at 1. Each pull-to-refresh increments it
     * before loading, and every failed or rejected load winds it back by one, so the next pull
     * asks for the same page again.
     */
    int page = 1;
    Toolbar toolbar;
    SwipeRefreshLayout refreshLayout;
    ImageView sendButton;
    EditText chatInput;
    /**
     * Shared with the adapter built in onCreate. The list is changed in place and the adapter is
     * notified, never handed a new list, so it always reads this same instance.
     */
    ArrayList<PageState> messages;
    RecyclerView messageList;
    ChatMessageAdapter adapter;
    LoadingDialog progressDialog2;
    AppSettings settings;
    String REGISTER_USER = "registerUser";
    String GET_TALK = "getTalk";
    String SEND_MSG = "sendMsg";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_messaging;
    }

    /**
     * Maps server items to PageState rows in their received order. The id is narrowed to int by
     * the cast, the content goes through AppUtils2.decodeUrl (outgoing text is URL-encoded in
     * sendToServer), and count, position and timestamp are copied across.
     */
    private ArrayList<PageState> convertMessages(List<ResponseProtos.MessageItem> messageItems) {
        ArrayList<PageState> messages = new ArrayList<>();
        for (int i = 0; i < messageItems.size(); i++) {
            ResponseProtos.MessageItem item = messageItems.get(i);
            PageState state = new PageState();
            state.setPageIndex((int) item.getId());
            state.setName(AppUtils2.decodeUrl(item.getContent()));
            state.setTotal(item.getCount());
            state.setPosition(item.getPosition());
            state.setTimestamp(item.getTimestamp());
            messages.add(state);
        }
        return messages;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.enter_chat1)
            sendMessage();
    }

    private void sendMessage() {
        // Trimmed text decides here. Whitespace-only input can enable the button, because
        // afterTextChanged checks the raw length, but it is ignored by this check.
        if (chatInput.getText().toString().trim().length() > 0) {
            PageState newMessage = new PageState();
            newMessage.setName(chatInput.getText().toString().trim());
            newMessage.setTotal(PageState.MODE_DEFAULT);
            // MODE_NONE marks the row as not yet confirmed; updateStatus later sets MODE_PRIMARY
            // on this same object.
            newMessage.setPosition(PageState.MODE_NONE);
            newMessage.setTimestamp(System.currentTimeMillis());
            // Rebuilding the list with the new row first puts it at index 0, which the reversed
            // layout draws at the bottom as the newest message. The adapter is told of the emptied
            // list before it is refilled, and refreshView notifies it again afterwards.
            ArrayList<PageState> newMessages = new ArrayList<>();
            newMessages.add(newMessage);
            newMessages.addAll(messages);
            messages.clear();
            adapter.notifyDataSetChanged();
            messages.addAll(newMessages);
            chatInput.setText("");
            refreshView();
            // The message itself is passed on, so that its own entry is marked when the server
            // answers.
            sendToServer(newMessage.getName(), newMessage);
        }
    }

    private void sendToServer(String msg, final PageState message) {
        try {
            // The text is sent URL-encoded. UTF-8 is always supported by Java, but if encoding did
            // throw, the raw text would be posted.
            msg = URLEncoder.encode(msg, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("content", msg);
        // The dialog is hidden in both callbacks, so each show is matched by one hide.
        progressDialog2.show();
        ApiRequests.post(this, UrlConstants.sendMessageUrl, params, new FileAsyncHttpResponseHandler(this) {
            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, File file) {
                progressDialog2.hide();
                // On transport failure the row stays in the list with MODE_NONE, and nothing
                // retries it.
                showNetworkError();
            }

            @Override
            public void onSuccess(int i, Header[] headers, File file) {
                progressDialog2.hide();
                try {
                    // The response body arrives as a file and is parsed as a protobuf Result. Code
                    // 1 means accepted; any other code shows the server's message and leaves the
                    // row unconfirmed.
                    ResponseProtos.Result result = ResponseProtos.Result.parseFrom(FileUtils.readFileToByteArray(file));
                    if (result.getCode() == 1) {
                        updateStatus(message);
                    } else {
                        Toast.makeText(MessagingActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // Returning here skips the error toast, which is reached only when reading or
                    // parsing the file threw.
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showNetworkError();
            }
        });
    }

    private void appendMessages(ArrayList<PageState> items) {
        Log.i("TAG", "length: " + items.size());
        messages.addAll(items);
        refreshView();
    }

    /**
     * Requests one page ordered by descending insert time, so page 1 holds the newest messages and
     * higher pages hold older ones. Results are appended at the end of the list, which the
     * reversed layout shows at the top.
     */
    private void loadPage(final int page) {
        progressDialog2.show();
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("order_name", "InsertTime");
        params.put("order_type", "Descending");
        ApiRequests.post(this, UrlConstants.messageListUrl, params, new FileAsyncHttpResponseHandler(this) {
            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, File file) {
                progressDialog2.hide();
                refreshLayout.setRefreshing(false);
                // Winds the counter back. For example, after page 2 fails, page becomes 1, so the
                // next pull increments it to 2 and retries that page.
                MessagingActivity.this.page = page - 1;
                showNetworkError();
            }

            @Override
            public void onSuccess(int i, Header[] headers, File file) {
                progressDialog2.hide();
                refreshLayout.setRefreshing(false);
                try {
                    ResponseProtos.Result result = ResponseProtos.Result.parseFrom(FileUtils.readFileToByteArray(file));
                    if (result.getCode() == 1) {
                        // An empty page still goes through appendMessages and refreshView, and the
                        // counter is not wound back, so the next pull asks for the page after it.
                        ArrayList<PageState> messages = convertMessages(result.getItemsList());
                        appendMessages(messages);
                    } else {
                        MessagingActivity.this.page = page - 1;
                        Toast.makeText(MessagingActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MessagingActivity.this.page = page - 1;
                showNetworkError();
            }
        });
    }

    /**
     * Changes the row object in place. Because the list holds the same reference, a full notify is
     * enough to redraw it as sent.
     */
    private void updateStatus(PageState message) {
        message.setPosition(PageState.MODE_PRIMARY); // mark message as sent successfully
        refreshView();
        messageList.scrollToPosition(messages.size());
    }

    /**
     * Also ends the pull-to-refresh spinner, so every successful load or send resets it.
     */
    private void refreshView() {
        adapter.notifyDataSetChanged();
        messageList.scrollToPosition(messages.size());
        refreshLayout.setRefreshing(false);
    }

    private void enableSendButton() {
        sendButton.setEnabled(true);
        sendButton.setImageResource(R.drawable.ic_chat_send_active);
    }

    private void disableSendButton() {
        sendButton.setEnabled(false);
        sendButton.setImageResource(R.drawable.ic_chat_send);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. The messages list must exist before the adapter wraps it, and all
        // views plus the dialog must be bound before loadPage, whose callbacks use refreshLayout
        // and progressDialog2.
        super.onCreate(savedInstanceState);
        settings = new AppSettings(this);
        messages = new ArrayList<>();
        progressDialog2 = new LoadingDialog(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling fetches the next older page rather than reloading the current one.
                page++;
                loadPage(page);
            }
        });
        sendButton = (ImageView) findViewById(R.id.enter_chat1);
        sendButton.setOnClickListener(this);
        messageList = (RecyclerView) findViewById(R.id.my_recycler_view);
        chatInput = (EditText) findViewById(R.id.chat_edit_text1);
        chatInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // enable the send button only while there is input
                if (s.length() > 0) {
                    enableSendButton();
                } else {
                    disableSendButton();
                }
            }
        });
        // The input starts empty, so the button starts disabled.
        disableSendButton();
        chatInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Scroll to last position
                    messageList.scrollToPosition(messages.size());
                }
            }
        });
        adapter = new ChatMessageAdapter(messages);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        // Reverse layout draws index 0 at the bottom, matching the newest-first order of both
        // loaded pages and inserted messages.
        mLayoutManager.setReverseLayout(true);
        messageList.setLayoutManager(mLayoutManager);
        messageList.setItemAnimator(new DefaultItemAnimator());
        messageList.setAdapter(adapter);
        loadPage(page);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_quran_stream, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The back menu item closes the screen through onBackPressed, and the event still goes on
        // to the superclass afterwards.
        if (id == R.id.action_back_quran_stream) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Fixed localized toast shared by transport failures and unreadable responses in both
     * requests.
     */
    private void showNetworkError() {
        Toast.makeText(this, "\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631\u060c \u0645\u062c\u062f\u062f \u0627\u0642\u062f\u0627\u0645 \u06a9\u0646\u06cc\u062f", Toast.LENGTH_SHORT).show();
    }
}
