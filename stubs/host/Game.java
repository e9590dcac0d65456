// Stand-in for Minecraft 1.21.5 and Fabric Loader: loads the mod through fabric.mod.json and drives one world by typed commands.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.*;

public class Game {
	public static void main(String[] args) throws Exception {
		JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(Game.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8))
				.getAsJsonObject().getAsJsonObject("entrypoints");
		// Each entry is taken as a plain class name; Fabric Loader also accepts method or field
		// references and object entries with adapters.
		for (JsonElement name : entrypoints.getAsJsonArray("main")) {
			((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
		}
		// Client entrypoints run right after the main ones in one process; Fabric Loader runs them
		// only on a client.
		for (JsonElement name : entrypoints.getAsJsonArray("client")) {
			((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
		}
		class_7923.field_41178.entries.forEach((id, item) -> System.out.println("item " + id + ", max stack " + item.maxCount));
		class_7923.field_41177.entries.forEach((id, type) -> System.out.println("entity type " + id + ", renderer "
				+ EntityRendererRegistry.FACTORIES.get(type).create(new class_5617.class_5618()).getClass().getName()));
		FabricItemGroupEntries tab = new FabricItemGroupEntries();
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).invoker().modifyEntries(tab);
		tab.items.forEach(item -> System.out.println("functional blocks tab: " + item.key.id()));

		class_3218 world = new class_3218();
		class_1657 player = new class_1657(world);
		world.method_8649(player);
		class_1799 stack = new class_1799(tab.items.get(0), 64);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; ) {
			String[] word = line.trim().split("\\s+");
			try {
				switch (word[0]) {
					case "fill" -> {
						var state = (word[7].equals("stone") ? class_2246.field_10340 : class_2246.AIR).method_9564();
						for (int x = i(word, 1); x <= i(word, 4); x++) {
							for (int y = i(word, 2); y <= i(word, 5); y++) {
								for (int z = i(word, 3); z <= i(word, 6); z++) {
									world.method_8501(new class_2338(x, y, z), state);
								}
							}
						}
					}
					case "at" -> player.method_5814(Double.parseDouble(word[1]), Double.parseDouble(word[2]), Double.parseDouble(word[3]));
					case "sneak" -> player.sneaking = word[1].equals("on");
					case "creative" -> player.creative = word[1].equals("on");
					case "use" -> {
						var result = stack.item.method_7884(new class_1838(world, player, new class_2338(i(word, 1), i(word, 2), i(word, 3)), stack));
						System.out.println(result + ", " + stack.count + " left");
					}
					case "tick" -> {
						// A tick here only ticks entities; the game's world tick also runs block
						// ticks.
						for (int tick = 0; tick < i(word, 1); tick++) {
							List.copyOf(world.entities).forEach(class_1297::method_5773);
						}
						System.out.println("player at " + player.method_23317() + " " + player.method_23318() + " " + player.method_23321());
					}
					case "reload" -> {
						for (class_1297 entity : List.copyOf(world.entities)) {
							if (entity.type == null) continue;
							class_2487 nbt = entity.writeNbt(new class_2487());
							world.entities.remove(entity);
							class_1297 loaded = entity.type.create(world);
							loaded.readNbt(nbt);
							world.method_8649(loaded);
							System.out.println("reloaded " + nbt);
						}
					}
					default -> System.out.println("unknown command: " + line);
				}
			} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
				System.out.println("unknown command: " + line);
			}
			Map<String, Integer> particles = new TreeMap<>();
			for (String event : world.log) {
				if (event.startsWith("particle ")) particles.merge(event.substring(9), 1, Integer::sum);
				else System.out.println(event);
			}
			particles.forEach((kind, count) -> System.out.println("particles " + kind + ": " + count));
			world.log.clear();
		}
	}

	private static int i(String[] word, int index) {
		return Integer.parseInt(word[index]);
	}
}
