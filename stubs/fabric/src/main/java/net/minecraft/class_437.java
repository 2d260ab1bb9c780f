package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's screen (intermediary class_437): its children, init when opened at a size,
 * render (backgrounds by the subclass, then the children), close, and the mouse: a click goes to the
 * child under the mouse, a drag to the child the click went to.
 */
public abstract class class_437 {

    private final class_2561 title;
    private final List<class_339> children = new ArrayList<>();
    private class_339 dragging;

    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    protected class_310 field_22787;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    public class_2561 method_25440() {
        return title;
    }

    /** The host's side: opens this screen on the client at the given scaled size. */
    public void open(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        client.currentScreen = this;
        method_25426();
    }

    protected void method_25426() {
    }

    protected void method_37067() {
        children.clear();
        dragging = null;
    }

    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    public List<class_339> children() {
        return List.copyOf(children);
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 child : children()) child.method_25394(context, mouseX, mouseY, delta);
    }

    /** The translucent background over the game world. */
    protected void method_52752(class_332 context) {
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    /** The menu background, when there is no world. */
    protected void method_57735(class_332 context) {
        context.method_25294(0, 0, field_22789, field_22790, 0xFF202020);
    }

    public boolean method_25421() {
        return true;
    }

    public void method_25419() {
        if (field_22787 != null && field_22787.currentScreen == this) field_22787.currentScreen = null;
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_339 child : children()) {
            if (child.method_25402(mouseX, mouseY, button)) {
                dragging = child;
                return true;
            }
        }
        return false;
    }

    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return dragging != null && dragging.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }
}
