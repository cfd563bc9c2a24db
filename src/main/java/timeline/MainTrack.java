/*
 * A main track that keeps a list of transitions alongside the inherited track items.
 */
package timeline;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MainTrack extends Track{


    @SerializedName("transition_items")
    public List<Transition> transitionItems;

    /**
     * Initializes both lists; a MainTrack made with the bare constructor has both lists null.
     */
    public static MainTrack create2(){
        MainTrack mainTrack = new MainTrack();
        mainTrack.trackItems=new ArrayList<>();
        mainTrack.transitionItems=new ArrayList<>();
        return mainTrack;
    }
}
