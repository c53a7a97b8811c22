package cn.norrovia.events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Sends named events between the modules. Listeners of an event run from the highest priority to
 * the lowest, those of equal priority in the order they were added.
 */
public class ULEventDispatcher {

    private static final ULEventDispatcher instance = new ULEventDispatcher();

    /** The listeners of each event name, kept in the order they are called. */
    public final HashMap<String, List<Listener>> eventsMap = new HashMap<>();

    public static ULEventDispatcher getInstance() {
        return instance;
    }

    public synchronized void addEventListener(String type, int priority, ULEvent.EventCallBack callBack) {
        List<Listener> listeners = eventsMap.get(type);
        if (listeners == null) {
            listeners = new ArrayList<>();
            eventsMap.put(type, listeners);
        }
        int index = 0;
        while (index < listeners.size() && listeners.get(index).priority >= priority) {
            index++;
        }
        listeners.add(index, new Listener(priority, callBack));
    }

    /** Returns false when nothing listens to the event. */
    public boolean dispatchEventWith(String type, Object data) {
        List<Listener> listeners;
        synchronized (this) {
            listeners = eventsMap.get(type);
            if (listeners == null || listeners.isEmpty()) {
                return false;
            }
            listeners = new ArrayList<>(listeners);
        }
        ULEvent event = new ULEvent(data);
        for (Listener listener : listeners) {
            listener.callBack.callEvent(event);
            if (event.stopped) {
                break;
            }
        }
        return true;
    }

    static class Listener {
        final int priority;
        final ULEvent.EventCallBack callBack;

        Listener(int priority, ULEvent.EventCallBack callBack) {
            this.priority = priority;
            this.callBack = callBack;
        }
    }
}
