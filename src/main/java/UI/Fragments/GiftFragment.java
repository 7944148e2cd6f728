/*
 * One page of a gift pager: a card showing a title, a subtitle and an image loaded from a URL, all
 * passed in through the argument bundle by newInstance. onCreateView reads them back into the
 * views. getCardView exposes the card and returns null until a view has been created with
 * arguments.
 */
package UI.Fragments;

import UI.customView.ImageViewCustom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import baseClass.BaseFragment;

import ir.beltanor.vasltime.R;

/**
 * The fragment class for each gift item in the ViewPager
 */
public class GiftFragment extends BaseFragment {

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreateView, which reads them.
     */
    private static String titleArg = "title";
    private static String subTitleArg = "subTitle";
    private static String giftUrlArg = "giftUrl";
    private CardView cardView;

    /**
     * Values go into the argument bundle rather than fields because the framework keeps arguments
     * when it re-creates the fragment.
     */
    public static Fragment newInstance(String title, String subTitle, String image) {
        GiftFragment fragment = new GiftFragment();
        Bundle args = new Bundle();
        args.putString(titleArg, title);
        args.putString(subTitleArg, subTitle);
        args.putString(giftUrlArg, image);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The public no-argument constructor lets the framework re-create the fragment, which then
     * restores its state from the arguments.
     */
    public GiftFragment() {
    }

    public CardView getCardView() {
        return cardView;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_viewpager_item_gifts;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_viewpager_item_gifts, container, false);
        Bundle args = getArguments();
        if (args != null) {
            cardView = view.findViewById(R.id.cardView);

            // Reserves shadow room for eight times the resting elevation, so a resting 4dp allows
            // raising the card up to 32dp.
            cardView.setMaxCardElevation(cardView.getCardElevation() * 8f);

            TextView title = view.findViewById(R.id.title);
            TextView subTitle = view.findViewById(R.id.subTitle);

            ImageViewCustom image = view.findViewById(R.id.appCompatImageView_gift);

            // Missing entries fall back to empty strings, so the views never receive null.
            title.setText(args.getString(titleArg, ""));
            subTitle.setText(args.getString(subTitleArg, ""));
            image.setImageUrlCurve(args.getString(giftUrlArg, ""));
        }
        return view;
    }
}
