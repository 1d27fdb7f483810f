package com.iab.omid.library.amazon.processor;

public class ViewTraversers {

  /**
   * One instance of each traverser is shared by every caller of these getters.
   */
  public final ViewGroupTraverser rootTraverser = new ViewGroupTraverser();
  public final RootViewTraverser childTraverser;

  public ViewTraversers() {
    // The root traverser visits session roots and hands rootTraverser to the visitor for the next
    // level down.
    this.childTraverser = new RootViewTraverser(rootTraverser);
  }

  /**
   * Returns the RootViewTraverser held in childTraverser, not the rootTraverser field.
   */
  public ViewTraverser getRootTraverser() {
    return childTraverser;
  }

  public ViewTraverser getChildTraverser() {
    return rootTraverser;
  }
}
