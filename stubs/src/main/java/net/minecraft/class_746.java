package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's ClientPlayerEntity (class_746): the local player; its messages are kept and printed. */
public class class_746 extends class_742 {

    public final List<String> actionBar = new ArrayList<>();

    public class_746(GameProfile profile, double x, double y, double z) {
        super(profile, x, y, z);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        if (overlay) actionBar.add(message.getString());
        System.out.println((overlay ? "[action bar] " : "[chat] ") + message.getString());
    }
}
