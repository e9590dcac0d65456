// Stand-in for Minecraft 1.21.5: SoundEvents.
package net.minecraft;

public class class_3417 {
	public static final class_3414 field_19197 = of("block.end_portal_frame.fill");
	public static final class_3414 field_19344 = of("block.beacon.deactivate");
	public static final class_3414 field_14879 = of("entity.enderman.teleport");
	public static final class_3414 field_14574 = of("block.stone.place");

	/**
	 * Builds unregistered events; the game registers each one.
	 */
	private static class_3414 of(String path) { return new class_3414(class_2960.method_60655("minecraft", path)); }
}
