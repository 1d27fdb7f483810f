package com.iab.omid.library.amazon.walking;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.iab.omid.library.amazon.adsession.a_2;
import com.iab.omid.library.amazon.internal.SessionRegistry;
import com.iab.omid.library.amazon.internal.WebViewBridge;
import com.iab.omid.library.amazon.processor.ViewTraverser;
import com.iab.omid.library.amazon.processor.ViewTraversers;
import com.iab.omid.library.amazon.utils.ViewStateUtils;

import org.json.JSONObject;

/**
 * Stand-in for the ad-measurement SDK's tree walker (an ad service, not rebuilt). While started, it
 * walks the running sessions' view trees with the tree's ViewTraversers every 200 ms on the main
 * thread and sends each walk's view states to the sessions' web views.
 */
public final class TreeWalker implements ViewTraverser.ViewVisitor {

    public static final TreeWalker instance = new TreeWalker();
    public final ViewTraversers traversers = new ViewTraversers();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable walk = new Runnable() {
        @Override
        public void run() {
            walkOnce();
            handler.postDelayed(this, 200);
        }
    };

    public static TreeWalker OooOOo0() {
        return instance;
    }

    // start
    public void OooOOo() {
        handler.removeCallbacks(walk);
        handler.post(walk);
    }

    // pause
    public void OooOOOo() {
        handler.removeCallbacks(walk);
    }

    // stop
    public void OooOo00() {
        OooOOOo();
    }

    public void walkOnce() {
        ViewTraverser rootTraverser = traversers.getRootTraverser();
        JSONObject state = rootTraverser.getViewState(null);
        rootTraverser.traverse(null, state, this, true, false);
        String hierarchy = state.toString();
        for (a_2 session : SessionRegistry.getInstance().getRunningSessions()) {
            WebViewBridge.getInstance().setNativeViewHierarchy(session.getStatePublisher().webView, session.adSessionId, hierarchy);
        }
    }

    @Override
    public void visit(View view, ViewTraverser child, JSONObject obj, boolean check) {
        JSONObject state = child.getViewState(view);
        ViewStateUtils.addChildView(obj, state);
        child.traverse(view, state, this, view.getRootView() == view, check);
    }
}
