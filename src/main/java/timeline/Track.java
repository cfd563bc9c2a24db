/*
 * Holds the list of items for one timeline track; create gives an empty list, while the bare
 * constructor leaves the list null.
 */
package timeline;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Track {
    @SerializedName("track_items")
    public List<Item> trackItems ;

    public static Track create() {
        Track track = new Track();
        track.trackItems = new ArrayList<>();
        return track;
    }
}
