/*
 * Walks one level of a view tree for a visitor and reports a view's on-screen rectangle. For each
 * child of a ViewGroup, the visitor gets the child, this traverser (to go one level deeper) and
 * the shared JSON object. A root group's children are visited in ascending z order, while other
 * groups' children are visited in child index order.
 */
package com.iab.omid.library.amazon.processor;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.iab.omid.library.amazon.utils.ViewStateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ViewGroupTraverser implements ViewTraverser {
  /**
   * Reused by every getViewState call to receive the x and y screen coordinates, so nothing is
   * allocated per view.
   */
  public final int[] location = new int[2];

  @Override
  public void traverse(View view, JSONObject obj, ViewVisitor visitor, boolean isRoot, boolean fromRealDisplay) {
    // Leaf views have no children, so nothing is visited for them.
    if (!(view instanceof ViewGroup)) {
      return;
    }
    ViewGroup group = (ViewGroup) view;
    if (isRoot) {
      traverseByZOrder(group, obj, visitor, fromRealDisplay);
    } else {
      traverseInOrder(group, obj, visitor, fromRealDisplay);
    }
  }

  public final void traverseInOrder(ViewGroup group, JSONObject obj, ViewVisitor visitor, boolean check) {
    for (int i = 0; i < group.getChildCount(); i++) {
      visitor.visit(group.getChildAt(i), this, obj, check);
    }
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public final void traverseByZOrder(ViewGroup group, JSONObject obj, ViewVisitor visitor, boolean check) {
    // Children are bucketed by their z value, and each bucket keeps child index order. For
    // example, children A at z=2, B at z=0 and C at z=2 are visited as B, A, C.
    final Map<Float, ArrayList<View>> views = new HashMap<>();
    for (int i = 0; i < group.getChildCount(); i++) {
      View child = group.getChildAt(i);
      ArrayList<View> views1 = views.get(child.getZ());
      if (views1 == null) {
        views1 = new ArrayList<>();
        views.put(child.getZ(), views1);
      }
      views1.add(child);
    }

    final ArrayList<Float> zIndexes = new ArrayList<>(views.keySet());
    Collections.sort(zIndexes);
    for (Float zIndex : zIndexes) {
      for (View view : views.get(zIndex)) {
        visitor.visit(view, this, obj, check);
      }
    }
  }


  @Override
  public JSONObject getViewState(View view) {
    if (view == null) {
      return ViewStateUtils.createRectObject(0, 0, 0, 0);
    }
    final int width = view.getWidth();
    final int height = view.getHeight();
    // Screen coordinates are in pixels; createRectObject converts them and the size to dp.
    view.getLocationOnScreen(location);
    return ViewStateUtils.createRectObject(location[0], location[1], width, height);
  }

}
