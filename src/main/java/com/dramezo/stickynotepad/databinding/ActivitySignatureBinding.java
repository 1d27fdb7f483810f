/*
 * Gives callers typed references to a LinearLayout whose children include a DrawingPad, nine
 * ImageView controls, a TextView, a RecyclerView, four LinearLayouts, two DrawingCircleViews and
 * two SeekBars. Both inflate overloads build the view tree and pass it to bind, which can also
 * wrap an existing view. bind looks up twenty children one at a time in a fixed order, each lookup
 * nested inside the success of the one before, and throws on the first that is absent. A returned
 * instance therefore has all twenty-two fields set, with root and main pointing at the same view.
 */
package com.dramezo.stickynotepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramezo.stickynotepad.R;
import com.dramezo.stickynotepad.widget.DrawingCircleView;
import com.dramezo.stickynotepad.widget.DrawingPad;

public final class ActivitySignatureBinding implements ViewBinding {
    @NonNull
    public final ImageView brushBtn;
    @NonNull
    public final ImageView closeBtn;
    @NonNull
    public final ImageView colorBtn;
    @NonNull
    public final LinearLayout colorLayout;
    @NonNull
    public final RecyclerView colorRecyclerView;
    /**
     * The only TextView among the controls; the others are ImageViews. Code that handles the
     * controls alike must not cast this one to ImageView.
     */
    @NonNull
    public final TextView doneBtn;
    /**
     * Declared as the app's DrawingPad. bind casts the child found at its id to that class, so the
     * layout must put a DrawingPad or a subclass there, or binding fails with ClassCastException.
     */
    @NonNull
    public final DrawingPad drawView;
    @NonNull
    public final ImageView eraserBtn;
    @NonNull
    public final ImageView highlightBtn;
    @NonNull
    public final ImageView linesBtn;
    /**
     * Same object as root; bind passes the cast top-level view for both.
     */
    @NonNull
    public final LinearLayout main;
    /**
     * Shares its type with widthCircleView, so only the id used in bind tells the two apart.
     * Swapping those ids would compile and silently exchange the two views.
     */
    @NonNull
    public final DrawingCircleView opacityCircleView;
    @NonNull
    public final LinearLayout opacityLayout;
    /**
     * Same type as widthSeekbar. As with the circle views, only the id in bind decides which bar
     * lands in which field.
     */
    @NonNull
    public final SeekBar opacitySeekbar;
    @NonNull
    public final LinearLayout optionLayout;
    @NonNull
    public final ImageView penBtn;
    @NonNull
    public final ImageView redoBtn;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView undoBtn;
    @NonNull
    public final DrawingCircleView widthCircleView;
    @NonNull
    public final LinearLayout widthLayout;
    @NonNull
    public final SeekBar widthSeekbar;

    /**
     * Arguments are matched by position, and nine of them are ImageViews. Putting two of those in
     * the wrong order in the call from bind still compiles, but wires each field to the wrong
     * view. Parameter order also differs from field order: root comes first here, but is declared
     * between redoBtn and undoBtn among the fields.
     */
    public ActivitySignatureBinding(
            @NonNull LinearLayout root,
            @NonNull ImageView brushBtn,
            @NonNull ImageView closeBtn,
            @NonNull ImageView colorBtn,
            @NonNull LinearLayout colorLayout,
            @NonNull RecyclerView colorRecyclerView,
            @NonNull TextView doneBtn,
            @NonNull DrawingPad drawView,
            @NonNull ImageView eraserBtn,
            @NonNull ImageView highlightBtn,
            @NonNull ImageView linesBtn,
            @NonNull LinearLayout main,
            @NonNull DrawingCircleView opacityCircleView,
            @NonNull LinearLayout opacityLayout,
            @NonNull SeekBar opacitySeekbar,
            @NonNull LinearLayout optionLayout,
            @NonNull ImageView penBtn,
            @NonNull ImageView redoBtn,
            @NonNull ImageView undoBtn,
            @NonNull DrawingCircleView widthCircleView,
            @NonNull LinearLayout widthLayout,
            @NonNull SeekBar widthSeekbar
    ) {
        this.root = root;
        this.brushBtn = brushBtn;
        this.closeBtn = closeBtn;
        this.colorBtn = colorBtn;
        this.colorLayout = colorLayout;
        this.colorRecyclerView = colorRecyclerView;
        this.doneBtn = doneBtn;
        this.drawView = drawView;
        this.eraserBtn = eraserBtn;
        this.highlightBtn = highlightBtn;
        this.linesBtn = linesBtn;
        this.main = main;
        this.opacityCircleView = opacityCircleView;
        this.opacityLayout = opacityLayout;
        this.opacitySeekbar = opacitySeekbar;
        this.optionLayout = optionLayout;
        this.penBtn = penBtn;
        this.redoBtn = redoBtn;
        this.undoBtn = undoBtn;
        this.widthCircleView = widthCircleView;
        this.widthLayout = widthLayout;
        this.widthSeekbar = widthSeekbar;
    }

    @NonNull
    public static ActivitySignatureBinding bind(@NonNull View view) {
        // id is overwritten before every lookup so that, when the nesting falls through, it names
        // the view that was missing. If undoBtn is absent, for example, the sixteen earlier
        // lookups succeed, id holds R.id.o00o00oO, and that name appears in the exception.
        int id = R.id.o00ooo;
        // The lookup searches below the given view, not the view itself, and returns null when
        // nothing matches. Because each check gates the next, only the first missing view is
        // reported, even when several are absent.
        ImageView brushBtn = (ImageView) ViewBindings.findChildViewById(view, id);
        if (brushBtn != null) {
            id = R.id.o0000;
            ImageView closeBtn = (ImageView) ViewBindings.findChildViewById(view, id);
            if (closeBtn != null) {
                id = R.id.o0000O00;
                ImageView colorBtn = (ImageView) ViewBindings.findChildViewById(view, id);
                if (colorBtn != null) {
                    id = R.id.o0000oO;
                    LinearLayout colorLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (colorLayout != null) {
                        id = R.id.o0000O0O;
                        RecyclerView colorRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (colorRecyclerView != null) {
                            id = R.id.o000Ooo;
                            TextView doneBtn = (TextView) ViewBindings.findChildViewById(view, id);
                            if (doneBtn != null) {
                                id = R.id.o000O0O;
                                DrawingPad drawView = (DrawingPad) ViewBindings.findChildViewById(view, id);
                                if (drawView != null) {
                                    id = R.id.o000O0;
                                    ImageView eraserBtn = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (eraserBtn != null) {
                                        id = R.id.o000Oo00;
                                        ImageView highlightBtn = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (highlightBtn != null) {
                                            id = R.id.o0O0ooO;
                                            ImageView linesBtn = (ImageView) ViewBindings.findChildViewById(view, id);
                                            if (linesBtn != null) {
                                                // The cast comes after the first ten lookups. A
                                                // top-level view that is not a LinearLayout throws
                                                // ClassCastException only when those ten children
                                                // exist; otherwise the missing-view exception is
                                                // thrown first.
                                                LinearLayout main = (LinearLayout) view;
                                                id = R.id.o00O0o00;
                                                DrawingCircleView opacityCircleView = (DrawingCircleView) ViewBindings.findChildViewById(view, id);
                                                if (opacityCircleView != null) {
                                                    id = R.id.o00oOOo;
                                                    LinearLayout opacityLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                    if (opacityLayout != null) {
                                                        id = R.id.o00O0o0;
                                                        SeekBar opacitySeekbar = (SeekBar) ViewBindings.findChildViewById(view, id);
                                                        if (opacitySeekbar != null) {
                                                            id = R.id.o00O0o0O;
                                                            LinearLayout optionLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                            if (optionLayout != null) {
                                                                id = R.id.o00O0oOO;
                                                                ImageView penBtn = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                if (penBtn != null) {
                                                                    id = R.id.o00OO;
                                                                    ImageView redoBtn = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                    if (redoBtn != null) {
                                                                        id = R.id.o00o00oO;
                                                                        ImageView undoBtn = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                        if (undoBtn != null) {
                                                                            id = R.id.o00o0Oo0;
                                                                            DrawingCircleView widthCircleView = (DrawingCircleView) ViewBindings.findChildViewById(view, id);
                                                                            if (widthCircleView != null) {
                                                                                id = R.id.o00o0Oo;
                                                                                LinearLayout widthLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                if (widthLayout != null) {
                                                                                    id = R.id.o00o0OoO;
                                                                                    SeekBar widthSeekbar = (SeekBar) ViewBindings.findChildViewById(view, id);
                                                                                    if (widthSeekbar != null) {
                                                                                        // main fills both the root and the main parameters,
                                                                                        // which is why the two fields are one object.
                                                                                        return new ActivitySignatureBinding(
                                                                                                main, brushBtn, closeBtn, colorBtn, colorLayout, colorRecyclerView,
                                                                                                doneBtn, drawView, eraserBtn, highlightBtn, linesBtn, main,
                                                                                                opacityCircleView, opacityLayout, opacitySeekbar, optionLayout, penBtn,
                                                                                                redoBtn, undoBtn, widthCircleView, widthLayout, widthSeekbar
                                                                                        );
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the integer id into its
        // full resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }

    @NonNull
    public static ActivitySignatureBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflater has nothing to build layout params from, so layout
        // attributes on the layout's top element are not applied.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivitySignatureBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean attachToParent
    ) {
        // The parent is passed with attachToRoot false, so the inflater can create matching layout
        // params without attaching. The attach below then needs a non-null parent whenever
        // attachToParent is true.
        View view = layoutInflater.inflate(R.layout.OooO0oo, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // bind runs after any addView. A missing child therefore throws while the view may already
        // sit in the parent.
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The return type narrows ViewBinding's View to LinearLayout, so callers get the concrete
        // root without a cast.
        return this.root;
    }
}
