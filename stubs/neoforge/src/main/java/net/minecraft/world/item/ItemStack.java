package net.minecraft.world.item;

/** Stand-in for Minecraft's ItemStack: an item id and a count. */
public record ItemStack(String item, int count) {
}
