package com.iab.omid.library.amazon.processor;

public class ViewTraversers {

  /**
   * One instance of each traverser is shared by every caller of these getters.
   */
  public final ViewGroupTraverser viewGroupTraverser = new ViewGroupTraverser();
  public final RootViewTraverser rootViewTraverser;

  public ViewTraversers() {
    // The root traverser visits session roots and hands viewGroupTraverser to the visitor for the
    // next level down.
    this.rootViewTraverser = new RootViewTraverser(viewGroupTraverser);
  }

  public ViewTraverser getRootTraverser() {
    return rootViewTraverser;
  }

  public ViewTraverser getChildTraverser() {
    return viewGroupTraverser;
  }
}
