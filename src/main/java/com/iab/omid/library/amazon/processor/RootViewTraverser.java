package com.iab.omid.library.amazon.processor;

import android.view.View;

import androidx.annotation.NonNull;

import com.iab.omid.library.amazon.adsession.AdSessionInternal;
import com.iab.omid.library.amazon.internal.SessionRegistry;
import com.iab.omid.library.amazon.utils.ViewUtils;
import com.iab.omid.library.amazon.utils.OutputDeviceMonitor;
import com.iab.omid.library.amazon.utils.ViewStateUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Top level of the walk: ignores the view it is given and visits the root view of every running ad
 * session instead.
 */
public class RootViewTraverser implements ViewTraverser {

  public final ViewTraverser walker;

  public RootViewTraverser(ViewTraverser child) {
    this.walker = child;
  }

  @Override
  public void traverse(View view, JSONObject obj, ViewVisitor visitor, boolean isRoot, boolean fromRealDisplay) {
    for (View rootView : getRootViews()) {
      visitor.visit(rootView, walker, obj,fromRealDisplay);
    }
  }

  @Override
  public JSONObject getViewState(View view) {
    // The top level has no geometry of its own, so it reports a zero rect at the origin plus only
    // the output device flag.
    final JSONObject state = ViewStateUtils.createRectObject(0, 0, 0, 0);
    ViewStateUtils.addOutputDeviceStatus(state, OutputDeviceMonitor.getOutputDeviceStatus());
    return state;
  }

  /**
   * Get root views of all running AdSessions.
   * Returns a list of views sorted by their z-order, with the lowest item first.
   * @return a list of views.
   */
  @NonNull
  public ArrayList<View> getRootViews() {
    // Stays empty when there is no registry, no running session, or no visible ad view.
    ArrayList<View> roots = new ArrayList<>();
    final SessionRegistry sessionRegistry = SessionRegistry.getInstance();
    if (sessionRegistry != null) {

      Collection<? extends AdSessionInternal> sessions = sessionRegistry.getRunningSessions();
      // Identity keys, so a root shared by several sessions is added once, compared by reference;
      // capacity is only a size hint.
      Map<View, View> processedViews = new IdentityHashMap<>(sessions.size() * 2 + 3);
      for (AdSessionInternal session : sessions) {
        View topMostView = session.getAdView();
        // Sessions whose ad view is absent or not visible add no root.
        if (topMostView != null && ViewUtils.isViewVisible(topMostView)) {
          View root = topMostView.getRootView();
          if (root != null && !processedViews.containsKey(root)) {
            processedViews.put(root, root);

            // Get z-position of the root.
            float z = ViewUtils.getZ(root);
            // Find the correct position, so that the list stays sorted by the z-index, lowest first.
            int idx = roots.size();
            // Moves left only past strictly higher z, so roots with equal z keep session order.
            // Example: list z [0, 2], new z 1 lands at index 1.
            while (idx > 0 && ViewUtils.getZ(roots.get(idx - 1)) > z) {
              idx--;
            }
            roots.add(idx, root);
          }
        }
      }
    }
    return roots;
  }

}
