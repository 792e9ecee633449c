// Stand-in for Minecraft's server level.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }

    public int sendParticles(ParticleTypes.SimpleParticleType type, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        // Records one effect and returns count, whereas Minecraft returns how many players it sent
        // the particles to.
        effects.add(new Effect(type, new Vec3(x, y, z)));
        return count;
    }
}
