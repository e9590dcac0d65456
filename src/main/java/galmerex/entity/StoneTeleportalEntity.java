/*
 * A server-ticked marker entity that watches the 3×3×3 cube around its core block and, while
 * enough of that cube is stone, teleports nearby sneaking players. Every 20 ticks it rechecks the
 * structure and announces each change of state; every 5 ticks it emits particles, and every 10
 * ticks it checks players. The first sneak at an unlinked portal pairs it with the nearest free
 * active portal, setting linkedPortalId on both. Later sneaks move the player above the partner,
 * which records them in arrivedPlayerIds so they are not sent straight back. The active flag, the
 * link and the core position persist through NBT.
 */
package galmerex.entity;

import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import galmerex.StoneTeleportal;

public class StoneTeleportalEntity extends class_1297 {
	/**
	 * Compared with >= in validateStructure, so exactly 14 stone neighbours is enough.
	 */
	private static final int REQUIRED_STONE_BLOCKS = 14; // 14 out of 26 surrounding blocks + 1 in center
	private static final double ACTIVATION_RANGE = 2.0;
	
	/**
	 * Cached result of the last structure check; particles, linking and teleporting all read it,
	 * so a broken structure keeps working until the next 20-tick check.
	 */
	private boolean isActive = false;
	/**
	 * Starts at 0 and is not saved. At each multiple of 20, all three periodic checks fire in the
	 * same tick, with validation first.
	 */
	private int tickCounter = 0;
	/**
	 * A null value means unlinked. attemptTeleport sets it on both portals but clears it only on
	 * the side that finds its partner missing or inactive.
	 */
	private UUID linkedPortalId = null;
	/**
	 * Stays null when the entity is created through the type constructor and not loaded from NBT;
	 * validateStructure then falls back to the entity's block position.
	 */
	private class_2338 corePos;
	// Players who arrived here and still sneak nearby; they are not sent back until they stop or leave
	private final Set<UUID> arrivedPlayerIds = new HashSet<>();
	
	// Constructor for entity type registration
	public StoneTeleportalEntity(class_1299<?> type, class_1937 world) {
		super(type, world);
		this.field_5960 = true; // No physical collision
		this.method_5684(true); // Cannot be harmed
	}
	
	// Constructor for spawning at specific position
	public StoneTeleportalEntity(class_1937 world, class_2338 pos) {
		this(StoneTeleportal.GALMEREX_ENTITY_TYPE, world);
		// Centres the entity in the block: pos (10, 64, -3) gives (10.5, 64.5, -2.5).
		this.method_5814(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
		this.corePos = pos;
	}
	
	@Override
	public void method_5773() {
		// The base tick runs on both sides; only the logic after the client return is server-only.
		super.method_5773();
		
		if (method_37908().field_9236) {
			return;
		}
		
		// Server-side logic
		tickCounter++;
		
		// Check structure validity every second (20 ticks)
		if (tickCounter % 20 == 0) {
			// Keeping the previous value lets activate and deactivate run only on a transition,
			// not on every check.
			boolean wasActive = isActive;
			isActive = validateStructure();
			
			if (isActive && !wasActive) {
				activatePortal();
			} else if (!isActive && wasActive) {
				deactivatePortal();
			}
		}
		
		// Server-side: spawn particles if active; the server world sends them to the clients
		if (isActive && tickCounter % 5 == 0) {
			spawnParticles();
		}
		
		// Handle player teleportation if active
		if (isActive && tickCounter % 10 == 0) {
			handleTeleportation();
		}
	}
	
	private boolean validateStructure() {
		// Set once and then kept; the cube is anchored to this position even if the entity later
		// moves.
		if (corePos == null) {
			corePos = method_24515();
		}
		
		class_1937 world = method_37908();
		
		// Check core - must be stone block
		if (!world.method_8320(corePos).method_27852(class_2246.field_10340)) {
			return false;
		}
		
		// Check surrounding 26 blocks - need 14 stone blocks
		int stoneCount = 0;
		// Offsets -1..1 on each axis give 27 positions; skipping the centre leaves the 26
		// neighbours.
		for (int x = -1; x <= 1; x++) {
			for (int y = -1; y <= 1; y++) {
				for (int z = -1; z <= 1; z++) {
					if (x == 0 && y == 0 && z == 0) continue; // Skip core
					
					class_2338 checkPos = corePos.method_10069(x, y, z);
					if (world.method_8320(checkPos).method_27852(class_2246.field_10340)) {
						stoneCount++;
					}
				}
			}
		}
		
		// For example, 13 stone neighbours returns false and 14 returns true.
		return stoneCount >= REQUIRED_STONE_BLOCKS;
	}
	
	private void activatePortal() {
		class_1937 world = method_37908();
		if (!world.field_9236) {
			world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_19197,
					class_3419.field_15245, 1.0F, 1.2F);
			
			// Notify nearby players
			List<class_1657> nearbyPlayers = world.method_8390(
					class_1657.class,
					class_238.method_30048(method_19538(), 10.0, 10.0, 10.0),
					player -> true
			);
			
			for (class_1657 player : nearbyPlayers) {
				player.method_7353(class_2561.method_43470("Stone Teleportal activated!"), false);
			}
		}
	}
	
	private void deactivatePortal() {
		class_1937 world = method_37908();
		if (!world.field_9236) {
			world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_19344,
					class_3419.field_15245, 1.0F, 0.8F);
		}
	}
	
	private void handleTeleportation() {
		if (!isActive) return;
		
		class_1937 world = method_37908();
		
		// Check for sneaking players nearby
		List<class_1657> nearbyPlayers = world.method_8390(
				class_1657.class,
				class_238.method_30048(method_19538(), 4.0, 4.0, 4.0),
				player -> player.method_5858(this) <= 4.0
		);
		
		// The set is rebuilt on every pass from players who were in it and are still sneaking in
		// range. For example, a player who arrives and keeps sneaking is kept; if they stop
		// sneaking for one pass they are dropped, and their next sneak sends them on.
		Set<UUID> arrived = new HashSet<>(arrivedPlayerIds);
		arrivedPlayerIds.clear();
		for (class_1657 player : nearbyPlayers) {
			// Players who are not sneaking are ignored and are not re-added to arrivedPlayerIds.
			if (player.method_5715()) {
				if (arrived.contains(player.method_5667())) arrivedPlayerIds.add(player.method_5667());
				else attemptTeleport(player);
			}
		}
	}
	
	private void attemptTeleport(class_1657 player) {
		// First time activation - try to link with another portal
		if (linkedPortalId == null) {
			StoneTeleportalEntity targetPortal = findNearestActivePortal();
			if (targetPortal != null) {
				linkedPortalId = targetPortal.method_5667();
				// Linking the partner too lets players travel in both directions without a second
				// linking step.
				targetPortal.linkedPortalId = this.method_5667(); // Bidirectional link
				player.method_7353(class_2561.method_43470("Portals linked! Sneak to teleport."), false);
			} else {
				player.method_7353(class_2561.method_43470("No other active portals found to link to."), false);
			}
			return;
		}
		
		// Find linked portal and teleport
		StoneTeleportalEntity linkedPortal = findPortalById(linkedPortalId);
		// The partner is looked up by UUID on every attempt, so it must still lie within the
		// search box and be active.
		if (linkedPortal != null && linkedPortal.isActive) {
			teleportPlayer(player, linkedPortal);
		} else {
			player.method_7353(class_2561.method_43470("Linked portal is no longer active."), false);
			// Only this side is cleared; the partner keeps this portal's UUID.
			linkedPortalId = null;
		}
	}
	
	/**
	 * The nearest match in the search box is used.
	 */
	private StoneTeleportalEntity findNearestActivePortal() {
		class_1937 world = method_37908();
		
		// Portals outside the 1000×256×1000 box, inactive ones and already linked ones are never
		// candidates.
		List<StoneTeleportalEntity> portals = world.method_8390(
				StoneTeleportalEntity.class,
				class_238.method_30048(method_19538(), 1000.0, 256.0, 1000.0), // Large search area
				portal -> portal != this && portal.isActive && portal.linkedPortalId == null
		);
		
		if (portals.isEmpty()) return null;
		
		// Return the nearest available
		return portals.stream().min(Comparator.comparingDouble(this::method_5858)).get();
	}
	
	private StoneTeleportalEntity findPortalById(UUID id) {
		class_1937 world = method_37908();
		
		List<StoneTeleportalEntity> portals = world.method_8390(
				StoneTeleportalEntity.class,
				class_238.method_30048(method_19538(), 1000.0, 256.0, 1000.0),
				portal -> portal.method_5667().equals(id)
		);
		
		// Takes the first entity whose UUID matches.
		return portals.isEmpty() ? null : portals.get(0);
	}
	
	private void teleportPlayer(class_1657 player, StoneTeleportalEntity targetPortal) {
		class_1937 world = method_37908();
		
		// Play departure sound
		world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14879,
				class_3419.field_15248, 1.0F, 1.0F);
		
		// The player is added to the target's set before moving, so the target's next check treats
		// them as arrived while they keep sneaking.
		targetPortal.arrivedPlayerIds.add(player.method_5667());
		
		// Teleport player
		player.method_5859(targetPortal.method_23317(), targetPortal.method_23318() + 1.0, targetPortal.method_23321());
		
		// Play arrival sound
		world.method_43128(null, targetPortal.method_23317(), targetPortal.method_23318(), targetPortal.method_23321(),
				class_3417.field_14879, class_3419.field_15248, 1.0F, 1.2F);
		
		player.method_7353(class_2561.method_43470("Teleported!"), true);
	}
	
	private void spawnParticles() {
		class_1937 world = method_37908();
		
		if (world instanceof class_3218 serverWorld) {
			// Each coordinate is shifted by (r − 0.5) × 2, so a draw of 0.75 moves a particle +0.5
			// blocks.
			for (int i = 0; i < 10; i++) {
				double offsetX = (world.field_9229.method_43058() - 0.5) * 2.0;
				double offsetY = (world.field_9229.method_43058() - 0.5) * 2.0;
				double offsetZ = (world.field_9229.method_43058() - 0.5) * 2.0;
				
				serverWorld.method_65096(
						class_2398.field_11214,
						method_23317() + offsetX,
						method_23318() + offsetY,
						method_23321() + offsetZ,
						1,
						0.0, 0.0, 0.0,
						0.1
				);
			}
		}
	}
	
	@Override
	protected void method_5693(class_2945.class_9222 builder) {
		// No synchronized data
	}
	
	@Override
	protected void method_5749(class_2487 nbt) {
		// A missing Active tag reads as false.
		this.isActive = nbt.method_10577("Active").orElse(false);
		
		// A missing or empty tag leaves linkedPortalId unchanged; a malformed UUID clears it.
		String linkedPortalString = nbt.method_10558("LinkedPortal").orElse("");
		if (!linkedPortalString.isEmpty()) {
			try {
				this.linkedPortalId = UUID.fromString(linkedPortalString);
			} catch (IllegalArgumentException e) {
				this.linkedPortalId = null;
			}
		}
		
		if (nbt.method_10545("CorePos")) {
			// A missing coordinate reads as 0, as does every coordinate if the compound is absent.
			class_2487 coreNbt = nbt.method_10562("CorePos").orElse(new class_2487());
			int x = coreNbt.method_10550("x").orElse(0);
			int y = coreNbt.method_10550("y").orElse(0);
			int z = coreNbt.method_10550("z").orElse(0);
			this.corePos = new class_2338(x, y, z);
		}
	}
	
	@Override
	protected void method_5652(class_2487 nbt) {
		nbt.method_10556("Active", this.isActive);
		
		// Nothing is written when unlinked, which reads back as the empty-string default.
		if (this.linkedPortalId != null) {
			nbt.method_10582("LinkedPortal", this.linkedPortalId.toString());
		}
		
		if (this.corePos != null) {
			class_2487 coreNbt = new class_2487();
			coreNbt.method_10569("x", this.corePos.method_10263());
			coreNbt.method_10569("y", this.corePos.method_10264());
			coreNbt.method_10569("z", this.corePos.method_10260());
			nbt.method_10566("CorePos", coreNbt);
		}
	}
	
	@Override
	public boolean method_5640(double distance) {
		// 4096 is 64 × 64, which matches the 64-block tracking range set on the entity type.
		return distance < 64.0 * 64.0; // Only render when close
	}
	
	public boolean canUsePortals() {
		return false; // This entity can't use portals
	}
	
	@Override
	public boolean method_64397(class_3218 world, class_1282 source, float amount) {
		return false; // Invulnerable
	}
}
