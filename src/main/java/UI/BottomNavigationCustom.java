/*
 * Bottom navigation bar that fills its own menu at construction. It picks a tab list by recitation
 * type, adds one item per tab with the tab's position as item id and sets its icon, then applies
 * black unchecked and colorPrimary checked tints to icons and text. getTab maps a selected item's
 * id back to its MainTab, which works because ids equal positions in tabs.
 */
package UI;

import Tools.DisableShiftMode;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;

import app.daltara.MainTab;
import app.daltara.RecitationType;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ir.beltanor.vasltime.R;

import java.util.ArrayList;

public class BottomNavigationCustom extends BottomNavigationView {

    /**
     * Order matches the menu item ids that getTab receives.
     */
    private ArrayList<MainTab> tabs = new ArrayList<>();

    public BottomNavigationCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupTabs();
    }


    /**
     * Neither tabs nor the menu is cleared first, so each call appends another full set.
     */
    public void setupTabs() {

        // TARTIL puts Game in the fifth slot; every other type puts Profile there.
        switch (RecitationType.Parse(1)) {

            case TARTIL:
                tabs.add(MainTab.Calendar);
                tabs.add(MainTab.Quran);
                tabs.add(MainTab.Home);
                tabs.add(MainTab.Content);
                tabs.add(MainTab.Game);
                break;
            default:
                tabs.add(MainTab.Calendar);
                tabs.add(MainTab.Quran);
                tabs.add(MainTab.Home);
                tabs.add(MainTab.Content);
                tabs.add(MainTab.Profile);
                break;
        }


        for (int i = 0; i < tabs.size(); ++i) {

            // Every item gets group 1 and order 1; the id i is what getTab later indexes with.
            getMenu().add(1, i, 1, tabs.get(i).getResource());
            MenuItem menuItem = getMenu().getItem(i);


            // A tab with no case here gets no icon.
            switch (tabs.get(i)) {

                case Calendar:
                    menuItem.setIcon(R.drawable.ic_calender);

                    break;

                case Quran:
                    menuItem.setIcon(R.drawable.ic_quran);

                    break;

                case Home:
                    menuItem.setIcon(R.drawable.ic_tab_posts);

                    break;

                case Content:
                    menuItem.setIcon(R.drawable.ic_action_content);

                    break;

                case Profile:
                    menuItem.setIcon(R.mipmap.ic_action_profile);

                    break;

                case Game:
                    menuItem.setIcon(R.mipmap.ic_action_game);

                    break;
            }
        }


        //iconTint colors
        int[][] iconStates = new int[][]{

                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked} // checked
        };

        // Index 0 pairs with the unchecked state and index 1 with checked, matching iconStates.
        int[] iconColors = new int[]{
                Color.parseColor("#000000"),
                ContextCompat.getColor(getContext(), R.color.colorPrimary)
        };
        ColorStateList colorStateList_icon = new ColorStateList(iconStates, iconColors);


        //textTint colors
        int[][] textStates = new int[][]{

                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked} // checked
        };

        int[] textColors = new int[]{
                Color.parseColor("#000000"),
                ContextCompat.getColor(getContext(), R.color.colorPrimary)
        };


        ColorStateList colorStateList_text = new ColorStateList(textStates, textColors);
        setItemIconTintList(colorStateList_icon);
        setItemTextColor(colorStateList_text);


        DisableShiftMode.disableShiftMode(this);
    }

    /**
     * The index is a menu item id; one outside tabs throws IndexOutOfBoundsException.
     */
    public MainTab getTab(int index) {
        return tabs.get(index);
    }
}
