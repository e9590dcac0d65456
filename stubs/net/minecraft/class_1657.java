// Stand-in for Minecraft 1.21.5: PlayerEntity.
package net.minecraft;

public class class_1657 extends class_1297 {
	public boolean creative;

	public class_1657(class_1937 world) { super(null, world); }

	/**
	 * Messages only go to the world log.
	 */
	public void method_7353(class_2561 message, boolean overlay) {
		method_37908().log.add((overlay ? "action bar: " : "chat: ") + message.string());
	}

	public boolean method_68878() { return creative; }
}
