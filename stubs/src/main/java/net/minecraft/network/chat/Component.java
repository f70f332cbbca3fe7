package net.minecraft.network.chat;

/** Stand-in for the game's chat text. */
public record Component(String text) {
}
