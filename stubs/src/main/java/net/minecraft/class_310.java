package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.loader.StandInLoader;

import org.joml.Quaternionf;

/**
 * Stand-in for Minecraft's MinecraftClient (class_310): a client with no window, driven by its
 * caller a tick and a frame at a time, firing Fabric API's events.
 */
public class class_310 {

    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    public class_638 field_1687;
    public final class_327 field_1772 = new class_327();
    public final class_636 interactionManager = new class_636();
    private final class_9779 tickCounter = new class_9779();
    private final class_4599 bufferBuilders = new class_4599();
    private class_634 networkHandler;

    public static class_310 method_1551() { return INSTANCE; }
    public class_634 method_1562() { return networkHandler; }
    public class_9779 method_60646() { return tickCounter; }
    public class_4599 method_22940() { return bufferBuilders; }

    /** Starts the client: the mods' client entrypoints are created and initialised. */
    public static void start() throws Exception { StandInLoader.startClients(); }

    /** Joins a world as the local player; every player in it is on the server's player list. */
    public void join(class_638 world, class_746 player) {
        field_1687 = world;
        field_1724 = player;
        networkHandler = new class_634();
        for (class_742 p : world.method_18456()) networkHandler.playerList.put(p.method_5667(), new class_640());
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(networkHandler, new PacketSender() {}, this);
    }

    public void disconnect() {
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(networkHandler, this);
        field_1687 = null;
        field_1724 = null;
        networkHandler = null;
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** Renders one frame from the local player's eyes; what it draws is in class_286 and field_1772. */
    public void renderWorld() {
        record Context(class_4184 camera, class_4587 matrixStack) implements WorldRenderContext {}
        class_286.drawn.clear();
        field_1772.labels.clear();
        class_4184 camera = new class_4184(field_1724.method_33571(), new Quaternionf());
        WorldRenderEvents.LAST.invoker().onLast(new Context(camera, new class_4587()));
    }
}
