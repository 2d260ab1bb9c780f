package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's player manager (intermediary class_3324): the players online. */
public class class_3324 {

    private final List<class_3222> players = new ArrayList<>();

    public List<class_3222> method_14571() {
        return players;
    }

    public void add(class_3222 player) {
        players.add(player);
    }
}
