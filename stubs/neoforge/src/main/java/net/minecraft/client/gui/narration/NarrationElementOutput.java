package net.minecraft.client.gui.narration;

import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's NarrationElementOutput: takes what a screen reader would say about a widget. */
public interface NarrationElementOutput {

    void add(Component text);
}
