// Stand-in for Minecraft 1.21.5: Vec3d.
package net.minecraft;

public record class_243(double x, double y, double z) {}
