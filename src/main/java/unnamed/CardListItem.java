/*
 * Holds the data and the prebuilt icon views for one card in a list: title, body and secondary
 * text, a numeric type, a style, a listener and an optional custom view. Callers fill the fields
 * through the constructor and setters, then call applyIconForType. That method maps the type to an
 * icon resource and builds iconLayout through setIconLarge, or through setIconLargeCentered for
 * one type. The create*IconLayout methods build separate small and large icon frames in the same
 * way, and getStableId derives an id from cardKey or falls back to type.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calldorado.CalldoradoApplication;
import com.calldorado.android.R;
import com.calldorado.ui.views.SvgFontView;
import com.calldorado.util.CustomizationUtil;
import com.calldorado.util.ViewUtil;

/**
 * <p>
 * Class for holding the data of each item in the list.
 */
public class CardListItem {

    public Bitmap icon;
    public String title;
    public String bodyText;
    /**
     * Numeric card type; applyIconForType switches on it, setIconLarge checks it for the white
     * tint, and getStableId falls back to it.
     */
    public int type;
    public boolean hasBanner;
    public Bitmap bannerImage;
    public int rating;
    public CardListener listener;
    public CardStyle cardStyle;
    public FrameLayout iconLayout;
    public FrameLayout bannerLayout;
    public LinearLayout contentLayout;
    public View customView;
    public String secondaryText;
    public boolean visible;

    public FrameLayout smallIconLayout;
    public FrameLayout largeIconLayout;
    /**
     * Optional key; when it is non-empty, it gives getStableId its value instead of type.
     */
    public String cardKey;

    {
        // This initializer runs before either constructor body, so both constructors start with no
        // layouts, rating -1 and visible false.
        iconLayout = null;
        bannerLayout = null;
        contentLayout = null;
        rating = -1;
        visible = false;
        smallIconLayout = null;
        largeIconLayout = null;
    }

    /**
     * Constructor
     *
     * @param title    title shown on list item
     * @param bodyText content text shown on list item
     * @param type     the type for the CardListItem
     */
    public CardListItem(String title, String bodyText, int type) {
        this.title = title;
        this.bodyText = bodyText;
        this.type = type;
    }

    public CardListItem() {

    }

    public String getCardKey() {
        return cardKey;
    }

    public CardListener getListener() {
        return listener;
    }

    /**
     * Builds a frame that holds one black glyph and stores it in largeIconLayout; a repeat call
     * replaces the earlier frame.
     */
    public void createLargeIconLayout(Context context, int icon) {
        int dps = 30;
        FrameLayout frameLayout = new FrameLayout(context);
        // The 30 dp edge is converted to pixels for the layout params, while setSize below
        // receives the raw 30.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(CustomizationUtil.dpToPx(context, dps), CustomizationUtil.dpToPx(context, dps));
        SvgFontView svgFontView = new SvgFontView(context, icon);
        svgFontView.setSize(dps);
        svgFontView.setGravity(Gravity.CENTER);
        svgFontView.setColor(Color.BLACK);
        frameLayout.addView(svgFontView, layoutParams);

        largeIconLayout = frameLayout;
    }

    public void setCardKey(String cardKey) {
        this.cardKey = cardKey;
    }

    /**
     * A non-empty cardKey gives its String hash, so items with equal keys share an id; for
     * example, key "a" yields 97. A null or empty key returns type instead, so keyless items of
     * the same type get the same id.
     */
    public int getStableId() {
        if (!TextUtils.isEmpty(cardKey)) {
            return cardKey.hashCode();
        } else {
            return type;
        }
    }

    public FrameLayout getSmallIconLayout() {
        return smallIconLayout;
    }

    public int getType() {
        return type;
    }

    public View getCustomView() {
        return customView;
    }

    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    public CardStyle getCardStyle() {
        return cardStyle;
    }

    /**
     * Empty here; because the method is public and not final, a subclass can override it to act
     * once a Context is available.
     */
    public void onContextReady(Context context) {

    }

    /**
     * Uses the same construction as createLargeIconLayout, with the same 30 dp black glyph, but
     * stores the frame in smallIconLayout.
     */
    public void createSmallIconLayout(Context context, int icon) {
        int dps = 30;
        FrameLayout frameLayout = new FrameLayout(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(CustomizationUtil.dpToPx(context, dps), CustomizationUtil.dpToPx(context, dps));
        SvgFontView svgFontView = new SvgFontView(context, icon);
        svgFontView.setSize(dps);
        svgFontView.setGravity(Gravity.CENTER);
        svgFontView.setColor(Color.BLACK);
        frameLayout.addView(svgFontView, layoutParams);

        smallIconLayout = frameLayout;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }


    /**
     * Builds a 40 dp square RelativeLayout with a rounded gradient behind a white call glyph,
     * places it centered in a new frame, and stores that frame in iconLayout, replacing whatever
     * setIconLarge put there.
     */
    public final void setIconLargeCentered(Context context, int iconResource, String gradStartColor, String gradEndColor) {

        FileLogger.debug("CardListItem", "setIconLargeCenterSmall()");
        FrameLayout frameLayout = new FrameLayout(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(CustomizationUtil.dpToPx(context, 40), CustomizationUtil.dpToPx(context, 40));
        // Adds 5 dp of padding on every side of the glyph inside the gradient box.
        int iconPadding = CustomizationUtil.convertDpToPixel(5, context);

        LinearLayout.LayoutParams layoutParamsForImageView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsForImageView.gravity = Gravity.CENTER;

        SvgFontView svgFontView = new SvgFontView(context, R.font.call);
        svgFontView.setTextColor(Color.WHITE);
        svgFontView.setSize(40);
        svgFontView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        svgFontView.setGravity(Gravity.CENTER);


        // The corner radius is 50 dp converted to pixels, and both color strings go through
        // Color.parseColor.
        GradientDrawable gradientDrawable = createGradientBackground(context,
                CustomizationUtil.convertDpToPixel(50, context), gradStartColor, gradEndColor);

        RelativeLayout relativeLayout = new RelativeLayout(context);
        layoutParams.gravity = Gravity.CENTER;

        relativeLayout.setLayoutParams(layoutParams);
        relativeLayout.setBackgroundDrawable(gradientDrawable);
        relativeLayout.addView(svgFontView);
        frameLayout.addView(relativeLayout, layoutParamsForImageView);

        iconLayout = frameLayout;
    }

    public String getTitle() {
        return title;
    }

    public FrameLayout getLargeIconLayout() {
        return largeIconLayout;
    }

    public String getBodyText() {
        return bodyText;
    }

    public final GradientDrawable createGradientBackground(Context context, int cornerRadius, String gradStartColor, String gradEndColor) {
        // The gradient has two stops and runs from top-left to bottom-right. Color.parseColor
        // throws IllegalArgumentException for a string it cannot parse, so both colors must be
        // valid color strings such as "#C5F2B5".
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor(gradStartColor), Color.parseColor(gradEndColor)});
        // The eight values form an x and y radius pair for each of the four corners, so every
        // corner gets the same rounding.
        gradientDrawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});

        return gradientDrawable;
    }

    public void setType(int typeToSet) {
        this.type = typeToSet;
    }

    public void setBodyText(String bodyText) {
        this.bodyText = bodyText;
    }


    /**
     * Default edge in dp for icons built by setIconLarge; the back-arrow case uses 30 instead.
     */
    private final static int iconSize = 50;

    /**
     * Sets the large icon. An icon resource of -2 shows a back arrow, -1 hides the icon.
     */
    public final void setIconLarge(Context context, int iconResource) {
        // Builds a fresh frame, stores it in iconLayout and chooses its visibility. For example,
        // -2 gives a 30 dp arrow rotated 180 degrees, any other value gives a 50 dp ImageView, and
        // -1 still builds that frame but leaves it GONE.
        FileLogger.debug("CardListItem", "setIconLarge() iconResource = " + iconResource);
        // -1 and -2 are markers, not resource ids
        if (iconResource != -1 && iconResource != -2) {
            FileLogger.debug("CardListItem", "setIconLarge() iconResource = " + context.getResources().getResourceEntryName(iconResource));
        }
        try {
            FrameLayout frameLayout = new FrameLayout(context);
            // Picks the size in dp: -2 selects 30 and every other value selects iconSize; dpToPx
            // then converts it to pixels for both width and height.
            int size = iconResource == -2 ? 30 : iconSize;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(CustomizationUtil.dpToPx(context, size),
                    CustomizationUtil.dpToPx(context, size));

            View iconView;
            if (iconResource == -2) {
                SvgFontView arrow = new SvgFontView(context, R.font.back_arrow);

                iconView = arrow;

                // The arrow color comes from the application's color customization, the same
                // source that tints ordinary icons below.
                arrow.setColor(CalldoradoApplication.Cai(context)._HL()
                        .mvI(context));

                int padding = CustomizationUtil.dpToPx(context, 7);
                // Applies 7 dp of padding on top, left and bottom only; the right side stays
                // flush.
                frameLayout.setPadding(padding, padding, 0, padding);
                arrow.setRotation(180);

            } else {

                ImageView imageView = new ImageView(context);
                iconView = imageView;

                imageView.setImageResource(iconResource);


                // Tinting is best effort: any exception is swallowed and the image keeps its own
                // colors.
                try {
                    // Type 370 gets a white tint; every other type uses the customized color.
                    if (type == 370) {
                        ViewUtil.changeDrawableColor(imageView.getDrawable(), Color.WHITE);
                    } else {

                        ViewUtil.changeDrawableColor(imageView.getDrawable(), CalldoradoApplication.Cai(context)._HL()
                                .mvI(context));
                    }
                } catch (Exception e) {

                }
            }

            iconView.setLayoutParams(layoutParams);
            frameLayout.addView(iconView);

            // iconLayout is replaced even for -1; in that case the new frame exists but is hidden.
            iconLayout = frameLayout;
            if (iconResource == -1) {
                frameLayout.setVisibility(View.GONE);
                FileLogger.debug("CardListItem", "setIconLarge() iconResource = GONE");
            } else {
                frameLayout.setVisibility(View.VISIBLE);
                FileLogger.debug("CardListItem", "setIconLarge() iconResource = VISIBLE");
            }

        } catch (Exception ex) {
            // On any failure, whichever iconLayout is stored at that moment is hidden. That may be
            // the previous one if the failure happened before the assignment above.
            FileLogger.error("CardListItem", "Failed to add icon");

            if (iconLayout != null) {
                iconLayout.setVisibility(View.GONE);
            }
            ex.printStackTrace();
        }
    }

    public void applyIconForType(Context context) {

        // Most cases take their resource id from this config object, so a getter that returns -1
        // or -2 reaches setIconLarge's hidden or back-arrow case.
        CardIconConfig cardIcons = CalldoradoApplication.Cai(context).opb();


        // A type not listed here leaves iconLayout untouched, so it stays null or keeps an earlier
        // icon.
        switch (type) {
            case 300:
                setIconLarge(context, cardIcons.getSummaryCard());
                break;
            case 310:
                setIconLarge(context, cardIcons.getWeatherCard());
                break;
            case 320:
                setIconLarge(context, cardIcons.getAddressCard());
                break;
            case 321:
                // Types 321 and 400 use the fixed re-arrow drawable instead of a config value.
                setIconLarge(context, R.drawable.cdo_ic_re_arrow);
                break;
            case 340:
                setIconLarge(context, cardIcons.getEmailCard());
                break;
            case 350:
                setIconLarge(context, cardIcons.getAlternativeBusinessCard());
                break;
            case 370:
                setIconLarge(context, cardIcons.getWarnYourFriendsCard());
                break;
            case 390:
                setIconLarge(context, cardIcons.getHelpUsIdentifyCard());
                break;
            case 400:
                setIconLarge(context, R.drawable.cdo_ic_re_arrow);
                break;
            case 430: {
                Log.d("CardListItem", "setLargeIconLayout: SETTING IT");
                setIconLarge(context, cardIcons.getGreetingsCard());
                break;
            }
            case 440:
                // Type 440 is the only case that builds the centered gradient icon, using fixed
                // color strings.
                setIconLargeCentered(context, R.font.globe, "#C5F2B5", "#5CEC27");
                break;
            case 450:
                setIconLarge(context, cardIcons.getRateBusinessCard());
                break;
            case 460:
                setIconLarge(context, cardIcons.getSearchOnGoogleCard());
                break;
            case 480:
                setIconLarge(context, cardIcons.getMissedCallCard());
                break;
            case 490:
                setIconLarge(context, cardIcons.getNewsCard());
                break;
            case 510:
                setIconLarge(context, cardIcons.getHistoryCard());
                break;
            case 520:
                setIconLarge(context, cardIcons.getQuotesCard());
                break;
            case 670:
                setIconLarge(context, cardIcons.getFavouriteCard());
                break;
        }
    }

    public void setCustomView(View customView) {
        this.customView = customView;
    }

    /**
     * Sets both values at once; nothing here checks for null, so getListener and getCardStyle can
     * return null.
     */
    public void setListenerAndStyle(CardListener listener, CardStyle style) {
        this.listener = listener;
        this.cardStyle = style;
    }

    public boolean isVisible() {
        return visible;
    }

    public FrameLayout getIconLayout() {
        return iconLayout;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public FrameLayout getBannerLayout() {
        return bannerLayout;
    }





    public enum CardStyle {
        CARD,
        SMALL_ICON,
        LARGE_ICON,
        FEATURE,
        ALTERNATIVE;

        /**
         * Builds a new array on each call, listing the same five constants in declaration order,
         * so a caller can change the array without affecting others.
         */
        public static CardStyle[] all() {
            return new CardStyle[]{CARD, SMALL_ICON, LARGE_ICON, FEATURE, ALTERNATIVE};
        }
    }


    public interface CardListener {
        /**
         * Called with the item itself, so the receiver can read its type, key or texts.
         */
        void onCardClicked(CardListItem item);

        void onActionClicked(CardListItem cardListItem, boolean right);
    }

    @Override
    public String toString() {
        // Lists only the data fields; layouts, views, listener, style, key and visibility are left
        // out.
        return "CardListItem{" +
                "icon=" + icon +
                ", title='" + title + '\'' +
                ", bodyText='" + bodyText + '\'' +
                ", type=" + type +
                ", hasBanner=" + hasBanner +
                ", bannerImage=" + bannerImage +
                ", rating=" + rating +
                '}';
    }
}
