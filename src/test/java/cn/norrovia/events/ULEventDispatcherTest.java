/*
 * Checks the dispatcher's call order, stopping and empty cases on a private instance, recording
 * each call as name:data.
 */
package cn.norrovia.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ULEventDispatcherTest {

    /**
     * A new dispatcher per test, so the singleton's listeners play no part.
     */
    private final ULEventDispatcher dispatcher = new ULEventDispatcher();
    private final List<String> calls = new ArrayList<>();

    private void listen(String type, int priority, final String name, final boolean stop) {
        dispatcher.addEventListener(type, priority, new ULEvent.EventCallBack() {
            @Override
            public void callEvent(ULEvent event) {
                calls.add(name + ":" + event.data);
                if (stop) {
                    event.stopImmediatePropagation();
                }
            }
        });
    }

    @Test
    public void listenersRunByPriorityUntilOneStops() {
        // Each listener is inserted after all listeners of equal or higher priority, giving the
        // order high, first, second, low, after stop. The listener named second stops the
        // dispatch, so only the first three run.
        listen("e", -1, "low", false);
        listen("e", 5, "high", false);
        listen("e", 0, "first", false);
        listen("e", 0, "second", true);
        listen("e", -2, "after stop", false);

        assertTrue(dispatcher.dispatchEventWith("e", "x"));
        assertEquals(List.of("high:x", "first:x", "second:x"), calls);
    }

    @Test
    public void dispatchIsFalseWhenNothingListens() {
        // A name never added and a removed name both return false without calling anything.
        assertFalse(dispatcher.dispatchEventWith("e", "x"));
        listen("e", 0, "one", false);
        dispatcher.eventsMap.remove("e");
        assertFalse(dispatcher.dispatchEventWith("e", "x"));
        assertTrue(calls.isEmpty());
    }
}
