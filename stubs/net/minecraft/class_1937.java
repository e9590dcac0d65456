// Stand-in for Minecraft 1.21.5: World.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class class_1937 {
	public final boolean field_9236;
	public final class_5819 field_9229 = new class_5819();
	private final Map<class_2338, class_2680> blocks = new HashMap<>();
	public final List<class_1297> entities = new ArrayList<>();
	public final List<String> log = new ArrayList<>();

	public class_1937(boolean isClient) { field_9236 = isClient; }

	public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2246.AIR.method_9564()); }
	public void method_8501(class_2338 pos, class_2680 state) { blocks.put(pos, state); }
	public boolean method_22347(class_2338 pos) { return method_8320(pos).method_27852(class_2246.AIR); }
	/**
	 * Returns nothing; the game's version returns whether the entity was added.
	 */
	public void method_8649(class_1297 entity) { entities.add(entity); }

	public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> test) {
		List<T> found = new ArrayList<>();
		for (class_1297 entity : entities) {
			if (type.isInstance(entity) && box.contains(entity.method_19538()) && test.test(type.cast(entity))) {
				found.add(type.cast(entity));
			}
		}
		return found;
	}

	public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
		// Only logs the id and position; the other arguments are ignored.
		log.add("sound " + sound.id() + " at " + x + " " + y + " " + z);
	}

	public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
		method_43128(except, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, sound, category, volume, pitch);
	}
}
