/*
 * A widget that draws an item icon above a centered caption and runs a supplied action when
 * clicked. When hovered or focused it swaps to another background color and caption color.
 */
package com.privario.guiengine.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class LeivIconButton extends LeivWidget {

    private final ItemStack icon;
    private final Runnable action;

    public LeivIconButton(int x, int y, int w, int h,
                          Font font, ItemStack icon,
                          Component name, Runnable action) {
        super(x, y, w, h, font, name);
        this.icon = icon;
        this.action = action;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor g,
                                             int mouseX, int mouseY,
                                             float partialTick) {
        boolean hovered = isHoveredOrFocused();
        g.fill(getX(), getY(), getX() + getWidth(), getY() + getHeight(),
                hovered ? 0xFF4A5A72 : 0xFF2E2E42);
        g.fill(getX(), getY(), getX() + getWidth(), getY() + 1, 0xFF666680);

        // Item icons render 16 px wide, so subtracting 8 from the horizontal middle centers the
        // icon; it sits 6 px below the top.
        g.item(this.icon, getX() + getWidth() / 2 - 8, getY() + 6, 0);

        // The caption is centered on its measured width and placed 12 px above the bottom edge.
        g.text(this.font, getMessage().getString(),
                getX() + (getWidth() - this.font.width(getMessage().getString())) / 2,
                getY() + getHeight() - 12,
                hovered ? 0xFFFFFF55 : 0xFFFFFFFF, false);
    }

    @Override
    public void onClick(MouseButtonEvent e, boolean doubleClick) {
        // Any click that reaches onClick runs the action; double clicks are not told apart.
        this.action.run();
    }

}
