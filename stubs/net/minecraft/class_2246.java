// Stand-in for Minecraft 1.21.5: Blocks.
package net.minecraft;

public class class_2246 {
	public static final class_2248 AIR = new class_2248("minecraft:air");
	public static final class_2248 field_10340 = new class_2248("minecraft:stone");
}
