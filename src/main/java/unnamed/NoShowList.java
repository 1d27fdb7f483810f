/*
 * Reads a list of strings from the "noshowlist" array of a JSON object.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoShowList implements Serializable {

    public ArrayList noShowList = new ArrayList();

    public static NoShowList fromJson(JSONObject json){
        NoShowList noShowListobj = new NoShowList();
        try {
            // Entries go straight into the list, so if reading an element throws, the entries
            // before it are kept; a missing key leaves the list empty.
            JSONArray arr = json.getJSONArray("noshowlist");

            for(int i = 0; i < arr.length(); i++){
                noShowListobj.noShowList.add(arr.getString(i));;
            }


        }catch(JSONException e){

        }
        return noShowListobj;
    }

    public ArrayList getNoShowList() {
        return noShowList;
    }


}
