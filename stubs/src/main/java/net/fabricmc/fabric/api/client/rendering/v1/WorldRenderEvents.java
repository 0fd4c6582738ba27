package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

/** Stand-in for Fabric API's WorldRenderEvents. */
public interface WorldRenderEvents {

    Event<Last> LAST = new Event<>(handlers -> context -> handlers.forEach(h -> h.onLast(context)));

    interface Last {
        void onLast(WorldRenderContext context);
    }
}
