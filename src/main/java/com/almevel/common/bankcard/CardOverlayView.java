package com.almevel.common.bankcard;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Overlay over the camera preview that marks where the card must lie. The mask has the card's
 * shape (85.6 x 54 mm), lying or standing by the orientation flag, and fills 80% of the view in
 * its tighter direction, centred.
 */
public class CardOverlayView extends View {

    private static final float CARD_LONG_SIDE = 85.6f;
    private static final float CARD_SHORT_SIDE = 54f;
    private static final float MASK_SCALE = 0.8f;

    private int orientation = AbstractBankCardActivity.CARD_ORIENTATION_HORIZONTAL;

    public CardOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes AbstractBankCardActivity.CARD_ORIENTATION_VERTICAL (card standing) or
     * CARD_ORIENTATION_HORIZONTAL (card lying).
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public Rect getMaskBounds() {
        // Height over width of the card as it lies in the mask.
        float ratio = orientation == AbstractBankCardActivity.CARD_ORIENTATION_VERTICAL
                ? CARD_LONG_SIDE / CARD_SHORT_SIDE : CARD_SHORT_SIDE / CARD_LONG_SIDE;
        int width = (int) (getWidth() * MASK_SCALE);
        int height = (int) (width * ratio);
        if (height > getHeight() * MASK_SCALE) {
            height = (int) (getHeight() * MASK_SCALE);
            width = (int) (height / ratio);
        }
        int left = (getWidth() - width) / 2;
        int top = (getHeight() - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }
}
