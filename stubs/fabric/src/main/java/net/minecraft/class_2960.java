package net.minecraft;

/** Stand-in for Minecraft's identifier (intermediary class_2960): a namespace and a path. */
public record class_2960(String namespace, String path) {

    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    public String method_12832() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
