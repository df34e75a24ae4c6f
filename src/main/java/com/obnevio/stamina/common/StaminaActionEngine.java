/*
 * Turns player actions into stamina spending and keeps StaminaData's collapsed flag in step with
 * the stamina ratio. Callers use spend to charge a cost, movementCost to price one tick of
 * movement, and canSprint to gate sprinting. spend refreshes the flag both before and after
 * charging, so the flag is current whenever it returns.
 */
package com.obnevio.stamina.common;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.TranslationTextComponent;

public final class StaminaActionEngine {
    public static final float NO_SPRINT_RATIO = 0.35F;
    /**
     * Collapse sets in at 8% of max and clears only at 18%, and between the two the previous state
     * holds. At max 100, stamina falling to 8 collapses the player, who stays collapsed until
     * stamina climbs back to 18.
     */
    public static final float COLLAPSE_RATIO = 0.08F;
    public static final float RECOVER_FROM_COLLAPSE_RATIO = 0.18F;

    public static final float WALK_COST_SCALE = 0.55F;
    public static final float SPRINT_COST_PER_TICK = 0.38F;
    public static final float SWIM_COST_PER_TICK = 0.20F;
    public static final float JUMP_COST = 2.8F;
    public static final float ATTACK_COST = 2.6F;
    public static final float BREAK_START_COST = 1.0F;
    public static final float BREAK_PROGRESS_COST = 0.035F;
    public static final float USE_COST = 0.75F;
    public static final float OPEN_CONTAINER_COST = 0.55F;
    public static final float DROP_COST = 0.35F;

    private StaminaActionEngine() {}

    public static float ratio(StaminaData data) {
        // A non-positive max gives 0 instead of dividing by it, and a ratio of 0 counts as
        // collapsed.
        return data.getMaxStamina() <= 0.0F ? 0.0F : data.getStamina() / data.getMaxStamina();
    }

    public static boolean isCollapsed(StaminaData data) {
        return data.isCollapsed() || ratio(data) <= COLLAPSE_RATIO;
    }

    public static void updateCollapseState(StaminaData data) {
        float ratio = ratio(data);
        if (ratio <= COLLAPSE_RATIO) {
            data.setCollapsed(true);
        } else if (ratio >= RECOVER_FROM_COLLAPSE_RATIO) {
            data.setCollapsed(false);
        }
    }

    public static boolean spend(PlayerEntity player, StaminaData data, float cost) {
        updateCollapseState(data);
        // A cost above current stamina also sets the flag, even at a high ratio. The next
        // updateCollapseState clears it again once the ratio is at or above 18%.
        if (isCollapsed(data) || data.getStamina() < cost) {
            data.setCollapsed(true);
            sendExhausted(player);
            return false;
        }
        // consumeStamina reports false when it leaves stamina at 0. With 2.8 stamina, a 2.8 jump
        // passes the check above, drains stamina to 0 and still fails.
        if (!data.consumeStamina(cost)) {
            data.setCollapsed(true);
            sendExhausted(player);
            return false;
        }
        updateCollapseState(data);
        return true;
    }

    public static float movementCost(ServerPlayerEntity player) {
        Vector3d motion = player.func_213322_ci();
        double horizontal = Math.sqrt(motion.field_72450_a * motion.field_72450_a + motion.field_72449_c * motion.field_72449_c);
        float cost = 0.0F;
        // The walk term scales with horizontal speed: 0.2 per tick gives 0.2 × 0.55 = 0.11, and
        // the flat 0.38 from the next check brings the total to 0.49. The terms add, so several
        // can apply in one tick.
        if (horizontal > 0.012 && player.func_233570_aj_()) cost += (float) horizontal * WALK_COST_SCALE;
        if (player.func_70051_ag()) cost += SPRINT_COST_PER_TICK;
        if (player.func_70090_H() && horizontal > 0.006) cost += SWIM_COST_PER_TICK + (float) horizontal * 0.55F;
        if (!player.func_233570_aj_() && !player.func_70090_H() && horizontal > 0.08) cost += 0.025F;
        return cost;
    }

    public static boolean canSprint(StaminaData data) {
        return !isCollapsed(data) && ratio(data) >= NO_SPRINT_RATIO;
    }

    public static void sendExhausted(PlayerEntity player) {
        // Sent only when the player's counter is a multiple of 20, which throttles the message
        // when failures repeat.
        if (!player.field_70170_p.field_72995_K && player.field_70173_aa % 20 == 0) {
            player.func_146105_b(new TranslationTextComponent("stamina.message.exhausted"), true);
        }
    }
}
