/*
 * Traversers hand each reached view to a visitor, along with the traverser for the next level
 * down, and report view state as JSON.
 */
package com.iab.omid.library.amazon.processor;

import android.view.View;

import org.json.JSONObject;

public interface ViewTraverser {

  void traverse(
      View root,
      JSONObject obj,
      ViewVisitor visitor,
      boolean isRoot,
      boolean fromRealDisplay
  );

  JSONObject getViewState(View view);


  interface ViewVisitor {

    void visit(View view,ViewTraverser child, JSONObject obj, boolean check);
  }

}
