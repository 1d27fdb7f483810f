/*
 * Holds one view registered as a friendly obstruction, together with its purpose and optional
 * detailed reason. The view is kept only inside an a_2 wrapper made in the constructor, and
 * ObstructionRegistry matches views through that wrapper's get. The class name is read once at
 * construction.
 */
package com.iab.omid.library.amazon.internal;

import android.view.View;

import androidx.annotation.Nullable;

import com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose;
import com.iab.omid.library.amazon.weakreference.a_2;

public class FriendlyObstructionRecord
{
    public final String detailedReason;
    public final a_2 viewRef;
    public final String className;
    public final FriendlyObstructionPurpose purpose;
    
    public FriendlyObstructionRecord(final View view, final FriendlyObstructionPurpose purpose, @Nullable final String detailedReason) {
        this.viewRef = new a_2(view);
        // getCanonicalName returns null for anonymous and local classes, so className can be null.
        this.className = view.getClass().getCanonicalName();
        this.purpose = purpose;
        this.detailedReason = detailedReason;
    }
    
    public String getDetailedReason() {
        return this.detailedReason;
    }
    
    public FriendlyObstructionPurpose getPurpose() {
        return this.purpose;
    }
    
    public a_2 getViewRef() {
        return this.viewRef;
    }
    
    public String getClassName() {
        return this.className;
    }
}
