// Stand-in for the RongCloud SDK's own event bus (no registry here serves it): a bus separate
// from greenrobot's that hands each posted event, on the main thread, to every registered
// subscriber's public onEventMainThread method whose parameter accepts it.
package io.rong.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliver(event);
                }
            });
        }
    }

    private void deliver(Object event) {
        for (Object subscriber : subscribers) {
            for (Method method : subscriber.getClass().getMethods()) {
                Class<?>[] params = method.getParameterTypes();
                if (method.getName().equals("onEventMainThread") && params.length == 1 && params[0].isInstance(event)) {
                    try {
                        method.invoke(subscriber, event);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    }
                }
            }
        }
    }
}
