// Stand-in for Minecraft 1.21.5: EmptyEntityRenderer.
package net.minecraft;

public class class_6344<T extends class_1297> {
	public class_6344(class_5617.class_5618 context) {}
}
