// Stand-in for Minecraft 1.21.5: ParticleTypes.
package net.minecraft;

public class class_2398 {
	public static final class_2394 field_11214 = new class_2394(class_2960.method_60655("minecraft", "portal"));
}
