/*
 * Checks the mod's startup registrations and how its item places a portal. The initializers run
 * once for the whole class into static registries and event lists. JUnit builds a new instance for
 * each test, so each test gets a fresh world, player and 64-item stack. Placement tests go through
 * the use helper, which hands the item a usage context for one clicked block and returns the
 * item's result.
 */
package galmerex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.*;

import galmerex.entity.StoneTeleportalEntity;

class StoneTeleportalTest {
	static final class_2960 ID = class_2960.method_60655("stone-teleportal", "galmerex");
	final class_3218 world = new class_3218();
	final class_1657 player = new class_1657(world);
	final class_1799 stack = new class_1799(StoneTeleportal.StoneTeleportal_ITEM, 64);

	/**
	 * Runs once because the registries and event listeners it fills are static and keep their
	 * contents across tests.
	 */
	@BeforeAll
	static void load() {
		new StoneTeleportal().onInitialize();
		new StoneTeleportalClient().onInitializeClient();
	}

	/**
	 * A null user models use with no player; the last test expects that to place nothing.
	 */
	class_1269 use(class_1657 user, class_2338 clicked) {
		return stack.item.method_7884(new class_1838(world, user, clicked, stack));
	}

	@Test
	void loadingRegistersItemTabEntityTypeAndRenderer() {
		class_1792 item = class_7923.field_41178.entries.get(ID);
		assertEquals(64, item.maxCount);
		FabricItemGroupEntries tab = new FabricItemGroupEntries();
		// Fires the functional-blocks tab event into an empty collector; exactly the registered
		// item must come out.
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).invoker().modifyEntries(tab);
		assertEquals(List.of(item), tab.items);
		assertSame(StoneTeleportal.GALMEREX_ENTITY_TYPE, class_7923.field_41177.entries.get(ID));
		assertInstanceOf(class_6344.class, EntityRendererRegistry.FACTORIES.get(StoneTeleportal.GALMEREX_ENTITY_TYPE).create(new class_5617.class_5618()));
	}

	@Test
	void usePlacesStoneAndPortalAboveTheClickedBlock() {
		// Clicking (10, 63, -3) puts stone one block up at y 64 and the portal at that block's
		// centre: 10 + 0.5, 64 + 0.5, -3 + 0.5 = -2.5.
		assertEquals(class_1269.field_5812, use(player, new class_2338(10, 63, -3)));
		assertTrue(world.method_8320(new class_2338(10, 64, -3)).method_27852(class_2246.field_10340));
		assertEquals(new class_243(10.5, 64.5, -2.5), ((StoneTeleportalEntity) world.entities.get(0)).method_19538());
		assertEquals("chat: Stone Teleportal placed! Surround with 14 stone blocks to activate.", world.log.get(1));
		assertEquals(63, stack.count);
		player.creative = true;
		use(player, new class_2338(0, 63, 0));
		assertEquals(63, stack.count);
	}

	@Test
	void useOnTakenSpaceOrWithoutPlayerPlacesNothing() {
		// Stone right above one clicked block and two above another: both spots must refuse
		// placement.
		world.method_8501(new class_2338(0, 64, 0), class_2246.field_10340.method_9564());
		world.method_8501(new class_2338(5, 65, 0), class_2246.field_10340.method_9564());
		assertEquals(class_1269.field_5814, use(player, new class_2338(0, 63, 0)));
		assertEquals(class_1269.field_5814, use(player, new class_2338(5, 63, 0)));
		assertEquals(class_1269.field_5814, use(null, new class_2338(9, 63, 0)));
		assertEquals(List.of(), world.entities);
		assertEquals(64, stack.count);
	}
}
