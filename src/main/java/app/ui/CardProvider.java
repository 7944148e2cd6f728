package app.ui;

import androidx.cardview.widget.CardView;

/**
 * What CardScalePageListener reads from a pager of cards: the card shown at a position, the
 * number of cards and the base elevation the cards are raised from.
 */
public interface CardProvider {
    float getRatio();

    CardView getCard(int position);

    int getCount();
}
