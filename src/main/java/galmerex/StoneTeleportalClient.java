/*
 * Client-only initializer that registers a renderer for the portal entity type, built by a
 * class_6344 factory from the renderer context, so clients can display entities of that type.
 */
package galmerex;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_6344;

@Environment(EnvType.CLIENT)
public class StoneTeleportalClient implements ClientModInitializer {
	
	@Override
	public void onInitializeClient() {
		// Empty renderer: the portal structure entity is invisible
		EntityRendererRegistry.register(
				StoneTeleportal.GALMEREX_ENTITY_TYPE,
				context -> new class_6344<>(context)
		);
	}
}
