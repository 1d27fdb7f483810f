/*
 * Keeps the list of friendly obstructions, with at most one record per view instance.
 * addObstruction checks the view for null and the reason for length and characters, then adds a
 * record only if none already wraps that same view. removeObstruction finds the record by the same
 * identity check. Invalid input throws IllegalArgumentException before the list changes.
 */
package com.iab.omid.library.amazon.internal;

import android.view.View;

import androidx.annotation.Nullable;

import com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ObstructionRegistry
{
    public static final Pattern DETAILED_REASON_PATTERN;
    /**
     * getObstructions returns this live list itself, so callers see and can change it.
     */
    public final List<FriendlyObstructionRecord> obstructions;
    
    static {
        // Allows only ASCII letters, digits and spaces, and needs at least one character, so an
        // empty reason fails.
        DETAILED_REASON_PATTERN = Pattern.compile("^[a-zA-Z0-9 ]+$");
    }
    
    public ObstructionRegistry() {
        this.obstructions = new ArrayList<FriendlyObstructionRecord>();
    }
    
    public List<FriendlyObstructionRecord> getObstructions() {
        return this.obstructions;
    }
    
    public final void validateView(final View view) {
        if (view == null) {
            throw new IllegalArgumentException("FriendlyObstruction is null");
        }
    }
    
    public void addObstruction(final View view, final FriendlyObstructionPurpose friendlyObstructionPurpose, @Nullable final String s) {
        this.validateView(view);
        this.validateDetailedReason(s);
        // Adding a view that is already registered is ignored, and the first purpose and reason
        // are kept.
        if (this.findObstruction(view) == null) {
            this.obstructions.add(new FriendlyObstructionRecord(view, friendlyObstructionPurpose, s));
        }
    }
    
    public final void validateDetailedReason(final String s) {
        // A null reason skips both checks and is stored as null.
        if (s != null) {
            // Length is checked first, so a 51-character reason fails here even if every character
            // is allowed.
            if (s.length() > 50) {
                throw new IllegalArgumentException("FriendlyObstruction has detailed reason over 50 characters in length");
            }
            if (!ObstructionRegistry.DETAILED_REASON_PATTERN.matcher(s).matches()) {
                throw new IllegalArgumentException("FriendlyObstruction has detailed reason that contains characters not in [a-z][A-Z][0-9] or space");
            }
        }
    }
    
    public void clearObstructions() {
        this.obstructions.clear();
    }
    
    public final FriendlyObstructionRecord findObstruction(final View view) {
        for (final FriendlyObstructionRecord friendlyObstructionRecord : this.obstructions) {
            // Compares by reference, so two distinct views are separate entries even if they are
            // equal.
            if (friendlyObstructionRecord.getViewRef().get() == view) {
                return friendlyObstructionRecord;
            }
        }
        return null;
    }
    
    public void removeObstruction(final View view) {
        this.validateView(view);
        final FriendlyObstructionRecord obstruction = this.findObstruction(view);
        if (obstruction != null) {
            this.obstructions.remove(obstruction);
        }
    }
}
