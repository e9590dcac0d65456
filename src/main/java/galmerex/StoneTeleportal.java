/*
 * Registers the mod's portal entity type when the class loads and, during mod initialization, its
 * single item, then adds that item to a creative tab. The entity type is built in a static field
 * with a 1×1 size, a tracking range of 64 blocks and an update rate of 20, under the mod namespace
 * with the path "galmerex". The item is registered under an item key with the same identifier,
 * through registerItem, which binds the settings to the key before the factory builds the item.
 * The tab listener reads the static item field, so that field must be assigned before the listener
 * is registered.
 */
package galmerex;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import galmerex.entity.StoneTeleportalEntity;
import galmerex.item.StoneTeleportalItem;

public class StoneTeleportal implements ModInitializer {
	public static final String MOD_ID = "stone-teleportal";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	
	// Items
	public static class_1792 StoneTeleportal_ITEM;

	// Entities
	public static final class_5321<class_1299<?>> GALMEREX_ENTITY_TYPE_KEY = class_5321.method_29179(
			class_7924.field_41266,
			class_2960.method_60655(MOD_ID, "galmerex")
	);
	
	/**
	 * Built in a static initializer, so the entity type exists before onInitialize runs. It shares
	 * its identifier with the item key, but the two keys belong to different registries.
	 */
	public static final class_1299<StoneTeleportalEntity> GALMEREX_ENTITY_TYPE = class_2378.method_39197(
			class_7923.field_41177,
			GALMEREX_ENTITY_TYPE_KEY,
			FabricEntityTypeBuilder.<StoneTeleportalEntity>create(class_1311.field_17715, StoneTeleportalEntity::new)
					.dimensions(class_4048.method_18385(1.0f, 1.0f))
					.trackRangeBlocks(64)
					.trackedUpdateRate(20)
					.build(GALMEREX_ENTITY_TYPE_KEY)
	);
	
	@Override
	public void onInitialize() {
		LOGGER.info("Initializing stone teleportal Mod!");
		
		// Registry key
		class_2960 StoneTeleportal_Identifier = class_2960.method_60655(MOD_ID, "galmerex");
		// Item key for the same identifier; registerItem and the settings below both use it.
		class_5321<class_1792> StoneTeleportal_key = class_5321.method_29179(class_7924.field_41197, StoneTeleportal_Identifier);
		
		// Register item and add it to the creative tab
		StoneTeleportal_ITEM = registerItem(
				StoneTeleportal_key,
				settings -> new StoneTeleportalItem(settings),
				new class_1792.class_1793()
						.method_63686(StoneTeleportal_key)
						.method_7889(64)
		);
		
		// The listener reads StoneTeleportal_ITEM only when the tab's entries are built, which is
		// after the assignment above.
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197)
				.register(entries -> {
					entries.method_45421(StoneTeleportal_ITEM);
				});
	}
	
	// Builds the item from settings bound to the key and registers it
	private static <T extends class_1792> T registerItem(
			class_5321<class_1792> key,
			Function<class_1792.class_1793, T> factory,
			class_1792.class_1793 settings
	) {
		// The key is bound again here even though the caller already did it, so the factory always
		// gets settings that carry this key.
		class_1792.class_1793 idSettings = settings.method_63686(key);
		T item = factory.apply(idSettings);
		// Returns the same instance that was registered, so the caller's static field and the
		// registry refer to one item.
		return class_2378.method_39197(class_7923.field_41178, key, item);
	}
}
