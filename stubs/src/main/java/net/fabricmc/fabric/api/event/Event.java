package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** Stand-in for Fabric API's Event: registered handlers, and an invoker that calls each in order. */
public final class Event<T> {

    public final List<T> handlers = new ArrayList<>();
    private final T invoker;

    public Event(Function<List<T>, T> invokerOf) { invoker = invokerOf.apply(handlers); }

    public void register(T handler) { handlers.add(handler); }

    public T invoker() { return invoker; }
}
