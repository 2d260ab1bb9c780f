package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's narration builder (intermediary class_6382): collects what a screen reader would say. */
public class class_6382 {

    public final List<String> parts = new ArrayList<>();

    public void add(String part) {
        parts.add(part);
    }
}
