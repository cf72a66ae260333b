/*
 * Keeps, for each listener object, the reflected handler methods found at registration and, on
 * dispatch, calls every one whose parameter type accepts the action. Registration and dispatch
 * share the listeners map under this object's lock, but handlers run outside it on a snapshot.
 * Listeners are called in the order they first registered, since the map is linked.
 */
package tn.multisite.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands a finished action to the registered listeners. A listener receives it through each of its
 * public one-argument methods named onMsServerAction or onServerAction whose parameter type the
 * action is an instance of. Called on the main thread.
 */
public class ActionDispatcher {

    /**
     * The two handler method names searched for.
     */
    private static final List<String> METHOD_NAMES = Arrays.asList("onMsServerAction", "onServerAction");

    /**
     * Keyed by the listener object itself, so a listener is held once however often it registers;
     * an entry leaves only through unregister.
     */
    private final Map<Object, List<Method>> listeners = new LinkedHashMap<>();

    /**
     * With action classes given, only the methods taking one of those classes are registered.
     * Registering again adds the new methods to the ones already held.
     */
    public synchronized void register(Object listener, Class<?>... actionClasses) {
        List<Method> methods = listeners.get(listener);
        if (methods == null) {
            methods = new ArrayList<>();
        }
        List<Class<?>> filter = Arrays.asList(actionClasses);
        // getMethods lists public methods including inherited ones, so handlers declared in a
        // listener's superclass are found too.
        for (Method method : listener.getClass().getMethods()) {
            // The filter matches the declared parameter class exactly: register(l, Foo.class)
            // keeps onServerAction(Foo) but not onServerAction(Object).
            if (METHOD_NAMES.contains(method.getName()) && method.getParameterTypes().length == 1
                    && (filter.isEmpty() || filter.contains(method.getParameterTypes()[0]))
                    && !methods.contains(method)) {
                // Public methods of a non-public listener class are reachable only this way.
                method.setAccessible(true);
                methods.add(method);
            }
        }
        listeners.put(listener, methods);
    }

    public synchronized void unregister(Object listener) {
        listeners.remove(listener);
    }

    public void dispatch(Object action) {
        Map<Object, List<Method>> current;
        synchronized (this) {
            // A snapshot lets handlers register or unregister during dispatch without a
            // ConcurrentModificationException; such changes apply from the next action.
            current = new LinkedHashMap<>(listeners);
        }
        for (Map.Entry<Object, List<Method>> entry : current.entrySet()) {
            for (Method method : entry.getValue()) {
                // isInstance also admits subclasses, so an action reaches handlers taking any of
                // its supertypes, and a listener with two matching methods is called twice.
                if (method.getParameterTypes()[0].isInstance(action)) {
                    invoke(entry.getKey(), method, action);
                }
            }
        }
    }

    private static void invoke(Object listener, Method method, Object action) {
        try {
            method.invoke(listener, action);
        } catch (InvocationTargetException e) {
            // A handler's own unchecked exception or error is rethrown unwrapped so callers see
            // the real failure; a checked one is wrapped in a RuntimeException.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
