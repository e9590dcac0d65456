// Stand-in for Minecraft 1.21.5: Item.
package net.minecraft;

public class class_1792 {
	public final class_5321<class_1792> key;
	public final int maxCount;

	public class_1792(class_1793 settings) {
		key = settings.key;
		maxCount = settings.maxCount;
	}

	public class_1269 method_7884(class_1838 context) { return class_1269.field_5814; }
	/**
	 * Never glints here; the game makes enchanted stacks glint.
	 */
	public boolean method_7886(class_1799 stack) { return false; }

	public static class class_1793 {
		private class_5321<class_1792> key;
		private int maxCount = 64;

		public class_1793 method_63686(class_5321<class_1792> key) { this.key = key; return this; }
		public class_1793 method_7889(int maxCount) { this.maxCount = maxCount; return this; }
	}
}
