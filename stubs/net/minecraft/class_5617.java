// Stand-in for Minecraft 1.21.5: EntityRendererFactory.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
	Object create(class_5618 context);

	class class_5618 {}
}
