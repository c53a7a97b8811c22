package cn.norrovia.events;

/**
 * One dispatch of an event: the data that was sent with it, and whether a listener has stopped the
 * listeners after it.
 */
public class ULEvent {

    public Object data;
    boolean stopped;

    ULEvent(Object data) {
        this.data = data;
    }

    /** The listeners after this one, in the same dispatch, are not called. */
    public void stopImmediatePropagation() {
        stopped = true;
    }

    public interface EventCallBack {
        void callEvent(ULEvent event);
    }
}
