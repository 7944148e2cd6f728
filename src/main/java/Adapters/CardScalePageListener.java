/*
 * Scales and raises the cards of a ViewPager whose CardView instances come from a CardProvider.
 * The constructor registers this object as the pager's page-change listener. setActive animates
 * the current card between scale 1 and 1.1 and records the enlarged flag. On each scroll frame,
 * onPageScrolled interpolates scale (only while enlarged) and elevation between the card being
 * left and the card being approached. lastOffset keeps the previous frame's offset so the scroll
 * direction can be inferred.
 */
package Adapters;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import app.ui.CardProvider;

public class CardScalePageListener implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private ViewPager viewPager;
    private boolean enlarged;
    private CardProvider cardProvider;
    private float lastOffset;

    public CardScalePageListener(ViewPager viewPager, CardProvider cardProvider) {
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);
        this.cardProvider = cardProvider;
    }

    /**
     * Animates only when the state changes; repeating the same value just reassigns the flag. A
     * null card for the current item is skipped, but the flag still changes.
     */
    public void setActive(boolean newActive) {
        if (enlarged && !newActive) {
            CardView cardView = cardProvider.getCard(viewPager.getCurrentItem());
            if (cardView != null) {
                cardView.animate().scaleY(1);
                cardView.animate().scaleX(1);
            }
        } else if (!enlarged && newActive) {
            CardView cardView = cardProvider.getCard(viewPager.getCurrentItem());
            if (cardView != null) {
                cardView.animate().scaleY(1.1f);
                cardView.animate().scaleX(1.1f);
            }
        }

        enlarged = newActive;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float realCurrentPosition;
        float nextPosition;
        // Elevation runs from getRatio at offset 1 up to 8 times it at offset 0. With ratio 2 and
        // offset 0.25, the current card gets 2+14*0.75=12.5 and the next card 2+14*0.25=5.5.
        float baseElevation = cardProvider.getRatio();
        float rawOffset = positionOffset;


        // A shrinking offset means the user scrolls back towards the previous page
        if (lastOffset > positionOffset) {
            // Going back, the page at position+1 is the one being left, and the offset is flipped
            // so it still grows toward the target page. For example, position 2 and offset 0.3
            // after 0.5 give current 3, next 2 and offset 0.7.
            realCurrentPosition = position + 1;
            nextPosition = position;
            positionOffset = 1 - positionOffset;
        } else {
            nextPosition = position + 1;
            realCurrentPosition = position;
        }


        // Drops the frame when either index is past the last card, for example position+1 on the
        // last page. lastOffset is then left unchanged.
        if (nextPosition > cardProvider.getCount() - 1
                || realCurrentPosition > cardProvider.getCount() - 1) {
            return;
        }

        CardView currentCard = cardProvider.getCard((int) realCurrentPosition);

        if (currentCard != null) {

            if (enlarged) {
                // Goes from 1.1 at offset 0 down to 1 at offset 1. The next card mirrors this, so
                // with offset 0.7 the current card gets 1.03 and the next card 1.07.
                float currentScale = (float) (1 + (1 - positionOffset) * (0.1));
                currentCard.setScaleX(currentScale);
                currentCard.setScaleY(currentScale);
            }

            currentCard.setCardElevation((baseElevation + baseElevation
                    * 7 * (1 - positionOffset)));
        }

        CardView nextCard = cardProvider.getCard((int) nextPosition);


        if (nextCard != null) {
            if (enlarged) {
                float nextScale = (float) (1 + positionOffset * (0.1));
                nextCard.setScaleX(nextScale);
                nextCard.setScaleY(nextScale);
            }

            nextCard.setCardElevation((baseElevation + baseElevation
                    * 7 * (positionOffset)));
        }

        // Stores the pager's unflipped offset so that the next frame compares raw values.
        lastOffset = rawOffset;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void transformPage(View view, float position) {

    }
}
