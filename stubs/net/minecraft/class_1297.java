// Stand-in for Minecraft 1.21.5: Entity.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
	public final class_1299<?> type;
	private final class_1937 world;
	private UUID uuid = UUID.randomUUID();
	private double x, y, z;
	public boolean field_5960;
	protected boolean invulnerable;
	public boolean sneaking;

	public class_1297(class_1299<?> type, class_1937 world) {
		this.type = type;
		this.world = world;
	}

	public void method_5684(boolean invulnerable) { this.invulnerable = invulnerable; }
	public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
	public void method_5859(double x, double y, double z) { method_5814(x, y, z); }
	public class_1937 method_37908() { return world; }
	public double method_23317() { return x; }
	public double method_23318() { return y; }
	public double method_23321() { return z; }
	public class_243 method_19538() { return new class_243(x, y, z); }
	public class_2338 method_24515() { return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
	public UUID method_5667() { return uuid; }
	public boolean method_5715() { return sneaking; }

	public double method_5858(class_1297 other) {
		double dx = x - other.x, dy = y - other.y, dz = z - other.z;
		return dx * dx + dy * dy + dz * dz;
	}

	/**
	 * Ticks do nothing here; the game's entity tick runs its base update.
	 */
	public void method_5773() {}
	protected void method_5693(class_2945.class_9222 builder) {}
	protected void method_5749(class_2487 nbt) {}
	protected void method_5652(class_2487 nbt) {}
	public boolean method_5640(double distance) { return true; }
	public boolean method_64397(class_3218 world, class_1282 source, float amount) { return false; }

	/** Saves the uuid and position, then the entity's own data, as the game does. */
	public class_2487 writeNbt(class_2487 nbt) {
		// UUID and position are saved as strings here; the game stores an int array and a list of
		// doubles.
		nbt.method_10582("UUID", uuid.toString());
		nbt.method_10582("Pos", x + " " + y + " " + z);
		method_5652(nbt);
		return nbt;
	}

	public void readNbt(class_2487 nbt) {
		uuid = UUID.fromString(nbt.method_10558("UUID").orElseThrow());
		String[] pos = nbt.method_10558("Pos").orElseThrow().split(" ");
		method_5814(Double.parseDouble(pos[0]), Double.parseDouble(pos[1]), Double.parseDouble(pos[2]));
		method_5749(nbt);
	}
}
