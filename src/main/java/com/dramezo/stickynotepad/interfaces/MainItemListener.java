/*
 * Callback contract reporting single and long clicks on a list item by position.
 */
package com.dramezo.stickynotepad.interfaces;

public interface MainItemListener {
    void onLongSingleClick(int pos);

    void onSingleClick(int pos);
}
