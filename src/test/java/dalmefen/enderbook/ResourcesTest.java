/*
 * Cross-checks code against assets on disk, using paths relative to the working directory. One
 * test fails on any translatable key that renders as the key itself, whether found as a literal in
 * the main sources or among three keys listed by hand. The other fails when a JSON asset quotes an
 * enderbook item or block name that has no matching file.
 */
package dalmefen.enderbook;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.*;
import java.util.List;
import java.util.regex.*;

import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

class ResourcesTest {
    private static final Path ASSETS = Path.of("src/main/resources/assets/enderbook");

    private static List<Path> files(Path root) throws IOException {
        try (var walk = Files.walk(root)) {
            return walk.filter(Files::isRegularFile).toList();
        }
    }

    @Test
    void everyTranslationKeyHasText() throws IOException {
        new Game();
        // Captures the first literal string argument, so translatable("a.b", x) gives a.b; keys
        // held in variables are not found.
        Pattern call = Pattern.compile("translatable\\(\\s*\"([^\"]+)\"");
        for (Path source : files(Path.of("src/main/java"))) {
            Matcher keys = call.matcher(Files.readString(source));
            while (keys.find()) {
                assertNotEquals(keys.group(1), Component.translatable(keys.group(1), 1, 2, 3, 4).getString(), source.toString());
            }
        }
        for (String key : List.of("item.enderbook.magic_page.bound", "item.enderbook.ender_matrix.hint", "item.enderbook.ender_matrix_bottle.hint")) {
            assertNotEquals(key, Component.translatable(key, 1).getString());
        }
    }

    @Test
    void everyModelAndTextureNamedExists() throws IOException {
        Pattern name = Pattern.compile("\"enderbook:((?:item|block)/[a-z_]+)\"");
        for (Path file : files(ASSETS).stream().filter(f -> f.toString().endsWith(".json")).toList()) {
            Matcher names = name.matcher(Files.readString(file));
            boolean model = file.startsWith(ASSETS.resolve("models"));
            while (names.find()) {
                // Names quoted in model files are textures, so item/magic_page maps to
                // textures/item/magic_page.png; names in any other JSON file map to
                // models/<name>.json.
                Path named = model ? ASSETS.resolve("textures/" + names.group(1) + ".png") : ASSETS.resolve("models/" + names.group(1) + ".json");
                assertTrue(Files.exists(named), file + " names " + named);
            }
        }
    }
}
