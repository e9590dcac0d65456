// Stand-in for Minecraft 1.21.5: Block.
package net.minecraft;

public record class_2248(String id) {
	public class_2680 method_9564() { return new class_2680(this); }
}
