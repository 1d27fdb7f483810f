/*
 * Holds typed references to the views of the activity_basic layout, so callers reach them without
 * repeated lookups. Both inflate methods end in bind, and a tree that is already inflated can also
 * be passed to bind directly. bind looks up 23 child views by id in a fixed order and builds the
 * binding only when every lookup succeeds; the first failure throws a NullPointerException naming
 * that id. The root itself is cast rather than looked up, and it is stored twice, as rootView and
 * as main.
 */
package com.dramezo.stickynotepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dramezo.stickynotepad.R;

public final class ActivityBasicBinding implements ViewBinding {
    /**
     * The inflated layout root that getRoot returns; it is the same object as main.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout adsFrameLayout;

    @NonNull
    public final RelativeLayout adsLayout;

    @NonNull
    public final LinearLayout adsTextLinear;

    @NonNull
    public final LinearLayout archiveLinear;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final BottomNavigationView bottomNavigationView;

    @NonNull
    public final ConstraintLayout clAdView;

    @NonNull
    public final LinearLayout colorLinear;

    @NonNull
    public final LinearLayout deletePerLinear;

    @NonNull
    public final LinearLayout exportLinear;

    @NonNull
    public final FrameLayout flBanner;

    @NonNull
    public final FragmentContainerView fragmentView;

    @NonNull
    public final LinearLayout labelLinear;

    /**
     * Refers to the same LinearLayout as rootView, because bind casts the root instead of
     * searching for a child with this id.
     */
    @NonNull
    public final LinearLayout main;

    @NonNull
    public final MaterialToolbar materialToolbar;

    @NonNull
    public final LinearLayout optionsContainer;

    @NonNull
    public final LottieAnimationView plusLottie;

    @NonNull
    public final RelativeLayout plusLottieLayout;

    @NonNull
    public final RelativeLayout plusLottieRelative;

    @NonNull
    public final RelativeLayout rlBanner;

    @NonNull
    public final EditText searchEditText;

    @NonNull
    public final MaterialToolbar selectionToolbar;

    @NonNull
    public final TextView tvAdText;

    @NonNull
    public final LinearLayout unArchiveLinear;

    /**
     * Only stores references and does no null checks of its own; bind is the path that makes sure
     * every argument is a view that was actually found.
     */
    public ActivityBasicBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adsFrameLayout,
        @NonNull RelativeLayout adsLayout, @NonNull LinearLayout adsTextLinear,
        @NonNull LinearLayout archiveLinear, @NonNull LinearLayout bottomLayout,
        @NonNull BottomNavigationView bottomNavigationView,
        @NonNull ConstraintLayout clAdView, @NonNull LinearLayout colorLinear,
        @NonNull LinearLayout deletePerLinear, @NonNull LinearLayout exportLinear,
        @NonNull FrameLayout flBanner, @NonNull FragmentContainerView fragmentView,
        @NonNull LinearLayout labelLinear, @NonNull LinearLayout main,
        @NonNull MaterialToolbar materialToolbar, @NonNull LinearLayout optionsContainer,
        @NonNull LottieAnimationView plusLottie, @NonNull RelativeLayout plusLottieLayout,
        @NonNull RelativeLayout plusLottieRelative, @NonNull RelativeLayout rlBanner,
        @NonNull EditText searchEditText, @NonNull MaterialToolbar selectionToolbar,
        @NonNull TextView tvAdText, @NonNull LinearLayout unArchiveLinear) {
        this.rootView = rootView;
        this.adsFrameLayout = adsFrameLayout;
        this.adsLayout = adsLayout;
        this.adsTextLinear = adsTextLinear;
        this.archiveLinear = archiveLinear;
        this.bottomLayout = bottomLayout;
        this.bottomNavigationView = bottomNavigationView;
        this.clAdView = clAdView;
        this.colorLinear = colorLinear;
        this.deletePerLinear = deletePerLinear;
        this.exportLinear = exportLinear;
        this.flBanner = flBanner;
        this.fragmentView = fragmentView;
        this.labelLinear = labelLinear;
        this.main = main;
        this.materialToolbar = materialToolbar;
        this.optionsContainer = optionsContainer;
        this.plusLottie = plusLottie;
        this.plusLottieLayout = plusLottieLayout;
        this.plusLottieRelative = plusLottieRelative;
        this.rlBanner = rlBanner;
        this.searchEditText = searchEditText;
        this.selectionToolbar = selectionToolbar;
        this.tvAdText = tvAdText;
        this.unArchiveLinear = unArchiveLinear;
    }

    /**
     * Satisfies ViewBinding, and the narrowed LinearLayout return type spares callers a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, LayoutInflater cannot build layout parameters for the root, so the root's
     * layout_ attributes take effect only once the view is added to a container.
     */
    @NonNull
    public static ActivityBasicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBasicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets layout parameters that suit it, but attachToRoot
        // stays false so inflate returns the layout root rather than the parent; attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.activity_basic, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so if a view is missing it still throws even though the root
        // has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityBasicBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block and is reported by its resource name.
        int id;
        // Each lookup first stores its id in id, so when a check breaks out, id still holds the id
        // that failed and the code after the block can name it. The order of the checks decides
        // which id is reported: if clAdView and rlBanner were both missing, clAdView is checked
        // seventh and is the one named.
        missingId: {
            id = R.id.adsFrameLayout;
            // findChildViewById returns null when no view under rootView has the id. Its generic
            // return takes the declared type, so a view of another class under this id would fail
            // with ClassCastException rather than reach the missing-id path.
            FrameLayout adsFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (adsFrameLayout == null) {
                break missingId;
            }

            id = R.id.adsLayout;
            RelativeLayout adsLayout = ViewBindings.findChildViewById(rootView, id);
            if (adsLayout == null) {
                break missingId;
            }

            id = R.id.adsTextLinear;
            LinearLayout adsTextLinear = ViewBindings.findChildViewById(rootView, id);
            if (adsTextLinear == null) {
                break missingId;
            }

            id = R.id.archiveLinear;
            LinearLayout archiveLinear = ViewBindings.findChildViewById(rootView, id);
            if (archiveLinear == null) {
                break missingId;
            }

            id = R.id.bottomLayout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.bottomNavigationView;
            BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationView == null) {
                break missingId;
            }

            id = R.id.clAdView;
            ConstraintLayout clAdView = ViewBindings.findChildViewById(rootView, id);
            if (clAdView == null) {
                break missingId;
            }

            id = R.id.colorLinear;
            LinearLayout colorLinear = ViewBindings.findChildViewById(rootView, id);
            if (colorLinear == null) {
                break missingId;
            }

            id = R.id.deletePerLinear;
            LinearLayout deletePerLinear = ViewBindings.findChildViewById(rootView, id);
            if (deletePerLinear == null) {
                break missingId;
            }

            id = R.id.exportLinear;
            LinearLayout exportLinear = ViewBindings.findChildViewById(rootView, id);
            if (exportLinear == null) {
                break missingId;
            }

            id = R.id.flBanner;
            FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
            if (flBanner == null) {
                break missingId;
            }

            id = R.id.fragmentView;
            FragmentContainerView fragmentView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentView == null) {
                break missingId;
            }

            id = R.id.labelLinear;
            LinearLayout labelLinear = ViewBindings.findChildViewById(rootView, id);
            if (labelLinear == null) {
                break missingId;
            }

            // No id is assigned here because this step cannot break out; if the root is not a
            // LinearLayout, the cast throws ClassCastException instead.
            LinearLayout main = (LinearLayout) rootView;

            id = R.id.materialToolbar;
            MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
            if (materialToolbar == null) {
                break missingId;
            }

            id = R.id.optionsContainer;
            LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (optionsContainer == null) {
                break missingId;
            }

            id = R.id.plusLottie;
            LottieAnimationView plusLottie = ViewBindings.findChildViewById(rootView, id);
            if (plusLottie == null) {
                break missingId;
            }

            id = R.id.plusLottieLayout;
            RelativeLayout plusLottieLayout = ViewBindings.findChildViewById(rootView, id);
            if (plusLottieLayout == null) {
                break missingId;
            }

            id = R.id.plusLottieRelative;
            RelativeLayout plusLottieRelative = ViewBindings.findChildViewById(rootView, id);
            if (plusLottieRelative == null) {
                break missingId;
            }

            id = R.id.rlBanner;
            RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
            if (rlBanner == null) {
                break missingId;
            }

            id = R.id.searchEditText;
            EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }

            id = R.id.selectionToolbar;
            MaterialToolbar selectionToolbar = ViewBindings.findChildViewById(rootView, id);
            if (selectionToolbar == null) {
                break missingId;
            }

            id = R.id.tvAdText;
            TextView tvAdText = ViewBindings.findChildViewById(rootView, id);
            if (tvAdText == null) {
                break missingId;
            }

            id = R.id.unArchiveLinear;
            LinearLayout unArchiveLinear = ViewBindings.findChildViewById(rootView, id);
            if (unArchiveLinear == null) {
                break missingId;
            }

            // Reached only when every lookup returned a non-null view. Arguments must follow the
            // constructor's parameter order; many neighbouring parameters share a type, so a swap
            // would still compile and silently bind the wrong view.
            return new ActivityBasicBinding((LinearLayout) rootView, adsFrameLayout, adsLayout,
                    adsTextLinear, archiveLinear, bottomLayout, bottomNavigationView, clAdView,
                    colorLinear, deletePerLinear, exportLinear, flBanner, fragmentView, labelLinear,
                    main, materialToolbar, optionsContainer, plusLottie, plusLottieLayout,
                    plusLottieRelative, rlBanner, searchEditText, selectionToolbar, tvAdText,
                    unArchiveLinear);
        }
        // The resource name has the form package:id/entry, giving for example "Missing required
        // view with ID: com.dramezo.stickynotepad:id/adsLayout".
        String missingId = rootView.getResources().getResourceName(id);
        // Whichever view is absent, the failure surfaces here as a NullPointerException when bind
        // is called, not later as a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
