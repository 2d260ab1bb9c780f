package net.minecraft;

import java.util.EnumSet;
import java.util.Set;

/** Stand-in for Minecraft's text style (intermediary class_2583): a colour, formattings and click/hover events; immutable. */
public record class_2583(class_124 color, Set<class_124> formattings, class_2558 clickEvent, class_2568 hoverEvent) {

    public static final class_2583 field_24360 = new class_2583(null, Set.of(), null, null);

    public class_2583 method_10977(class_124 color) {
        return new class_2583(color, formattings, clickEvent, hoverEvent);
    }

    /**
     * Adds even a colour or reset formatting to the set, where Minecraft's Style sets the colour
     * or empties the style instead.
     */
    public class_2583 method_27706(class_124 formatting) {
        Set<class_124> set = EnumSet.noneOf(class_124.class);
        set.addAll(formattings);
        set.add(formatting);
        return new class_2583(color, Set.copyOf(set), clickEvent, hoverEvent);
    }

    public class_2583 method_10958(class_2558 click) {
        return new class_2583(color, formattings, click, hoverEvent);
    }

    public class_2583 method_10949(class_2568 hover) {
        return new class_2583(color, formattings, clickEvent, hover);
    }
}
