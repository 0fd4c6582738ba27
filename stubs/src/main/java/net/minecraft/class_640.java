package net.minecraft;

import com.mojang.authlib.GameProfile;

/** Stand-in for Minecraft's PlayerListEntry (class_640). */
public class class_640 {

    public final GameProfile profile;

    public class_640(GameProfile profile) { this.profile = profile; }
}
