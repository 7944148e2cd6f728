/*
 * Dialog whose update button calls back to an OnUpdateListener set by the caller. displayDialog
 * and hideDialog just show or hide BaseDialogFragment's loading state.
 */
package UI.Fragments;

import butterknife.OnClick;

import ir.beltanor.vasltime.R;

public class UpdateDbDialogFragment extends BaseDialogFragment {

    protected OnUpdateListener listener;

    public static UpdateDbDialogFragment newInstance() {
        return new UpdateDbDialogFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_update_db;
    }

    public void setListener(OnUpdateListener listener) {
        this.listener = listener;
    }

    public void displayDialog() {
        showLoading();
    }

    public void hideDialog() {
        hideLoading();
    }

    /**
     * setListener must have been called before the button is pressed, because the listener is read
     * at click time.
     */
    @OnClick(R.id.button_update)
    public void onclick() {
        listener.onUpdate();
    }

    public interface OnUpdateListener {
        void onUpdate();
    }

}
