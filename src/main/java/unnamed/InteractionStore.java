/*
 * Keeps per-id interaction scores for a single process-wide instance and saves them with Java
 * serialization to a private file. Creating the instance loads the saved map and divides every
 * score by 1.30, so scores fade each time the store is rebuilt. recordInteraction adds 2 to an id
 * at most once per session. clearSession ends the session and writes the map back.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class InteractionStore {

    public Context context;
    public Map interactionScores;
    public ArrayList sessionInteractions;
    public ArrayList history;

    public static ReentrantLock lock = new ReentrantLock();
    public static InteractionStore instance;

    public static InteractionStore getInstance(Context context){
        // The lock lets concurrent first calls create only one instance; the first caller's
        // context is the one kept.
        lock.lock();
        if (instance == null){
            instance = new InteractionStore(context);
        }
        lock.unlock();
        return instance;
    }


    public InteractionStore(Context context){
        this.interactionScores = new HashMap();
        this.sessionInteractions = new ArrayList();
        this.history = new ArrayList();
        this.context = context;
        // Loading must come before decay, or the decay would run on the empty map that loading
        // then replaces.
        this.loadScores();
        this.decayScores();
    }

    public void clearSession(){
        sessionInteractions.clear();

        this.saveScores();
    }

    public final void loadScores(){

        File file = new File(context.getDir("data", Context.MODE_PRIVATE), "map");
        try {

            ObjectInputStream input = new ObjectInputStream(new FileInputStream(file));
            interactionScores = (Map) input.readObject();
            input.close();

        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void decayScores(){
        Iterator it = interactionScores.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry)it.next();
            // Each value must be a Double; 2.0 becomes about 1.54.
            pair.setValue(((double)pair.getValue())/1.30);
        }
    }

    public void saveScores(){

        File file = new File(context.getDir("data", Context.MODE_PRIVATE), "map");
        try {

            ObjectOutputStream output = new ObjectOutputStream(new FileOutputStream(file));

            output.writeObject(interactionScores);
            output.flush();
            output.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void recordInteraction(int reportId){

        // Ids are boxed to Integer, so contains and the map keys compare by value.
        if (sessionInteractions.contains(reportId)) {
            FileLogger.debug("CardsAI", "reportInteraction: Already intercated in current session.");
            return;}

        sessionInteractions.add(reportId);
        FileLogger.debug("CardsAI", "reportInteraction: Interaction recorded " + reportId);

        // Changes stay in memory; nothing reaches disk until saveScores, which clearSession calls.
        if (interactionScores.containsKey(reportId) == false){
            interactionScores.put(reportId, (double)2);
        }else{
            interactionScores.put(reportId, (double)(interactionScores.get(reportId)) + 2);
        }
    }
}
