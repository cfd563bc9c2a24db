package app.postview;

public class PostEvent {
    public int type;
    public Object[] args;
    
    /**
     * With no extra arguments args is an empty array. An explicit null stays null.
     */
    public PostEvent(int type2,Object... args2){
    	this.type=type2;
    	this.args=args2;
    }
}
