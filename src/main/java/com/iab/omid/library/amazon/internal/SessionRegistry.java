/*
 * Tracks every known session and the subset that has started, and drives the controller's
 * lifecycle from the running count. startSession calls OmidController.start when the running list
 * goes from empty to non-empty. removeSession calls tearDown when it goes from non-empty to empty.
 * Both getters return read-only views of the live lists.
 */
package com.iab.omid.library.amazon.internal;

import com.iab.omid.library.amazon.adsession.a_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class SessionRegistry
{
    public static SessionRegistry instance;
    public final ArrayList<a_2> runningSessions;
    public final ArrayList<a_2> allSessions;
    
    static {
        SessionRegistry.instance = new SessionRegistry();
    }
    
    public SessionRegistry() {
        this.runningSessions = new ArrayList<a_2>();
        this.allSessions = new ArrayList<a_2>();
    }
    
    public static SessionRegistry getInstance() {
        return SessionRegistry.instance;
    }
    
    public Collection<a_2> getRunningSessions() {
        return Collections.unmodifiableCollection(this.runningSessions);
    }
    
    public void addSession(final a_2 adSession) {
        // startSession does not add to this list; a session gets foreground notices only after
        // addSession.
        this.allSessions.add(adSession);
    }
    
    public Collection<a_2> getAllSessions() {
        return Collections.unmodifiableCollection(this.allSessions);
    }
    
    public void removeSession(final a_2 adSession) {
        final boolean hasRunningSessions = this.hasRunningSessions();
        this.allSessions.remove(adSession);
        this.runningSessions.remove(adSession);
        // Removing a session that was not running, or while others still run, leaves the
        // controller running.
        if (hasRunningSessions && !this.hasRunningSessions()) {
            OmidController.getInstance().tearDown();
        }
    }
    
    public void startSession(final a_2 adSession) {
        // Checked before the add, so the first running session triggers start and a second one
        // does not; ArrayList keeps duplicates, so starting the same session twice stores it
        // twice.
        final boolean hasRunningSessions = this.hasRunningSessions();
        this.runningSessions.add(adSession);
        if (!hasRunningSessions) {
            OmidController.getInstance().start();
        }
    }
    
    public boolean hasRunningSessions() {
        return this.runningSessions.size() > 0;
    }
}
