package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;

/** Stand-in for the game's entity: a name, and the chat lines it is sent, printed. */
public class Entity {
    protected final String name;

    public Entity(String name) { this.name = name; }

    /**
     * This prints the message, unlike Minecraft's Entity, where this method does nothing.
     */
    public void sendSystemMessage(Component message) { System.out.println(name + " chat: " + message.text()); }
}
