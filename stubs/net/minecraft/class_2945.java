// Stand-in for Minecraft 1.21.5: DataTracker.
package net.minecraft;

public class class_2945 {
	public static class class_9222 {}
}
