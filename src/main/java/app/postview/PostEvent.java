/*
 * Event made of an int type plus the varargs array, stored without copying.
 */
package app.postview;

public class PostEvent {
    public int type;
    public Object[] args;
    
    public PostEvent(int type,Object... args){
    	this.type=type;
    	this.args=args;
    }
}
