/*
 * Animates cards while the pager is swiped: each scroll callback decides which card is being left
 * and which is being approached. It then sets their elevation, and their scale when scaleEnabled
 * is true, from the scroll offset. The constructor registers the listener on the pager, and the
 * adapter supplies the card views, the page count and the elevation unit pageWeight.
 */
package app.cardpager;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import app.onboarding.OnboardingPagerAdapter;

public final class CardPagerListener implements ViewPager.OnPageChangeListener {
    public final OnboardingPagerAdapter adapter;

    public boolean scaleEnabled;
    public float lastOffset;

    public CardPagerListener(final ViewPager pager, OnboardingPagerAdapter adapter) {
        pager.addOnPageChangeListener(this);
        this.adapter = adapter;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float realOffset;
        int realPosition;
        int nextPosition;

        OnboardingPagerAdapter f = adapter;
        float adjScale = f.pageWeight;

        // A falling offset means the swipe is going back, so the card at position + 1 is the one
        // being left; an offset of 0.3 then gives realOffset 0.7.
        if (lastOffset > positionOffset) {
            realOffset = 1 - positionOffset;
            realPosition = position + 1;
            nextPosition = position;
        } else {
            realOffset = positionOffset;
            realPosition = position;
            nextPosition = position + 1;
        }

        // Returns at the last page without updating lastOffset.
        if (nextPosition > f.getCount() - 1
                || realPosition > f.getCount() - 1) {
            return;
        }

        CardView currentCard = f.getCardView(realPosition);

        if (currentCard != null) {
            if (scaleEnabled) {
                currentCard.setScaleX((float) (1 + (1 - realOffset) * 0.1));
                currentCard.setScaleY((float) (1 + (1 - realOffset) * 0.1));
            }
            // Elevation runs from 6 × pageWeight at realOffset 0 down to pageWeight at realOffset
            // 1; at realOffset 0.3 this card gets 4.5 × pageWeight and scale 1.07.
            currentCard.setCardElevation((adjScale * 1) + ((1 - realOffset) * (adjScale * 5)));
        }

        CardView nextCard = f.getCardView(nextPosition);

        if (nextCard != null) {
            if (scaleEnabled) {
                nextCard.setScaleX((float) (1 + realOffset * 0.1));
                nextCard.setScaleY((float) (1 + realOffset * 0.1));
            }
            nextCard.setCardElevation((adjScale * 1) + (realOffset * (adjScale * 5)));
        }

        lastOffset = positionOffset;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int page) {
    }

    public final boolean isScaleEnabled() {
        return scaleEnabled;
    }

    public final void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }
}
