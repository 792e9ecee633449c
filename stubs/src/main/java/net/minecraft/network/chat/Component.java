// Stand-in for Minecraft's text component: a literal or a translation key, read from every en_us.json lang file.
package net.minecraft.network.chat;

import java.util.*;

import net.fabricmc.loader.Launcher;
import net.minecraft.ChatFormatting;

public class Component {
    private static final Map<String, String> LANG = new HashMap<>();
    private final String key;
    private final String fallback;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private ChatFormatting style;

    private Component(String key, String fallback, Object[] args) {
        this.key = key;
        this.fallback = fallback;
        this.args = args;
    }

    public static Component literal(String text) { return new Component(null, text, new Object[0]); }
    public static Component translatable(String key, Object... args) { return new Component(key, null, args); }

    public static Component translatableWithFallback(String key, String fallback) {
        return new Component(key, fallback, new Object[0]);
    }

    public Component append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public Component withStyle(ChatFormatting style) {
        // Keeps only the last formatting, whereas Minecraft merges each formatting into the
        // existing style.
        this.style = style;
        return this;
    }

    public ChatFormatting getStyle() { return style; }

    /** The text as shown: the translation with its arguments filled in (%s or %1$s), then the appended parts. */
    public String getString() {
        StringBuilder text = new StringBuilder(key == null ? fallback : String.format(
                lang().getOrDefault(key, fallback == null ? key : fallback),
                Arrays.stream(args).map(arg -> arg instanceof Component c ? c.getString() : String.valueOf(arg)).toArray()));
        siblings.forEach(sibling -> text.append(sibling.getString()));
        return text.toString();
    }

    private static Map<String, String> lang() {
        if (LANG.isEmpty()) {
            // Reads only the en_us files, so text is always English here, whatever language
            // Minecraft would use.
            for (String namespace : Launcher.NAMESPACES) {
                Launcher.readAll("assets/" + namespace + "/lang/en_us.json")
                        .forEach(file -> file.forEach((k, v) -> LANG.put(k, (String) v)));
            }
        }
        return LANG;
    }
}
