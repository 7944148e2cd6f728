/*
 * Form for opening a support ticket. On construction it fetches the issue categories for the given
 * token and fills a spinner with their subjects, beside a fixed low/medium/high priority spinner
 * and subject and description fields. Loading and retry layouts are toggled by showState while
 * requests run. Submitting sends the chosen issue's id, the priority position and the URL-encoded
 * text to the support service. Success shows a toast and closes the dialog; failure shows the
 * server message and leaves the form open for another try.
 */
package UI.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.daltara.ScreenState;
import app.util.UrlCodec;
import com.github.library.body.RequestBodyBuilder;
import com.beltanor.vaslapp.modules.support.global.proto.holder.SupportGlobal;
import com.miveVia.utils.ResponseProtoHandler;

import ir.beltanor.vasltime.MyApplication;
import ir.beltanor.vasltime.R;

import java.util.List;

public class NewIssueDialog extends AlertDialog implements View.OnClickListener {

    private EditText subjectInput;
    private EditText descriptionInput;
    private Spinner prioritySpinner;
    private Spinner issueSpinner;
    private Button submitButton;
    private Button closeButton;
    private LinearLayout loadingLayout;
    private LinearLayout retryLayout;
    private String token = "";
    /**
     * Filled from the list response, and null until loading succeeds. Spinner positions match
     * indexes in this list.
     */
    private List<SupportGlobal.Issue> issues;
    /**
     * Field initializers run after super(context) returns, so getContext already works here. The
     * low, medium, high order makes the priority sent to the server 0, 1 or 2.
     */
    private String[] priorityLabels = {
            getContext().getString(R.string.priority_low),
            getContext().getString(R.string.priority_medium),
            getContext().getString(R.string.priority_high)};

    public NewIssueDialog(@NonNull Context context, String token) {
        super(context);
        this.token = token;
        setupViews();
    }

    private void setupViews() {
        View v = getLayoutInflater().inflate(R.layout.new_issue_dialog_custom, null);
        setView(v);
        loadingLayout = v.findViewById(R.id.layout_loading_Linear);
        retryLayout = v.findViewById(R.id.layout_retry_Linear);

        subjectInput = v.findViewById(R.id.AppCompatEditText_subject);
        descriptionInput = v.findViewById(R.id.AppCompatEditText_description);

        prioritySpinner = v.findViewById(R.id.AppCompatSpinner_priority);
        prioritySpinner.setAdapter(new Adapters.CustomSpinnerAdapter(getContext(), 0, priorityLabels));

        issueSpinner = v.findViewById(R.id.AppCompatSpinner_issue);

        submitButton = (Button) v.findViewById(R.id.Button_submit);
        submitButton.setOnClickListener(this);

        closeButton = (Button) v.findViewById(R.id.Button_close);
        closeButton.setOnClickListener(this);

        loadIssues();
    }

    /**
     * ShowList hides both overlays so the form is fully visible; ShowRetry and ShowLoading each
     * show one overlay and hide the other.
     */
    private void showState(ScreenState state){
        switch (state){
            case ShowRetry:
                loadingLayout.setVisibility(View.GONE);
                retryLayout.setVisibility(View.VISIBLE);
                break;
            case ShowLoading:
                retryLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                break;
            case ShowList:
                retryLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Labels are built in list order so a spinner position indexes straight into issues.
     */
    private void populateIssues(List<SupportGlobal.Issue> issues) {
        String[] labels = new String[issues.size()];
        for (int i =0; i<issues.size() ; i++){
            labels[i] = issues.get(i).getSubject();
        }
        issueSpinner.setAdapter(new Adapters.CustomSpinnerAdapter(getContext(), 0, labels));
    }

    /**
     * Returns silently if issues have not loaded or nothing is selected, for example position -1
     * from an empty spinner.
     */
    private void submitIssue() {
        int position = issueSpinner.getSelectedItemPosition();
        if (issues == null || position < 0 || position >= issues.size()) {
            return;
        }
        showState(ScreenState.ShowLoading);
        SupportGlobal.Issue issue = issues.get(issueSpinner.getSelectedItemPosition());
        // instance is created but not used
        new RequestBodyBuilder();
        // The priority is sent as the spinner position, and subject and description are encoded
        // with UrlCodec before sending.
        MyApplication.getSdk().supportServiceV1().createThread(token,
                issue.getId(),prioritySpinner.getSelectedItemPosition(),
                new UrlCodec(subjectInput.getText().toString()).encode(),
                new UrlCodec(descriptionInput.getText().toString()).encode(),
                null, new ResponseProtoHandler() {
                    public void handleThread(SupportGlobal.CreateThread response) {
                        showState(ScreenState.ShowList);
                        Toast.makeText(getContext(),getContext().getString(R.string.issue_added),Toast.LENGTH_SHORT).show();
                        dismiss();
                    }
                    @Override
                    public void onFailure(int statusCode, String content) {
                        showState(ScreenState.ShowList);
                        Toast.makeText(getContext(),content,Toast.LENGTH_LONG).show();
                    }
                    @Override
                    public void onSuccess(Object o) {
                        handleThread((SupportGlobal.CreateThread) o);
                    }}
        );
    }

    /**
     * Called once from setupViews. A failure shows the retry layout instead of the form.
     */
    private void loadIssues() {
        showState(ScreenState.ShowLoading);
        MyApplication.getSdk().supportServiceV1().listIssue(token,"", new ResponseProtoHandler() {
            public void handleIssues(SupportGlobal.ListIssue response) {
                showState(ScreenState.ShowList);
                issues = response.getDataList();
                populateIssues(response.getDataList());
            }
            @Override
            public void onFailure(int statusCode, String content) {
                showState(ScreenState.ShowRetry);
            }
            @Override
            public void onSuccess(Object o) {
                handleIssues((SupportGlobal.ListIssue) o);
            }
        });
    }

    /**
     * Close dismisses at once, while submit dismisses only after the server confirms.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Button_close:
                dismiss();
                break;
            case R.id.Button_submit:
                submitIssue();
                break;
            default:
                return;
        }
    }


}
