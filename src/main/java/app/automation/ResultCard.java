/*
 * Builds the cards shown on a result screen. createCard fills the title, content, action text and
 * a background image from string and drawable resources for card types 0 to 7. createCards builds
 * one card per requested type, drops any card whose title came out empty, and styles each kept
 * card by its index in the input list through applyCardStyle. applyCardStyle picks a left-edge
 * drawable and resolves a colour. Cards start inactive.
 */
package app.automation;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.quameza.app.R;

import app.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ResultCard {
    public String title;
    public String content;
    @DrawableRes
    public int iconRes;
    /**
     * Background image for the card, read and written only through getBackgroundRes and
     * setBackgroundRes.
     */
    @DrawableRes
    public int imageRes;
    public String actionText;
    /**
     * Holds the type passed to createCard even when no case matched it.
     */
    public int cardType;
    @ColorInt
    public int color;
    public boolean active = false;

    /**
     * An unknown type leaves the title, content, action text and background unset, so the card
     * carries only cardType; createCards relies on that empty title to skip it. Types 0, 6 and 7
     * share the same action-text string.
     */
    public static ResultCard createCard(int type, @NonNull Context context) {
        ResultCard card = new ResultCard();
        card.setCardType(type);
        switch (type) {
            case 0:
                card.setTitle(context.getString(R.string.clean_text));
                card.setContent(context.getString(R.string.card_content_clean));
                card.setActionText(context.getString(R.string.card_exe_describe));
                card.setBackgroundRes(R.drawable.icon_app_jieguo);
                break;

            case 1:
                card.setTitle(context.getString(R.string.card_title_booster));
                card.setContent(context.getString(R.string.card_content_booster));
                card.setActionText(context.getString(R.string.card_exe_describe_booster));
                card.setBackgroundRes(R.drawable.icon_boost_jieguo);
                break;

            case 2:
                card.setTitle(context.getString(R.string.card_title_cooldown));
                card.setContent(context.getString(R.string.card_content_cooldown));
                card.setActionText(context.getString(R.string.card_exe_describe_cooldown));
                card.setBackgroundRes(R.drawable.icon_cool_jieguo);
                break;

            case 3:
                card.setTitle(context.getString(R.string.card_title_battery));
                card.setContent(context.getString(R.string.card_content_battery));
                card.setActionText(context.getString(R.string.card_exe_describe_battery));
                card.setBackgroundRes(R.drawable.icon_bartery_jieguo);
                break;
            case 4:
                card.setTitle(context.getString(R.string.card_title_deep_clean));
                card.setContent(context.getString(R.string.card_content_deep_clean));
                card.setActionText(context.getString(R.string.card_exe_describe_deep_clean));
                card.setBackgroundRes(R.drawable.icon_selmevio_jieguo);
                break;
            case 5:
                card.setTitle(context.getString(R.string.card_title_deep_booster));
                card.setContent(context.getString(R.string.card_content_deep_booster));
                card.setActionText(context.getString(R.string.card_exe_describe_deep_booster));
                card.setBackgroundRes(R.drawable.icon_deepboost_jieguo);
                break;
            case 6:
                card.setTitle(context.getString(R.string.wechat));
                card.setContent(context.getString(R.string.wechat_clean_result_text));
                card.setActionText(context.getString(R.string.card_exe_describe));
                card.setBackgroundRes(R.drawable.hicon_weixin_jieguo);
                break;
            case 7:
                card.setTitle(context.getString(R.string.video_clean_text));
                card.setContent(context.getString(R.string.video_clean_result_text));
                card.setActionText(context.getString(R.string.card_exe_describe));
                card.setBackgroundRes(R.drawable.icon_shipin_jieguo);
                break;
        }
        return card;
    }

    /**
     * The style position is i, the index in types, not the count of cards kept. For types [0, 99,
     * 1], type 99 yields no title and is dropped, and the card for 1 gets position 2, so it is
     * styled blue rather than yellow. Each call also builds fresh card objects.
     */
    public static List<ResultCard> createCards(List<Integer> types, @NonNull Context context) {
        List<ResultCard> cards = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) {
            ResultCard card = createCard(types.get(i), context);
            if (!StringUtils.isEmpty(card.getTitle())) {
                applyCardStyle(i, card, context);
                cards.add(card);
            }
        }
        return cards;
    }

    /**
     * Positions 0 to 6 each have their own drawable and colour. Any other position, including 7
     * and negative values, falls back to the same blue pair used for position 2.
     */
    public static void applyCardStyle(int position, ResultCard card, @NonNull Context context) {
        int iconRes, colorId;
        Resources resources = context.getResources();
        switch (position) {
            case 0:
                iconRes = R.drawable.card_left_green;
                colorId = R.color.colorGreen;
                break;

            case 1:
                iconRes = R.drawable.card_left_yellow;
                colorId = R.color.colorYellow;
                break;
            case 2:
                iconRes = R.drawable.card_left_blue;
                colorId = R.color.colorBlue;
                break;
            case 3:
                iconRes = R.drawable.card_left_3;
                colorId = R.color.FF6E59;
                break;
            case 4:
                iconRes = R.drawable.card_left_4;
                colorId = R.color.colorF65BAA;
                break;
            case 5:
                iconRes = R.drawable.card_left_5;
                colorId = R.color.color02E0D7;
                break;
            case 6:
                iconRes = R.drawable.card_left_6;
                colorId = R.color.color9A73FC;
                break;
            default:
                iconRes = R.drawable.card_left_blue;
                colorId = R.color.colorBlue;
                break;
        }
        card.setIconRes(iconRes);
        // Stores the resolved colour value, not the resource id, so color is ready to draw with.
        card.setColor(resources.getColor(colorId));
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getContent() {
        return content;
    }

    public String getActionText() {
        return actionText;
    }

    /**
     * Reads imageRes, the field set by setBackgroundRes; no accessor uses the name imageRes.
     */
    public int getBackgroundRes() {
        return imageRes;
    }

    public int getColor() {
        return color;
    }

    public String getTitle() {
        return title;
    }

    public int getCardType() {
        return cardType;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public void setBackgroundRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }
}
