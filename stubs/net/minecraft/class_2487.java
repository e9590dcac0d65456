// Stand-in for Minecraft 1.21.5: NbtCompound.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_2487 {
	private final Map<String, Object> values = new HashMap<>();

	private <T> Optional<T> get(String key, Class<T> type) {
		return Optional.ofNullable(values.get(key)).filter(type::isInstance).map(type::cast);
	}

	public Optional<Boolean> method_10577(String key) { return get(key, Boolean.class); }
	public Optional<String> method_10558(String key) { return get(key, String.class); }
	public Optional<Integer> method_10550(String key) { return get(key, Integer.class); }
	public Optional<class_2487> method_10562(String key) { return get(key, class_2487.class); }
	public boolean method_10545(String key) { return values.containsKey(key); }
	/**
	 * Stores a Boolean; the game stores a byte tag.
	 */
	public void method_10556(String key, boolean value) { values.put(key, value); }
	public void method_10582(String key, String value) { values.put(key, value); }
	public void method_10569(String key, int value) { values.put(key, value); }
	public void method_10566(String key, class_2487 element) { values.put(key, element); }

	@Override
	public String toString() { return values.toString(); }
}
