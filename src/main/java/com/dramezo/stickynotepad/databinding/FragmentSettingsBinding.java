/*
 * Inflates or binds the settings screen, whose root is a ScrollView, and keeps its 24 required
 * children in final fields: 15 RelativeLayouts and 9 TextViews. Both inflate overloads pass the
 * inflated tree to bind. bind resolves the children by ID in alphabetical order and casts each to
 * its field type, calling the 25-argument constructor only when all are found. The first missing
 * ID stops the lookup and is reported in a NullPointerException.
 */
package com.dramezo.stickynotepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramezo.stickynotepad.R;

/**
 * Holds the required views of R.layout.fragment_settings, the settings screen.
 * Once bind returns, every field is non-null.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * A ScrollView, unlike the LinearLayout roots of the other holders, so getRoot returns
   * ScrollView and bind casts the root to it.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * Fields named with Linear are declared RelativeLayout. bind casts each looked-up view to this
   * type, so the layout must use RelativeLayout for them.
   */
  @NonNull
  public final RelativeLayout autoBackupLinear;

  @NonNull
  public final TextView backupPathText;

  @NonNull
  public final RelativeLayout callSettingLinear;

  @NonNull
  public final TextView currentDateText;

  @NonNull
  public final TextView currentLanguageText;

  @NonNull
  public final TextView currentListText;

  @NonNull
  public final TextView currentNoteText;

  @NonNull
  public final TextView currentTextSizeText;

  @NonNull
  public final TextView currentThemeText;

  @NonNull
  public final TextView currentTitleText;

  @NonNull
  public final RelativeLayout dateLinear;

  @NonNull
  public final RelativeLayout exportLinear;

  @NonNull
  public final RelativeLayout importLinear;

  @NonNull
  public final RelativeLayout languageLinear;

  @NonNull
  public final RelativeLayout listLinear;

  @NonNull
  public final RelativeLayout noteLinear;

  @NonNull
  public final RelativeLayout privacyLinear;

  @NonNull
  public final RelativeLayout rateLinear;

  @NonNull
  public final RelativeLayout revokeLinear;

  @NonNull
  public final RelativeLayout shareLinear;

  @NonNull
  public final RelativeLayout textSizeLinear;

  @NonNull
  public final RelativeLayout themeLinear;

  @NonNull
  public final RelativeLayout titleLinear;

  @NonNull
  public final TextView versionText;

  /**
   * There are twenty-five positional parameters, and the children have only two types between
   * them. Swapping any two TextViews or any two RelativeLayouts compiles but binds fields to the
   * wrong views, so the order must match bind's call.
   */
  public FragmentSettingsBinding(
      @NonNull ScrollView rootView,
      @NonNull RelativeLayout autoBackupLinear,
      @NonNull TextView backupPathText,
      @NonNull RelativeLayout callSettingLinear,
      @NonNull TextView currentDateText,
      @NonNull TextView currentLanguageText,
      @NonNull TextView currentListText,
      @NonNull TextView currentNoteText,
      @NonNull TextView currentTextSizeText,
      @NonNull TextView currentThemeText,
      @NonNull TextView currentTitleText,
      @NonNull RelativeLayout dateLinear,
      @NonNull RelativeLayout exportLinear,
      @NonNull RelativeLayout importLinear,
      @NonNull RelativeLayout languageLinear,
      @NonNull RelativeLayout listLinear,
      @NonNull RelativeLayout noteLinear,
      @NonNull RelativeLayout privacyLinear,
      @NonNull RelativeLayout rateLinear,
      @NonNull RelativeLayout revokeLinear,
      @NonNull RelativeLayout shareLinear,
      @NonNull RelativeLayout textSizeLinear,
      @NonNull RelativeLayout themeLinear,
      @NonNull RelativeLayout titleLinear,
      @NonNull TextView versionText
  ) {
    // Plain final assignments; the holder never replaces a view after construction, so it stays
    // tied to this one inflated tree.
    this.rootView = rootView;
    this.autoBackupLinear = autoBackupLinear;
    this.backupPathText = backupPathText;
    this.callSettingLinear = callSettingLinear;
    this.currentDateText = currentDateText;
    this.currentLanguageText = currentLanguageText;
    this.currentListText = currentListText;
    this.currentNoteText = currentNoteText;
    this.currentTextSizeText = currentTextSizeText;
    this.currentThemeText = currentThemeText;
    this.currentTitleText = currentTitleText;
    this.dateLinear = dateLinear;
    this.exportLinear = exportLinear;
    this.importLinear = importLinear;
    this.languageLinear = languageLinear;
    this.listLinear = listLinear;
    this.noteLinear = noteLinear;
    this.privacyLinear = privacyLinear;
    this.rateLinear = rateLinear;
    this.revokeLinear = revokeLinear;
    this.shareLinear = shareLinear;
    this.textSizeLinear = textSizeLinear;
    this.themeLinear = themeLinear;
    this.titleLinear = titleLinear;
    this.versionText = versionText;
  }

  /**
   * Covariant return: callers get the ScrollView without a cast, while users of the ViewBinding
   * interface see a View.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes produce no layout params here; the caller's
    // container supplies them when the root is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the ScrollView itself for bind; passing true would
    // hand parent to bind instead.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // addView needs a non-null parent, so attachToParent true is only usable together with a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in alphabetical field order, so if autoBackupLinear and versionText were both
      // missing, only autoBackupLinear would be named.
      id = R.id.autoBackupLinear;
      RelativeLayout autoBackupLinear = ViewBindings.findChildViewById(rootView, id);
      if (autoBackupLinear == null) {
        break missingId;
      }

      id = R.id.backupPathText;
      // Assignment casts the generic lookup result to TextView, so a view of another class under
      // R.id.backupPathText throws ClassCastException, not the missing-ID error.
      TextView backupPathText = ViewBindings.findChildViewById(rootView, id);
      if (backupPathText == null) {
        break missingId;
      }

      // callSettingLinear is named as missing only when autoBackupLinear and backupPathText were
      // both found first.
      id = R.id.callSettingLinear;
      RelativeLayout callSettingLinear = ViewBindings.findChildViewById(rootView, id);
      if (callSettingLinear == null) {
        break missingId;
      }

      // Seven TextView lookups follow, from currentDateText to currentTitleText. Each is held in a
      // local of the same name, which the constructor call passes by position.
      id = R.id.currentDateText;
      TextView currentDateText = ViewBindings.findChildViewById(rootView, id);
      if (currentDateText == null) {
        break missingId;
      }

      id = R.id.currentLanguageText;
      TextView currentLanguageText = ViewBindings.findChildViewById(rootView, id);
      if (currentLanguageText == null) {
        break missingId;
      }

      id = R.id.currentListText;
      TextView currentListText = ViewBindings.findChildViewById(rootView, id);
      if (currentListText == null) {
        break missingId;
      }

      id = R.id.currentNoteText;
      TextView currentNoteText = ViewBindings.findChildViewById(rootView, id);
      if (currentNoteText == null) {
        break missingId;
      }

      id = R.id.currentTextSizeText;
      TextView currentTextSizeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTextSizeText == null) {
        break missingId;
      }

      id = R.id.currentThemeText;
      TextView currentThemeText = ViewBindings.findChildViewById(rootView, id);
      if (currentThemeText == null) {
        break missingId;
      }

      id = R.id.currentTitleText;
      TextView currentTitleText = ViewBindings.findChildViewById(rootView, id);
      if (currentTitleText == null) {
        break missingId;
      }

      // dateLinear starts a run of thirteen RelativeLayout lookups ending at titleLinear; a
      // missing one halts the search, leaving the later children unchecked.
      id = R.id.dateLinear;
      RelativeLayout dateLinear = ViewBindings.findChildViewById(rootView, id);
      if (dateLinear == null) {
        break missingId;
      }

      id = R.id.exportLinear;
      RelativeLayout exportLinear = ViewBindings.findChildViewById(rootView, id);
      if (exportLinear == null) {
        break missingId;
      }

      id = R.id.importLinear;
      RelativeLayout importLinear = ViewBindings.findChildViewById(rootView, id);
      if (importLinear == null) {
        break missingId;
      }

      id = R.id.languageLinear;
      RelativeLayout languageLinear = ViewBindings.findChildViewById(rootView, id);
      if (languageLinear == null) {
        break missingId;
      }

      id = R.id.listLinear;
      RelativeLayout listLinear = ViewBindings.findChildViewById(rootView, id);
      if (listLinear == null) {
        break missingId;
      }

      id = R.id.noteLinear;
      RelativeLayout noteLinear = ViewBindings.findChildViewById(rootView, id);
      if (noteLinear == null) {
        break missingId;
      }

      id = R.id.privacyLinear;
      RelativeLayout privacyLinear = ViewBindings.findChildViewById(rootView, id);
      if (privacyLinear == null) {
        break missingId;
      }

      id = R.id.rateLinear;
      RelativeLayout rateLinear = ViewBindings.findChildViewById(rootView, id);
      if (rateLinear == null) {
        break missingId;
      }

      id = R.id.revokeLinear;
      RelativeLayout revokeLinear = ViewBindings.findChildViewById(rootView, id);
      if (revokeLinear == null) {
        break missingId;
      }

      id = R.id.shareLinear;
      RelativeLayout shareLinear = ViewBindings.findChildViewById(rootView, id);
      if (shareLinear == null) {
        break missingId;
      }

      // textSizeLinear comes after shareLinear alphabetically; reordering these checks would only
      // change which missing ID gets reported.
      id = R.id.textSizeLinear;
      RelativeLayout textSizeLinear = ViewBindings.findChildViewById(rootView, id);
      if (textSizeLinear == null) {
        break missingId;
      }

      id = R.id.themeLinear;
      RelativeLayout themeLinear = ViewBindings.findChildViewById(rootView, id);
      if (themeLinear == null) {
        break missingId;
      }

      id = R.id.titleLinear;
      RelativeLayout titleLinear = ViewBindings.findChildViewById(rootView, id);
      if (titleLinear == null) {
        break missingId;
      }

      // Last lookup; getting past it means none of the 24 IDs broke out of the block.
      id = R.id.versionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // Cast to ScrollView: a root of another class, e.g. a LinearLayout handed to bind, throws
      // ClassCastException after all 24 lookups succeed.
      return new FragmentSettingsBinding((ScrollView) rootView, autoBackupLinear, backupPathText, callSettingLinear, currentDateText, currentLanguageText, currentListText, currentNoteText, currentTextSizeText, currentThemeText, currentTitleText, dateLinear, exportLinear, importLinear, languageLinear, listLinear, noteLinear, privacyLinear, rateLinear, revokeLinear, shareLinear, textSizeLinear, themeLinear, titleLinear, versionText);
    }
    // Reached only by a break, so id holds the ID that failed. getResourceName gives its full
    // package:type/entry name, e.g. one ending in id/versionText when that alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first failed ID is in the message; the others, if any, were never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
