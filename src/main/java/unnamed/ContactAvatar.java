/*
 * Builds a round caller avatar and fills it from one of three sources: a spam icon, the contact
 * photo found by phone number, or drawn initials or an unknown-caller placeholder. bind is the
 * entry point: it stores the search result and mode, sets border width and colours, then either
 * shows the spam image at once or starts a ContactPhotoLoader. The loader finds the contact and
 * reads its photo on a background thread, then on the main thread loads the photo into the view or
 * falls back to setUnknownOrInitialsView. The optional AvatarCallback hears whether a photo was
 * shown.
 */
package unnamed;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.ColorUtils;

import com.calldorado.CalldoradoApplication;
import com.calldorado.android.R;
import com.calldorado.search.Search;
import com.calldorado.search.contact.ContactApi;
import com.calldorado.search.data_models.Contact;
import com.calldorado.ui.data_models.ColorCustomization;
import com.calldorado.ui.views.CircleImageView;
import com.calldorado.ui.views.SvgFontView;
import com.calldorado.util.CustomizationUtil;
import com.calldorado.util.ViewUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.InputStream;

public class ContactAvatar {
    public static final String TAG = "bB7";

    public Context context;
    public CircleImageView avatarView;
    public String displayName = "";
    public String phoneNumber = "";
    /**
     * Read again by showPhoto, so a photo load that finishes after bind marked the avatar as spam
     * never replaces the spam image.
     */
    public boolean isSpam = false;
    public boolean isBusiness = false;
    public ColorCustomization colorCustomization;

    public AvatarCallback listener;
    public Search search;
    public int avatarSize1, avatarSize2, avatarSize3, avatarSize4, avatarSize5;
    public int avatarSizeLarge;
    public int borderWidthState4, borderWidthState3, borderWidthState0, borderWidthState1, borderWidthState5;
    public int avatarBorderThin;
    /**
     * Set by bind; chooses the border width in updateBorderWidth and the sizing and placeholder
     * kind in setUnknownOrInitialsView (1 is compact, 5 uses an image placeholder).
     */
    public int mode;

    /**
     * Every size is converted to pixels once, here, so later layout code works in pixels; the view
     * itself is created now and kept for the life of this object.
     */
    public ContactAvatar(Context context) {
        this.context = context;
        avatarView = new CircleImageView(context);
        colorCustomization = CalldoradoApplication.Cai(context)._HL();
        avatarSize1 = CustomizationUtil.convertDpToPixel(42, context);
        avatarSize2 = CustomizationUtil.convertDpToPixel(42, context);
        avatarSize3 = CustomizationUtil.convertDpToPixel(42, context);
        avatarSize4 = CustomizationUtil.convertDpToPixel(42, context);
        avatarSize5 = CustomizationUtil.convertDpToPixel(42, context);
        avatarSizeLarge = CustomizationUtil.convertDpToPixel(50, context);
        avatarBorderThin = CustomizationUtil.convertDpToPixel(1, context);

        borderWidthState4 = CustomizationUtil.convertDpToPixel(2, context);
        borderWidthState3 = CustomizationUtil.convertDpToPixel(2, context);
        borderWidthState0 = CustomizationUtil.convertDpToPixel(2, context);
        borderWidthState1 = CustomizationUtil.convertDpToPixel(1, context);
        borderWidthState5 = CustomizationUtil.convertDpToPixel(1, context);
    }

    /**
     * Maps mode to its stored border width; mode 6 reuses the mode 3 width, and a mode with no
     * case, such as 2, leaves the view's current width unchanged. bind calls this right after
     * setting mode.
     */
    public final void updateBorderWidth() {
        synchronized (this) {

            synchronized (this) {
                FileLogger.debug(TAG, "createView: " + mode + ", " + phoneNumber + ", " + displayName);
                switch (mode) {
                    case 0:
                        avatarView.setBorderWidth(borderWidthState0);
                        break;
                    case 1:
                        avatarView.setBorderWidth(borderWidthState1);
                        break;
                    case 3:
                        avatarView.setBorderWidth(borderWidthState3);
                        break;
                    case 4:
                        avatarView.setBorderWidth(borderWidthState4);
                        break;
                    case 5:
                        avatarView.setBorderWidth(borderWidthState5);
                        break;
                    case 6:
                        avatarView.setBorderWidth(borderWidthState3);
                        break;
                }

            }
        }
    }

    public CircleImageView getAvatarView() {
        return avatarView;
    }

    /**
     * Returns null without the READ_CONTACTS permission, for a null or empty number, or when no
     * contact matches; otherwise appends the value of contact.mvI() to the contacts content URI.
     * Called from the loader's background thread.
     */
    public final Uri findContactUri(String phoneNumber) {
        Uri contactUri = null;

        if (PermissionUtils.isPermissionGranted(context, Manifest.permission.READ_CONTACTS)) {
            if (phoneNumber != null && !phoneNumber.isEmpty()) {
                ContactApi.getApi().reset();
                Contact contact = ContactApi.getApi().getContactByPhone(context, phoneNumber);
                if (contact != null) {
                    contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contact.mvI());
                }
            }
        }
        return contactUri;
    }

    /**
     * Shows the spam drawable over a transparent round background; bind calls this for spam
     * results instead of starting the photo loader.
     */
    public final void showSpamView() {
        FileLogger.debug(TAG, "createSpamView");
        int padding = CustomizationUtil.dpToPx(context, 10);

        ViewUtil.setRoundBackground(avatarView, Color.TRANSPARENT, CustomizationUtil.convertDpToPixel(33, context));
        avatarView.setBorderOverlay(true);
        avatarView.setBorderWidth(5);
        avatarView.setImageResource(R.drawable.cdo_ic_spam_caller);
    }

    public void setListener(AvatarCallback listener) {
        this.listener = listener;
    }

    /**
     * A name that is null, blank, or equal (ignoring case) to the app name, its alternate name, or
     * the app name with punctuation removed counts as unknown and gets a placeholder; any other
     * name gets initials drawn as a round text shape.
     */
    public final void setUnknownOrInitialsView(String displayName, int mode) {
        if (avatarView != null) {
            SvgFontView unknownContact;

            FileLogger.debug(TAG, "setUnknownOrInitialsView");
            int padding = CustomizationUtil.dpToPx(context, 20);
            int size = 80;
            int textSize = 26;
            int shapeSize = 72;

            // Only mode 1 changes the defaults, shrinking padding, glyph size, text size and shape
            // size for a compact avatar.
            switch (mode) {
                case 1:
                    padding = CustomizationUtil.dpToPx(context, 8);
                    size = CustomizationUtil.convertDpToPixel(34, context);
                    textSize = 16;
                    shapeSize = 42;
                    break;
            }

            avatarView.setVisibility(View.VISIBLE);
            if (displayName == null || TextUtils.isEmpty(displayName)
                    || TextUtils.getTrimmedLength(displayName) == 0
                    || displayName.equalsIgnoreCase(AppLegislationText.getInstance(context).appName)
                    || displayName.equalsIgnoreCase(AppLegislationText.getInstance(context).appNameAlt)
                    || displayName.equalsIgnoreCase(AppLegislationText.getInstance(context).appName.replaceAll("\\p{P}", ""))) {

                FileLogger.debug(TAG, "Display unknown placeholder image");

                View view;
                // Mode 5 shows a 50dp drawable; every other mode draws the unknown-caller glyph
                // from the SVG font.
                if (mode == 5) {
                    ImageView imageView = new ImageView(context);
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(
                            CustomizationUtil.convertDpToPixel(50, context),
                            CustomizationUtil.convertDpToPixel(50, context))
                    );
                    imageView.setBackground(AppCompatResources.getDrawable(context, R.drawable.cdo_ic_noanswer_unknown));
                    view = imageView;
                } else {
                    //Unknown
                    unknownContact = new SvgFontView(context, R.font.svg_unknown_caller);
                    unknownContact.setColor(colorCustomization.PdM(false));
                    unknownContact.setSize(size);
                    unknownContact.setPadding(padding, padding, padding, padding);

                    view = unknownContact;
                }

                float[] hsv = new float[3];

                Color.colorToHSV(colorCustomization._HL(), hsv);
                // Moves brightness 80% of the way toward full, giving a pale tint of the theme
                // colour: a value of 0.5 becomes 1 - 0.5 * 0.2 = 0.9.
                hsv[2] = 1.0f - (1.0f - hsv[2]) * 0.2f; // value component
                int color = Color.HSVToColor(hsv);

                ViewUtil.setRoundBackground(avatarView, color, CustomizationUtil.convertDpToPixel(33, context));
                try {
                    // The placeholder view is rendered to a bitmap because the avatar shows an
                    // image, not child views; if rendering throws, the avatar keeps its previous
                    // image.
                    avatarView.setImageBitmap(ViewUtil.convertViewToBitmap(view));
                } catch (Exception e) {
                }
            } else if (!TextUtils.isEmpty(displayName)) {
                FileLogger.debug(TAG, "Name NOT empty");
                // Initials come from the first and last space-separated words: 'Ann Lee Smith'
                // gives firstname 'Ann' and lastname '.Smith', shown as 'A.S'; the single word
                // 'Ann' shows just 'A'.
                String[] name = displayName.split(" ");
                String firstname = "";
                String lastname = "";

                for (int i = 0; i < name.length; i++) {
                    if (name.length == 1) {
                        firstname = name[0];
                        lastname = "";
                    } else {
                        firstname = name[0];
                        lastname = "." + name[name.length - 1];
                    }
                }

                FileLogger.debug(TAG, "Firstname: " + firstname);
                FileLogger.debug(TAG, "Lastname: " + lastname);

                // When FSE() is true the initials use the _HL() colour on an f45(isSpam) fill;
                // otherwise they use f45(isSpam) on the same pale tint as the placeholder branch.
                int textColor = (CalldoradoApplication.Cai(context).KpA().PdM().FSE()) ? colorCustomization._HL() : colorCustomization.f45(isSpam);

                // split drops trailing empty strings and blank names were handled above, so a set
                // lastname is '.' plus a non-empty word and substring(0, 2) always has two
                // characters.
                String display = ((!TextUtils.isEmpty(firstname)) ? firstname.substring(0, 1) : "") + ((!TextUtils.isEmpty(lastname)) ? lastname
                        .substring(0, 2) : "");

                TextShapeDrawable drawable = TextShapeDrawable.builder()
                        .defaults()
                        .setWidth(CustomizationUtil.convertDpToPixel(shapeSize, context))
                        .setHeight(CustomizationUtil.convertDpToPixel(shapeSize, context))
                        .setTextColor(textColor)
                        .setTextSize(CustomizationUtil.convertDpToPixel(textSize, context))
                        .bold()
                        .andThen()
                        .buildRound(display, 0);

                avatarView.setImageDrawable(drawable);

                if (CalldoradoApplication.Cai(context).KpA().PdM().FSE()) {
                    avatarView.setFillColor(colorCustomization.f45(isSpam));
                } else {
                    float[] hsv = new float[3];

                    Color.colorToHSV(colorCustomization._HL(), hsv);
                    hsv[2] = 1.0f - (1.0f - hsv[2]) * 0.2f; // value component
                    int fillColor = Color.HSVToColor(hsv);
                    avatarView.setFillColor(fillColor);
                }
            }
        }
    }

    /**
     * Lets the photo loader fall back to initials or the placeholder once no photo is found.
     */
    public static void setInitialsViewFor(ContactAvatar ca, String displayName, int mode) {
        ca.setUnknownOrInitialsView(displayName, mode);
    }

    /**
     * Must run on the main thread, as AsyncTask requires for execute. A null search stands for the
     * app itself: the name becomes the app name, and so does the number when the KoI() number is
     * empty.
     */
    public void bind(Search search, int mode) {
        this.search = search;
        this.mode = mode;

        updateBorderWidth();

        if (search == null) {
            if (TextUtils.isEmpty(CalldoradoApplication.Cai(context).KoI().getPhoneNumber())) {
                this.phoneNumber = AppLegislationText.getInstance(context).appName;
            } else {
                this.phoneNumber = CalldoradoApplication.Cai(context).KoI().getPhoneNumber();
            }
            this.displayName = AppLegislationText.getInstance(context).appName;
        } else {
            this.phoneNumber = search.nnx();
            this.isSpam = search.KpA();
            this.isBusiness = search.dRj();

            // Falls back to PdM() when nnx() gives no number.
            if (TextUtils.isEmpty(phoneNumber)) {
                this.phoneNumber = search.PdM();
            }
            this.displayName = search.bgT(context);
        }

        // When FSE() is true, the fill is f45(isSpam) and the border nnx() or the spam colour;
        // otherwise the fill is _HL() at alpha 25 of 255 (about 10% opacity) with an f45(isSpam)
        // border.
        if (CalldoradoApplication.Cai(context).KpA().PdM().FSE()) {
            avatarView.setFillColor(colorCustomization.f45(isSpam));
            if (isSpam) {
                avatarView.setBorderColor(colorCustomization.f45(true));
            } else {
                avatarView.setBorderColor(colorCustomization.nnx());
            }
        } else {
            avatarView.setFillColor(ColorUtils.setAlphaComponent(colorCustomization._HL(), 25));
            avatarView.setBorderColor(colorCustomization.f45(isSpam));
        }

        // The KoI() number may still be null or empty; findContactUri then returns null and the
        // loader falls back to initials.
        if (this.phoneNumber == null)
            this.phoneNumber = CalldoradoApplication.Cai(context).KoI().getPhoneNumber();

        avatarView.setVisibility(View.VISIBLE);

        // Spam results never start a photo lookup; every other bind creates a new loader.
        if (isSpam) {
            showSpamView();
        } else {
            new ContactPhotoLoader(context, phoneNumber).execute();
        }
    }

    public static boolean isSpam(ContactAvatar ca) {
        return ca.isSpam;
    }

    public static String getDisplayName(ContactAvatar ca) {
        return ca.displayName;
    }

    public static int getMode(ContactAvatar ca) {
        return ca.mode;
    }

    public static Uri findContactUri(ContactAvatar ca, String phoneNumber) {
        return ca.findContactUri(phoneNumber);
    }

    public static AvatarCallback getListener(ContactAvatar ca) {
        return ca.listener;
    }

    public static CircleImageView getAvatarView(ContactAvatar ca) {
        return ca.avatarView;
    }

    /**
     * One-shot background lookup of the contact photo; an AsyncTask instance can run only once,
     * which is why bind creates a new one per call.
     */
    public class ContactPhotoLoader extends AsyncTask<Void, Void, Bitmap> {
        public Context context;
        public String phoneNumber;
        public Bitmap photo;
        public Uri photoUri;

        public ContactPhotoLoader(Context context, String phoneNumber) {
            this.context = context;
            this.phoneNumber = phoneNumber;
        }

        @Override
        public Bitmap doInBackground(final Void... params) {
            Bitmap bitmap = null;

            // Runs off the main thread, so the contacts query and stream decode do not block the
            // UI.
            Uri contactUri = findContactUri(phoneNumber);
            if (contactUri != null) {
                photoUri = contactUri;
                InputStream imageStream;

                try {
                    FileLogger.debug(TAG, "context is null? " + (context == null) + ",       Uti is null? " + (photoUri == null));

                    imageStream = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(), photoUri);
                    photo = BitmapFactory.decodeStream(imageStream);
                } catch (SQLiteException e) {
                }
                // An SQLiteException leaves photo null, which showPhoto treats like a contact
                // without a photo; photoUri is kept because showPhoto loads from the URI, not from
                // this bitmap.
                bitmap = photo;
            }
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bmp) {
            showPhoto(bmp);
        }

        /**
         * The decoded bitmap only chooses the branch: with one, Picasso reloads from photoUri,
         * resized to the avatar size and center-cropped, then reports to the listener; without
         * one, the listener gets onImageFailed first and then initials or the placeholder are
         * drawn.
         */
        public void showPhoto(Bitmap bmp) {
            if (isSpam(ContactAvatar.this)) return;

            if (bmp != null && getAvatarView(ContactAvatar.this) != null && context != null) {
                FileLogger.debug(TAG, "Image bmp!=null, we have a contact image");
                Picasso
                        .get()
                        .load(photoUri)
                        .resize(CustomizationUtil.getAvatarSize(context), CustomizationUtil.getAvatarSize(context))
                        .centerCrop()
                        .into(getAvatarView(ContactAvatar.this), new Callback() {
                            @Override
                            public void onSuccess() {
                                AvatarCallback lstnr = getListener(ContactAvatar.this);

                                if (lstnr != null) {
                                    lstnr.onImageReady(getAvatarView(ContactAvatar.this));
                                }
                            }

                            @Override
                            public void onError(Exception e) {
                                AvatarCallback lstnr = getListener(ContactAvatar.this);

                                if (lstnr != null) {
                                    lstnr.onImageFailed();
                                }
                            }
                        });
            } else {
                AvatarCallback lstnr = getListener(ContactAvatar.this);

                if (lstnr != null) {
                    lstnr.onImageFailed();
                }

                FileLogger.debug(TAG, "Image not existent on contact, using initals");

                setInitialsViewFor(ContactAvatar.this, getDisplayName(ContactAvatar.this), getMode(ContactAvatar.this));
            }
        }
    }

    /**
     * Optional, set through setListener; onImageReady gets the avatar view after Picasso fills it,
     * and onImageFailed fires on a Picasso error or when no photo exists.
     */
    public interface AvatarCallback {
        void onImageReady(View view);

        void onImageFailed();
    }
}
