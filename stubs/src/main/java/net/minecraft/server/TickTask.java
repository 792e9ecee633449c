// Stand-in for Minecraft's TickTask: work scheduled on the server for a tick.
package net.minecraft.server;

public record TickTask(int tick, Runnable runnable) {}
