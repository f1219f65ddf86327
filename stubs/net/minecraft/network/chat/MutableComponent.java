// Stand-in for Minecraft.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent setStyle(Style style) {
        this.style = style;
        return this;
    }

    @Override
    public Style getStyle() {
        return style;
    }

    public MutableComponent withStyle(ChatFormatting color) {
        // Sets only the color; Minecraft applies any format, bold included.
        return setStyle(style.withColor(color));
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(text).setStyle(style);
        copy.siblings.addAll(siblings);
        return copy;
    }

    @Override
    public String getString() {
        StringBuilder builder = new StringBuilder(text);
        siblings.forEach(sibling -> builder.append(sibling.getString()));
        return builder.toString();
    }
}
