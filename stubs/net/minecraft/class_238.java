// Stand-in for Minecraft 1.21.5: Box.
package net.minecraft;

public record class_238(class_243 center, double dx, double dy, double dz) {
	public static class_238 method_30048(class_243 center, double dx, double dy, double dz) { return new class_238(center, dx, dy, dz); }

	public boolean contains(class_243 pos) {
		// Excludes both faces; the game's box includes its lower faces.
		return Math.abs(pos.x() - center.x()) < dx / 2 && Math.abs(pos.y() - center.y()) < dy / 2 && Math.abs(pos.z() - center.z()) < dz / 2;
	}
}
