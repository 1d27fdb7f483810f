/*
 * Contract for a binding-backed sub-list: implementers report an item count and inflate a
 * ViewBinding into a parent, and DefaultImpls.defaultCount supplies zero.
 */
package com.dramezo.stickynotepad.extra;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import org.jetbrains.annotations.NotNull;

public interface SubRecyclerCustom<V extends ViewBinding> {
int getCount();

@NotNull
V inflate2(@NotNull ViewGroup parent, boolean attachToParent);

public final class DefaultImpls {
    public static <V extends ViewBinding> int defaultCount(@NotNull SubRecyclerCustom<V> $this) {
        return 0;
    }
}
}
