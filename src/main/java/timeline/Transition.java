/*
 * An item that links a previous clip and a next clip through a transition id and a duration.
 */
package timeline;

public interface Transition extends Item {

    public long getPrevClipId();

    public int getTransitionId();

 
    public long getNextClipId();

    public int getDuration();

}
