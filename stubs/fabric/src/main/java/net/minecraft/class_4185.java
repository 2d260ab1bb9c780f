package net.minecraft;

/** Stand-in for Minecraft's button (intermediary class_4185) and its builder: a click runs the press action. */
public class class_4185 extends class_339 {

    @FunctionalInterface
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    private final class_4241 onPress;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static Builder method_46430(class_2561 message, class_4241 onPress) {
        return new Builder(message, onPress);
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        onPress.onPress(this);
    }

    /**
     * Draws a flat box, lighter when hovered, where Minecraft uses a textured button, with the
     * label centred: a 4-letter label (24 px) in a 150×20 box starts 63 px in and 5 px down.
     */
    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        class_327 font = class_310.method_1551().field_1772;
        String label = method_25369().getString();
        context.method_25294(method_46426(), method_46427(), method_46426() + method_25368(),
                method_46427() + method_25364(), method_25367() ? 0xFF8080A0 : 0xFF606070);
        context.method_51433(font, label, method_46426() + (method_25368() - font.method_1727(label)) / 2,
                method_46427() + (method_25364() - font.field_2000) / 2, 0xFFFFFFFF, true);
    }

    @Override
    protected void method_47399(class_6382 builder) {
        method_37021(builder);
    }

    public static final class Builder {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        private Builder(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, onPress);
        }
    }
}
