package net.minecraft;

/** Stand-in for Minecraft's text formattings (intermediary class_124): the sixteen colours, then the styles and reset. */
public enum class_124 {
    field_1074(true), field_1058(true), field_1077(true), field_1062(true),
    field_1079(true), field_1064(true), field_1065(true), field_1080(true),
    field_1063(true), field_1078(true), field_1060(true), field_1075(true),
    field_1061(true), field_1076(true), field_1054(true), field_1068(true),
    field_1051(false), field_1067(false), field_1055(false), field_1073(false),
    field_1056(false), field_1070(false);

    private final boolean color;

    class_124(boolean color) {
        this.color = color;
    }

    /** Whether this formatting is a colour. */
    public boolean method_543() {
        return color;
    }
}
