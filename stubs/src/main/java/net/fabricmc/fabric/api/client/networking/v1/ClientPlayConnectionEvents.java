package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_310;
import net.minecraft.class_634;

/** Stand-in for Fabric API's ClientPlayConnectionEvents. */
public interface ClientPlayConnectionEvents {

    Event<Join> JOIN = new Event<>(handlers -> (handler, sender, client) ->
            handlers.forEach(h -> h.onPlayReady(handler, sender, client)));
    Event<Disconnect> DISCONNECT = new Event<>(handlers -> (handler, client) ->
            handlers.forEach(h -> h.onPlayDisconnect(handler, client)));

    interface Join {
        void onPlayReady(class_634 handler, PacketSender sender, class_310 client);
    }

    interface Disconnect {
        void onPlayDisconnect(class_634 handler, class_310 client);
    }
}
