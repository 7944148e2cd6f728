/*
 * Game preview screen with a start button, a logo and two text views. Its only action is that
 * tapping start opens FragmentGameLeaguesList in MainActivity's fragment_holder. The dataKey
 * passed to newInstance is stored in the arguments under "KEY_DATA" and read back in onCreate when
 * present.
 */
package UI.Fragments;

import UI.MyButton;
import UI.TextViewGlobalFarsi;
import UI.customView.ImageViewCustom;

import android.os.Bundle;
import android.view.View;

import baseClass.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import ir.beltanor.vasltime.MainActivity;
import ir.beltanor.vasltime.R;

public class FragmentGamePreview extends BaseFragment {

    /**
     * Null unless the arguments contain "KEY_DATA".
     */
    private String dataKey = null;

    public static FragmentGamePreview newInstance(String dataKey) {
        FragmentGamePreview fragment = new FragmentGamePreview();
        Bundle args = new Bundle();
        args.putString("KEY_DATA", dataKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_preview;
    }

    // UI bindings
    @BindView(R.id.AppCompatButton_start_game)
    MyButton buttonStartGame;
    @BindView(R.id.AppCompatImageView_game_logo)
    ImageViewCustom appCompatImageViewGameLogo;
    @BindView(R.id.textView_name)
    TextViewGlobalFarsi textViewTitle;
    @BindView(R.id.textView_bio)
    TextViewGlobalFarsi textViewSubTitle;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null && getArguments().containsKey("KEY_DATA"))
            dataKey = getArguments().getString("KEY_DATA");
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Only a MainActivity host reacts; under any other activity the tap does nothing. The list
     * fragment receives a fixed string as its data key.
     */
    @OnClick
    public void onStartGameClicked() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).replaceFragment(R.id.fragment_holder, FragmentGameLeaguesList.newInstance("template data"), true);
        }
    }
}
