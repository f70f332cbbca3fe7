package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

/** Stand-in for the game's player on the server, who also has an action bar. */
public class ServerPlayer extends Entity {
    public ServerPlayer(String name) { super(name); }

    public void sendSystemMessage(Component message, boolean overlay) {
        System.out.println(name + (overlay ? " action bar: " : " chat: ") + message.text());
    }
}
