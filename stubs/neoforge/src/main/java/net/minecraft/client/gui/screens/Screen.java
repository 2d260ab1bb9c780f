package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for Minecraft's Screen: its children, init when opened at a size, drawing the children, close, and the
 * mouse: a click goes to the child under the mouse, a drag to the child the click went to.
 */
public abstract class Screen {

    private final Component title;
    private final List<AbstractWidget> children = new ArrayList<>();
    private AbstractWidget dragging;

    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }

    /** The host's side: opens this screen on the client at the given scaled size. */
    public void open(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        minecraft.screen = this;
        init();
    }

    protected void init() {
    }

    protected void clearWidgets() {
        children.clear();
        dragging = null;
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }

    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget child : List.copyOf(children)) child.extractRenderState(g, mouseX, mouseY, partialTick);
    }

    public boolean isPauseScreen() {
        return true;
    }

    public void onClose() {
        // The game clears any open screen, not only this one.
        if (minecraft != null && minecraft.screen == this) minecraft.screen = null;
    }

    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        for (AbstractWidget child : List.copyOf(children)) {
            if (child.mouseClicked(event, doubleClick)) {
                // Unlike the game, any button starts a drag.
                dragging = child;
                return true;
            }
        }
        return false;
    }

    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        return dragging != null && dragging.mouseDragged(event, dragX, dragY);
    }
}
