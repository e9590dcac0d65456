/*
 * Places a stone block with a StoneTeleportalEntity at it when the item is used on a block,
 * provided both the position reached by method_10084 and the one above it pass method_22347.
 * Placement, spawning, sound, stack decrement and chat message run only when world.field_9236 is
 * false. The result is field_5812 whenever the space check passes, and field_5814 otherwise.
 */
package galmerex.item;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import galmerex.entity.StoneTeleportalEntity;

public class StoneTeleportalItem extends class_1792 {

    public StoneTeleportalItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        // pos is stepped once by method_10084 from the context position, and the check applies the
        // same step again, so two stacked positions are tested.
        class_2338 pos = context.method_8037().method_10084();
        class_1657 player = context.method_8036();
        class_1799 stack = context.method_8041();

        // Without a player there is no one to message or charge, so the use is rejected.
        if (player == null) return class_1269.field_5814;

        // Check if there's air space above
        if (world.method_22347(pos) && world.method_22347(pos.method_10084())) {
            // When field_9236 is true the world is left unchanged, but field_5812 is still
            // returned.
            if (!world.field_9236) {
                // Place a stone block
                world.method_8501(pos, class_2246.field_10340.method_9564());

                // Spawn the teleportal entity
                StoneTeleportalEntity teleportal = new StoneTeleportalEntity(world, pos);
                world.method_8649(teleportal);

                // Play sound
                world.method_8396(null, pos, class_3417.field_14574, class_3419.field_15245, 1.0f, 1.0f);

                // Consume one item
                if (!player.method_68878()) {
                    // Skipped when method_68878 is true, leaving the stack count as is.
                    stack.method_7934(1);
                }

                // The fourteen-block requirement is only stated here, not checked.
                player.method_7353(class_2561.method_43470("Stone Teleportal placed! Surround with 14 stone blocks to activate."), false);
            }
            return class_1269.field_5812;
        }

        return class_1269.field_5814;
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        // Returns true for every stack, whatever its contents.
        return true;
    }
}
