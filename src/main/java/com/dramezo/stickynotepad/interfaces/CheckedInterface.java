/*
 * Callback contract for list rows, covering removal, selection, check toggles and name edits, each
 * keyed by position.
 */
package com.dramezo.stickynotepad.interfaces;

import org.jetbrains.annotations.NotNull;

public interface CheckedInterface {
    void remove(int pos);

    void onItemSelected(int pos);

    void onCheckChanged(int pos, boolean isItemChecked);

    void onNameChanged(int mPosition, @NotNull String text);
}
