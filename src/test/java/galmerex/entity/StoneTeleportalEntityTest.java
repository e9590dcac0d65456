/*
 * Exercises the portal entity by ticking it in a bare server world. A stone cube around a stone
 * core activates it, sneaking beside an active portal links it to the nearest other active one,
 * and sneaking again beside a linked portal moves the player over its partner. Helpers build
 * cubes, spawn portals and tick every entity, and the entity's state is read back only through
 * what it writes to NBT. Activation is expected on the twentieth tick.
 */
package galmerex.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

import net.minecraft.*;

import galmerex.StoneTeleportal;

class StoneTeleportalEntityTest {
	static final class_2680 STONE = class_2246.field_10340.method_9564(), AIR = class_2246.AIR.method_9564();
	final class_3218 world = new class_3218();
	final class_1657 player = new class_1657(world);

	/** A core at (x, 64, 0) with the given number of its 26 neighbours stone. */
	class_2338 cube(int x, int stone) {
		class_2338 core = new class_2338(x, 64, 0);
		world.method_8501(core, STONE);
		// Index i walks the 3x3x3 cube as dx = i / 9 - 1, dy = i / 3 % 3 - 1, dz = i % 3 - 1, and
		// i = 13 is the core, so it is skipped. Fourteen stones cover the whole dx = -1 layer plus
		// i = 9 to 12 and i = 14, which gives offset (0, 0, 1).
		for (int i = 0; i < 27 && stone > 0; i++) {
			if (i != 13) {
				world.method_8501(core.method_10069(i / 9 - 1, i / 3 % 3 - 1, i % 3 - 1), STONE);
				stone--;
			}
		}
		return core;
	}

	StoneTeleportalEntity portal(int x, int stone) {
		StoneTeleportalEntity portal = new StoneTeleportalEntity(world, cube(x, stone));
		world.method_8649(portal);
		return portal;
	}

	void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			// Copies the list first so that entities added or removed while ticking don't break
			// the iteration.
			List.copyOf(world.entities).forEach(class_1297::method_5773);
		}
	}

	static class_2487 saved(StoneTeleportalEntity portal) {
		class_2487 nbt = new class_2487();
		portal.method_5652(nbt);
		return nbt;
	}

	static boolean active(StoneTeleportalEntity portal) {
		return saved(portal).method_10577("Active").orElseThrow();
	}

	void sneakAt(double x) {
		player.method_5814(x, 66, 0.5);
		player.sneaking = true;
	}

	/** Activates the portals, then a sneak at the one at x = 0 links it. */
	void link() {
		world.method_8649(player);
		tick(20);
		sneakAt(0.5);
		tick(10);
	}

	@Test
	void activationNeedsStoneCoreAndFourteenStoneNeighbours() {
		StoneTeleportalEntity fourteen = portal(0, 14), thirteen = portal(10, 13), noCore = portal(20, 14);
		world.method_8501(new class_2338(20, 64, 0), AIR);
		tick(20);
		assertTrue(active(fourteen));
		assertFalse(active(thirteen));
		assertFalse(active(noCore));
	}

	@Test
	void activationIsAnnouncedNearbyDeactivationSoundsAndParticlesOnlyWhileActive() {
		portal(0, 14);
		class_1657 far = new class_1657(world);
		player.method_5814(0.5, 69, 0.5);
		far.method_5814(0.5, 70, 0.5);
		world.method_8649(player);
		world.method_8649(far);
		// Nothing may happen before the twentieth tick. The player at y 69 is expected to be told
		// and the one at y 70 not, which shows only in the log total of 12.
		tick(19);
		assertEquals(List.of(), world.log);
		tick(1);
		assertEquals(List.of("sound minecraft:block.end_portal_frame.fill at 0.5 64.5 0.5", "chat: Stone Teleportal activated!"), world.log.subList(0, 2));
		assertEquals(12, world.log.size());
		// Clearing the core deactivates the portal at its next check; the 20 ticks after that must
		// log nothing, so an inactive portal gives no particles or sounds.
		world.method_8501(new class_2338(0, 64, 0), AIR);
		tick(20);
		assertEquals("sound minecraft:block.beacon.deactivate at 0.5 64.5 0.5", world.log.get(world.log.size() - 1));
		world.log.clear();
		tick(20);
		assertEquals(List.of(), world.log);
	}

	@Test
	void sneakAloneFindsNoPartner() {
		portal(0, 14);
		world.method_8649(player);
		sneakAt(0.5);
		tick(20);
		assertEquals("chat: No other active portals found to link to.", world.log.get(world.log.size() - 1));
	}

	@Test
	void sneakLinksBothSidesThenTeleportsOnceAboveThePartner() {
		StoneTeleportalEntity a = portal(0, 14), b = portal(20, 14);
		link();
		assertTrue(world.log.contains("chat: Portals linked! Sneak to teleport."));
		assertEquals(Optional.of(b.method_5667().toString()), saved(a).method_10558("LinkedPortal"));
		assertEquals(Optional.of(a.method_5667().toString()), saved(b).method_10558("LinkedPortal"));
		world.log.clear();
		// Thirty ticks of held sneaking must teleport the player exactly once, to (20.5, 65.5,
		// 0.5) over the partner core at (20, 64, 0); releasing and sneaking again sends them back
		// to x 0.5.
		tick(30);
		assertEquals(new class_243(20.5, 65.5, 0.5), player.method_19538());
		assertEquals(1, world.log.stream().filter("action bar: Teleported!"::equals).count());
		player.sneaking = false;
		tick(10);
		player.sneaking = true;
		tick(10);
		assertEquals(0.5, player.method_23317());
	}

	@Test
	void playerNotSneakingOrBeyondTwoBlocksStays() {
		portal(0, 14);
		portal(20, 14);
		link();
		player.sneaking = false;
		tick(10);
		assertEquals(new class_243(0.5, 66, 0.5), player.method_19538());
		// At x 2.0 the player is meant to stand beyond two blocks of the portal, where sneaking
		// does nothing.
		sneakAt(2.0);
		tick(10);
		assertEquals(new class_243(2.0, 66, 0.5), player.method_19538());
	}

	@Test
	void brokenPartnerDropsTheLink() {
		StoneTeleportalEntity a = portal(0, 14);
		portal(20, 14);
		link();
		player.sneaking = false;
		// The partner's core is cleared while the player is not sneaking, so the next sneak finds
		// the partner inactive and this portal drops its link.
		world.method_8501(new class_2338(20, 64, 0), AIR);
		tick(10);
		player.sneaking = true;
		tick(10);
		assertEquals("chat: Linked portal is no longer active.", world.log.get(world.log.size() - 1));
		assertFalse(saved(a).method_10545("LinkedPortal"));
	}

	@Test
	void nearestFreePortalIsLinked() {
		// The farthest portal is spawned first, so a choice made by spawn order would give the
		// wrong partner.
		portal(40, 14);
		StoneTeleportalEntity near = portal(20, 14), a = portal(0, 14);
		link();
		assertEquals(Optional.of(near.method_5667().toString()), saved(a).method_10558("LinkedPortal"));
	}

	@Test
	void saveAndLoadKeepStateLinkAndCore() {
		StoneTeleportalEntity a = portal(0, 14);
		portal(20, 14);
		link();
		class_2487 nbt = saved(a);
		for (String key : List.of("Active", "LinkedPortal", "CorePos")) assertTrue(nbt.method_10545(key));
		StoneTeleportalEntity loaded = StoneTeleportal.GALMEREX_ENTITY_TYPE.create(world);
		loaded.method_5749(nbt);
		assertEquals(nbt.toString(), saved(loaded).toString());
	}

	@Test
	void malformedLinkClearsItAndMissingCoreFallsBackToOwnBlock() {
		class_2487 nbt = new class_2487();
		nbt.method_10582("LinkedPortal", java.util.UUID.randomUUID().toString());
		StoneTeleportalEntity loaded = StoneTeleportal.GALMEREX_ENTITY_TYPE.create(world);
		loaded.method_5749(nbt);
		// After this second read, with text that is not a UUID, no link may remain, even though
		// the first read held a valid one.
		nbt.method_10582("LinkedPortal", "not-a-uuid");
		loaded.method_5749(nbt);
		assertFalse(saved(loaded).method_10545("LinkedPortal"));
		cube(0, 14);
		// The compound has no CorePos, so the core must come from the entity's own block: 0.5,
		// 64.5, 0.5 floors to (0, 64, 0).
		loaded.method_5814(0.5, 64.5, 0.5);
		world.method_8649(loaded);
		tick(20);
		assertTrue(active(loaded));
	}
}
