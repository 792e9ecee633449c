// Stand-in for Fabric Loader's start: loads the mods on the classpath from fabric.mod.json, then runs a server.
package net.fabricmc.loader;

import java.io.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;

import com.google.gson.Gson;

import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import net.fabricmc.api.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;

public final class Launcher {
    /** "minecraft" and the id of each loaded mod. */
    public static final List<String> NAMESPACES = new ArrayList<>(List.of("minecraft"));
    private static final Map<String, List<Object[]>> HEAD_HANDLERS = new HashMap<>();
    private static boolean loaded;

    private Launcher() {}

    public static void main(String[] args) throws ReflectiveOperationException {
        MinecraftServer server = start();
        for (int i = 0; i < 3; i++) {
            server.tickServer();
        }
        System.out.println("Server ran " + server.getTickCount() + " ticks");
    }

    /** Loads the mods once (mixin configs, then main, then client entrypoints), then starts a new server. */
    @SuppressWarnings("unchecked")
    public static synchronized MinecraftServer start() throws ReflectiveOperationException {
        if (!loaded) {
            loaded = true;
            List<Map<String, Object>> mods = readAll("fabric.mod.json");
            for (Map<String, Object> mod : mods) {
                NAMESPACES.add((String) mod.get("id"));
                for (Object config : (List<?>) mod.getOrDefault("mixins", List.of())) {
                    applyMixins(readAll((String) config).get(0));
                }
            }
            for (String side : List.of("main", "client")) {
                for (Map<String, Object> mod : mods) {
                    Map<String, List<String>> entrypoints = (Map<String, List<String>>) mod.get("entrypoints");
                    for (String name : entrypoints.getOrDefault(side, List.of())) {
                        Object entrypoint = create(name);
                        // Client entrypoints run here too, on a server start, while Fabric Loader
                        // runs them only in a client environment. Anything that is not a
                        // ModInitializer is cast to ClientModInitializer.
                        if (entrypoint instanceof ModInitializer main) {
                            main.onInitialize();
                        } else {
                            ((ClientModInitializer) entrypoint).onInitializeClient();
                        }
                    }
                }
            }
        }
        return new MinecraftServer();
    }

    /** Every resource of that name on the classpath, read as JSON objects. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> readAll(String resource) {
        List<Map<String, Object>> files = new ArrayList<>();
        try {
            for (URL url : Collections.list(Launcher.class.getClassLoader().getResources(resource))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    files.add(new Gson().fromJson(reader, Map.class));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return files;
    }

    /** Loads a recipe file through the serializer that its "type" names. */
    public static Object loadRecipe(Identifier id) {
        Map<String, Object> file = readAll("data/" + id.namespace() + "/recipe/" + id.path() + ".json").get(0);
        return BuiltInRegistries.RECIPE_SERIALIZER.getValue(Identifier.parse((String) file.get("type"))).codec().decode(file);
    }

    /** Runs a method's @Inject(at = @At("HEAD")) handlers; returns the value one of them set, or null. */
    public static <R> R head(String method, Object... args) {
        // Handlers run only where stub code calls head with a matching method name, not by
        // bytecode weaving as in Mixin.
        for (Object[] handler : HEAD_HANDLERS.getOrDefault(method, List.of())) {
            CallbackInfoReturnable<R> callback = new CallbackInfoReturnable<>(method, true);
            Object[] withCallback = Arrays.copyOf(args, args.length + 1);
            withCallback[args.length] = callback;
            try {
                ((Method) handler[1]).invoke(handler[0], withCallback);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            if (callback.isCancelled()) {
                return callback.getReturnValue();
            }
        }
        return null;
    }

    private static void applyMixins(Map<String, Object> config) throws ReflectiveOperationException {
        for (Object name : (List<?>) config.get("mixins")) {
            // Each mixin class is constructed and its HEAD @Inject methods kept for reflective
            // calls; Mixin never constructs mixin classes but merges them into their targets.
            Object instance = create(config.get("package") + "." + name);
            for (Method method : instance.getClass().getDeclaredMethods()) {
                Inject inject = method.getAnnotation(Inject.class);
                if (inject != null && inject.at()[0].value().equals("HEAD")) {
                    method.setAccessible(true);
                    for (String target : inject.method()) {
                        HEAD_HANDLERS.computeIfAbsent(target, key -> new ArrayList<>()).add(new Object[] {instance, method});
                    }
                }
            }
        }
    }

    private static Object create(String className) throws ReflectiveOperationException {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }
}
