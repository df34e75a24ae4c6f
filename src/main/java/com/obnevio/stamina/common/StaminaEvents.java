/*
 * Wires a per-player stamina capability into Forge events. The capability is attached to players,
 * copied on clone, and sent to the client through sync on login, dimension change, respawn, every
 * tenth server tick, quest completion and upgrade attempts. Interaction, attack, break, toss,
 * container and jump events charge a cost through spend or spendOrCancel and cancel or undo the
 * action when the charge fails. Successful charges feed quest counters through the track helpers.
 * Each server END tick runs tickPlayer, which for survival players drains or recovers stamina,
 * moves body temperature toward an ambient-derived target, enforces movement limits and then
 * checks quests, in that order.
 */
package com.obnevio.stamina.common;

import com.obnevio.stamina.network.NetworkHandler;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class StaminaEvents {
    /**
     * Only static handlers live here, so the private constructor keeps the class from being
     * instantiated from outside.
     */
    private StaminaEvents() {}

    @SubscribeEvent
    public static void attachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof PlayerEntity) {
            event.addCapability(new ResourceLocation("stamina", "player_stamina"), new StaminaCapability.Provider());
        }
    }

    @SubscribeEvent
    public static void clonePlayer(PlayerEvent.Clone event) {
        // Data is copied only when both the original and the new player expose the capability;
        // otherwise the new player keeps whatever its provider starts with.
        event.getOriginal().getCapability(StaminaCapability.STAMINA).ifPresent(oldData ->
                event.getPlayer().getCapability(StaminaCapability.STAMINA).ifPresent(newData ->
                        newData.copyFrom(oldData)));
    }

    @SubscribeEvent
    public static void playerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // sync needs a ServerPlayerEntity for NetworkHandler.sendTo, so other player objects are
        // skipped.
        if (event.getPlayer() instanceof ServerPlayerEntity) sync((ServerPlayerEntity) event.getPlayer());
    }

    @SubscribeEvent
    public static void playerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getPlayer() instanceof ServerPlayerEntity) sync((ServerPlayerEntity) event.getPlayer());
    }

    @SubscribeEvent
    public static void playerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getPlayer() instanceof ServerPlayerEntity) sync((ServerPlayerEntity) event.getPlayer());
    }

    @SubscribeEvent
    public static void playerTick(TickEvent.PlayerTickEvent event) {
        // The cast below depends on this guard admitting only ServerPlayerEntity instances; any
        // other PlayerEntity reaching it would throw ClassCastException.
        if (event.phase != TickEvent.Phase.END || event.player.field_70170_p.field_72995_K) return;
        ServerPlayerEntity player = (ServerPlayerEntity) event.player;
        StaminaCapability.get(player).ifPresent(data -> tickPlayer(player, data));
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // spend returns true on the client and for excluded modes, so the track helpers repeat
        // that guard before counting.
        if (spendOrCancel(event.getPlayer(), event, StaminaActionEngine.USE_COST)) trackUse(event.getPlayer());
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        if (spendOrCancel(event.getPlayer(), event, StaminaActionEngine.USE_COST)) trackUse(event.getPlayer());
    }

    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        if (spendOrCancel(event.getPlayer(), event, StaminaActionEngine.BREAK_START_COST)) trackBreak(event.getPlayer());
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (spendOrCancel(event.getPlayer(), event, StaminaActionEngine.USE_COST)) trackUse(event.getPlayer());
    }

    @SubscribeEvent
    public static void onEntityInteractSpecific(PlayerInteractEvent.EntityInteractSpecific event) {
        if (spendOrCancel(event.getPlayer(), event, StaminaActionEngine.USE_COST)) trackUse(event.getPlayer());
    }

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        if (spendOrCancel(event.getPlayer(), event, StaminaActionEngine.ATTACK_COST)) trackAttack(event.getPlayer());
    }

    @SubscribeEvent
    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        // This check runs before the side test below, so wherever the capability reports collapse
        // the dig speed is zeroed and the event cancelled.
        if (isExhausted(event.getPlayer())) {
            event.setNewSpeed(0.0F);
            event.setCanceled(true);
            StaminaActionEngine.sendExhausted(event.getPlayer());
            return;
        }
        if (event.getPlayer().field_70170_p.field_72995_K) return;
        StaminaCapability.get(event.getPlayer()).ifPresent(data -> {
            // BREAK_PROGRESS_COST is charged on every BreakSpeed event rather than once per block,
            // so a long dig keeps draining.
            if (!StaminaActionEngine.spend(event.getPlayer(), data, StaminaActionEngine.BREAK_PROGRESS_COST)) {
                event.setNewSpeed(0.0F);
                event.setCanceled(true);
            }
        });
    }

    @SubscribeEvent
    public static void onItemToss(ItemTossEvent event) {
        // The stack has already left the inventory when this fires, so a refused toss puts it back.
        if (!spendOrCancel(event.getPlayer(), event, StaminaActionEngine.DROP_COST)) {
            // func_70441_a puts the tossed stack back, and spendOrCancel has already cancelled the
            // toss event.
            event.getPlayer().field_71071_by.func_70441_a(event.getEntityItem().func_92059_d());
        }
    }

    @SubscribeEvent
    public static void onContainerOpen(PlayerContainerEvent.Open event) {
        PlayerEntity player = event.getPlayer();
        // The return value is unused; closing depends only on the collapse flag read after the
        // charge.
        spendOrCancel(player, event, StaminaActionEngine.OPEN_CONTAINER_COST);
        if (isExhausted(player)) player.func_71053_j();
    }

    @SubscribeEvent
    public static void onLivingJump(LivingEvent.LivingJumpEvent event) {
        if (!(event.getEntityLiving() instanceof PlayerEntity)) return;
        PlayerEntity player = (PlayerEntity) event.getEntityLiving();
        // On a refused jump, vertical motion is zeroed and horizontal motion kept. field_70133_I
        // is set after each motion change, as in the movement helpers.
        if (spend(player, StaminaActionEngine.JUMP_COST)) {
            trackJump(player);
        } else {
            Vector3d motion = player.func_213322_ci();
            player.func_213293_j(motion.field_72450_a, 0.0D, motion.field_72449_c);
            player.field_70133_I = true;
        }
    }

    private static void tickPlayer(ServerPlayerEntity player, StaminaData data) {
        // The dash cooldown advances in every mode, before the survival branch.
        data.tickDashCooldown();
        // The flag is true only when both func_184812_l_ and func_175149_v are false; spend and
        // the track helpers exclude players with the same pair.
        boolean survival = !player.func_184812_l_() && !player.func_175149_v();
        if (survival) {
            // Order matters: applyMovementLimits reads the ratio and temperature just updated, and
            // tickQuests reads the sun and hot-sand flags tickTemperature just stored.
            tickStamina(player, data);
            tickTemperature(player, data);
            applyMovementLimits(player, data);
            tickQuests(player, data);
        } else {
            // Outside survival, stamina recovers 1.0 per tick, heat exposure falls by 1 per tick
            // with a floor of zero, and body temperature resets to 36.6, the target
            // tickTemperature uses for ambient between 10 and 30.
            data.recoverStamina(1.0F);
            data.setHeatExposure(Math.max(0.0F, data.getHeatExposure() - 1.0F));
            data.setBodyTemperature(36.6F);
        }
        // At 20 ticks per second this pushes data twice a second.
        if (player.field_70173_aa % 10 == 0) sync(player);
    }

    private static void tickStamina(ServerPlayerEntity player, StaminaData data) {
        // Collapse state is updated before and after, so the recovery choice sees the
        // start-of-tick state and the stored state reflects this tick's spend or recovery.
        StaminaActionEngine.updateCollapseState(data);
        boolean draining = false;
        // The ratio is captured before any spending, so the low-stamina penalty below uses the
        // start-of-tick value.
        float ratio = StaminaActionEngine.ratio(data);
        if (player.func_70051_ag() && !StaminaActionEngine.canSprint(data)) player.func_70031_b(false);
        float movementCost = StaminaActionEngine.movementCost(player);
        if (movementCost > 0.0F) {
            draining = true;
            if (!StaminaActionEngine.spend(player, data, movementCost)) player.func_70031_b(false);
        }
        if (!draining) {
            // For example, a non-collapsed player with func_225608_bj_ true starts at 0.18. At a
            // ratio of 0.10 that becomes 0.126, and at a body temperature of 40.5 it becomes 0.126
            // * 0.55 ≈ 0.069.
            float rec = data.isCollapsed() ? 0.20F : (player.func_225608_bj_() ? 0.18F : 0.10F);
            if (ratio < 0.12F) rec *= 0.70F;
            if (data.getBodyTemperature() > 40.0F) rec *= 0.55F;
            data.recoverStamina(rec);
        }
        StaminaActionEngine.updateCollapseState(data);
    }

    private static void tickTemperature(ServerPlayerEntity player, StaminaData data) {
        World world = player.field_70170_p;
        BlockPos pos = player.func_233580_cy_();
        Biome biome = world.func_226691_t_(pos);
        float biomeHeat = biome.func_225486_c(pos);
        Block below = world.func_180495_p(pos.func_177977_b()).func_177230_c();
        boolean hotSand = below == Blocks.field_150354_m
                || below == Blocks.field_196611_F
                || below == Blocks.field_150322_A
                || below == Blocks.field_180395_cM;
        boolean sun = hasDirectSun(world, pos);
        // For example, biomeHeat 0.8 gives 25.6. Noon sun adds 8 for 33.6, and hot sand adds 3.5
        // for 37.1, giving a target of 36.6 + 7.1 * 0.10 = 37.31.
        float ambient = 8.0F + biomeHeat * 22.0F;
        if (sun) ambient += sunIntensity(world) * 8.0F;
        if (hotSand) ambient += 3.5F;
        if (world.func_175727_C(pos)) ambient -= 6.0F;
        // When func_70090_H holds, ambient is capped at 18, and the shade penalty below is
        // skipped.
        if (player.func_70090_H()) ambient = Math.min(ambient, 18.0F);
        if (!sun && !player.func_70090_H()) ambient -= 2.0F;
        float target = 36.6F;
        // Between 10 and 30 the target stays 36.6; at an ambient of 0 it drops to 36.6 - 10 * 0.05
        // = 36.1.
        if (ambient > 30.0F) target += (ambient - 30.0F) * 0.10F;
        else if (ambient < 10.0F) target -= (10.0F - ambient) * 0.05F;
        data.setDirectSun(sun);
        data.setOnHotSand(hotSand);
        // Each tick closes this fraction of the gap. A 1.0 gap in sun shrinks by 0.00025 per tick,
        // and the 0.0012 rate when func_70090_H holds is almost five times faster.
        float heatSpeed = player.func_70090_H() ? 0.0012F : (sun || hotSand ? 0.00025F : 0.00015F);
        data.setBodyTemperature(approach(data.getBodyTemperature(), target, heatSpeed));

        // Exposure builds above 39 and builds faster above 41.5. Otherwise it drains by 0.060 in
        // water or without sun, and by 0.025 in sun.
        if (data.getBodyTemperature() > 39.0F) {
            float exposureGain = data.getBodyTemperature() > 41.5F ? 0.040F : 0.015F;
            data.setHeatExposure(data.getHeatExposure() + exposureGain);
        } else {
            data.setHeatExposure(data.getHeatExposure() - (player.func_70090_H() || !sun ? 0.060F : 0.025F));
        }
        if (data.getBodyTemperature() > 40.5F) player.func_70031_b(false);
        // While exposure stays above 55, the message repeats every 100 ticks.
        if (data.getHeatExposure() > 55.0F && player.field_70173_aa % 100 == 0) {
            player.func_146105_b(new TranslationTextComponent("stamina.message.overheated"), true);
        }
        // All four conditions must hold at once before func_70015_d(3) is called.
        if (hotSand && sun && data.getBodyTemperature() > 41.5F && data.getHeatExposure() > 75.0F) {
            player.func_70015_d(3);
        }
    }

    private static void applyMovementLimits(ServerPlayerEntity player, StaminaData data) {
        float ratio = StaminaActionEngine.ratio(data);
        // The same NO_SPRINT_RATIO threshold counts low-stamina ticks in tickQuests.
        if (ratio < StaminaActionEngine.NO_SPRINT_RATIO || data.getBodyTemperature() > 40.5F || data.getHeatExposure() > 55.0F) {
            player.func_70031_b(false);
        }
        // While collapsed, horizontal motion is removed every tick, and in water the player is
        // also pushed downward.
        if (StaminaActionEngine.isCollapsed(data)) {
            stopHorizontalMovement(player);
            player.func_226284_e_(true);
            player.func_204711_a(false);
            if (player.func_70090_H()) sinkInWater(player);
        } else if (data.getHeatExposure() > 85.0F) {
            slowHorizontalMovement(player, 0.55D);
        }
    }

    private static void stopHorizontalMovement(ServerPlayerEntity player) {
        Vector3d motion = player.func_213322_ci();
        // The 0.001 tolerance avoids rewriting motion, and setting field_70133_I, for a player who
        // is already nearly still.
        if (Math.abs(motion.field_72450_a) > 0.001D || Math.abs(motion.field_72449_c) > 0.001D) {
            player.func_213293_j(0.0D, motion.field_72448_b, 0.0D);
            player.field_70133_I = true;
        }
    }

    private static void slowHorizontalMovement(ServerPlayerEntity player, double multiplier) {
        Vector3d motion = player.func_213322_ci();
        player.func_213293_j(motion.field_72450_a * multiplier, motion.field_72448_b, motion.field_72449_c * multiplier);
        player.field_70133_I = true;
    }

    private static void sinkInWater(ServerPlayerEntity player) {
        Vector3d motion = player.func_213322_ci();
        // Math.min keeps any faster descent. A vertical speed of 0.1 becomes -0.035, while -0.2
        // stays -0.2.
        player.func_213293_j(0.0D, Math.min(motion.field_72448_b, -0.035D), 0.0D);
        player.field_70133_I = true;
    }

    private static boolean spend(PlayerEntity player, float cost) {
        // The action is allowed on the client, for excluded modes, and when the capability is
        // absent, so only server-side players with data are ever refused.
        if (player.field_70170_p.field_72995_K || player.func_184812_l_() || player.func_175149_v()) return true;
        return StaminaCapability.get(player).map(data -> StaminaActionEngine.spend(player, data, cost)).orElse(true);
    }

    private static boolean spendOrCancel(PlayerEntity player, Event event, float cost) {
        if (spend(player, cost)) return true;
        // A non-cancelable event is left untouched, but the caller still gets false.
        if (event.isCancelable()) event.setCanceled(true);
        return false;
    }

    private static boolean isExhausted(PlayerEntity player) {
        // Players without the capability count as not exhausted.
        return StaminaCapability.get(player).map(StaminaActionEngine::isCollapsed).orElse(false);
    }

    private static boolean hasDirectSun(World world, BlockPos pos) {
        // Requiring an intensity above 0.18 limits direct sun to day times between 1080 and 10920,
        // where the distance from 6000 is under 4920.
        return world.func_72935_r() && world.func_226660_f_(pos.func_177984_a()) && !world.func_175727_C(pos) && sunIntensity(world) > 0.18F;
    }

    // 1 at noon, falling linearly to 0 at sunrise and sunset
    private static float sunIntensity(World world) {
        // Java's % keeps the sign, so a negative time such as -1000 is shifted to 23000. A time of
        // 30000 reduces to 6000 and gives 1, 3000 gives 0.5, and any time past 12000 clamps to 0.
        long time = world.func_72820_D() % 24000L;
        if (time < 0L) time += 24000L;
        float distanceFromNoon = Math.abs(time - 6000L) / 6000.0F;
        return Math.max(0.0F, 1.0F - distanceFromNoon);
    }

    private static float approach(float current, float target, float speed) {
        // A speed of 1 jumps straight to the target; smaller speeds move a fixed fraction of the
        // remaining gap.
        return current + (target - current) * speed;
    }

    private static void tickQuests(ServerPlayerEntity player, StaminaData data) {
        data.trackMovement(player.func_226277_ct_(), player.func_226281_cx_());
        Vector3d motion = player.func_213322_ci();
        // Horizontal speed uses only the x and z components, so falling or rising does not affect
        // the rest and steady checks.
        double horizontal = Math.sqrt(motion.field_72450_a * motion.field_72450_a + motion.field_72449_c * motion.field_72449_c);
        if (player.func_70051_ag()) data.addSprintTick();
        if (player.func_70090_H() && horizontal > 0.006D) data.addSwimTick();
        if (player.func_225608_bj_() && horizontal < 0.010D && !player.func_70090_H()) data.addRestTick();
        if (data.getBodyTemperature() > 39.0F) data.addHotTick();
        // Desert ticks use the raw biome heat of at least 1.4, independent of the ambient formula.
        if (player.field_70170_p.func_226691_t_(player.func_233580_cy_()).func_225486_c(player.func_233580_cy_()) >= 1.4F) data.addDesertTick();
        if (!data.isDirectSun() && data.getBodyTemperature() < 39.0F) data.addShadeTick();
        if (player.field_70170_p.func_175727_C(player.func_233580_cy_())) data.addRainTick();
        if (!player.field_70170_p.func_72935_r()) data.addNightTick();
        if (player.func_70090_H() && data.getBodyTemperature() > 37.5F) data.addCoolWaterTick();
        if (data.isOnHotSand() && data.isDirectSun()) data.addHotSandTick();
        // Collapsed ticks are excluded, so low-stamina and collapse-recovery counts do not
        // overlap.
        if (StaminaActionEngine.ratio(data) < StaminaActionEngine.NO_SPRINT_RATIO && !data.isCollapsed()) data.addLowStaminaTick();
        if (data.isCollapsed() && player.func_225608_bj_()) data.addCollapseRecoveryTick();
        // A steady tick needs body temperature between 35.8 and 37.8, a ratio above 0.55 and
        // horizontal speed under 0.10.
        if (data.getBodyTemperature() > 35.8F && data.getBodyTemperature() < 37.8F && StaminaActionEngine.ratio(data) > 0.55F && horizontal < 0.10D) {
            data.addSteadyTick();
        }

        for (QuestDefinition quest : QuestRegistry.all()) {
            // Locked and completed quests are skipped, so a reward is paid once, provided
            // completeQuest makes isQuestComplete return true.
            if (!data.isQuestUnlocked(quest) || data.isQuestComplete(quest.getId())) continue;
            if (data.getQuestProgress(quest.getId()) >= quest.getTarget()) {
                data.completeQuest(quest.getId());
                data.addQuestPoints(quest.getQuestPointReward());
                player.func_82242_a(quest.getXpLevelReward());
                player.func_146105_b(new TranslationTextComponent("stamina.message.quest_done", new TranslationTextComponent(quest.getNameKey())), false);
                // Each completion sends its own sync immediately, on top of the ten-tick sync.
                sync(player);
            }
        }
    }

    public static void tryUpgrade(ServerPlayerEntity player) {
        StaminaCapability.get(player).ifPresent(data -> {
            // Both costs are read before upgrade runs, so the deduction and the blocked message
            // use the costs in effect before the upgrade.
            int xpCost = data.getUpgradeXpCost();
            int questCost = data.getUpgradeQuestCost();
            // XP is deducted only when canUpgrade accepts the current field_71068_ca.
            if (data.canUpgrade(player.field_71068_ca)) {
                player.func_82242_a(-xpCost);
                data.upgrade();
                player.func_146105_b(new TranslationTextComponent("stamina.message.upgrade_done", new StringTextComponent(String.valueOf((int) data.getMaxStamina()))), false);
            } else {
                player.func_146105_b(new TranslationTextComponent("stamina.message.upgrade_blocked", xpCost, questCost), false);
            }
            // Sync runs in both branches, so the client sees the result either way.
            sync(player);
        });
    }

    private static void trackUse(PlayerEntity player) {
        // This guard mirrors spend's early return, so counters advance only for server-side,
        // non-excluded players.
        if (!player.field_70170_p.field_72995_K && !player.func_184812_l_() && !player.func_175149_v()) StaminaCapability.get(player).ifPresent(StaminaData::addUseAction);
    }

    private static void trackAttack(PlayerEntity player) {
        if (!player.field_70170_p.field_72995_K && !player.func_184812_l_() && !player.func_175149_v()) StaminaCapability.get(player).ifPresent(StaminaData::addAttack);
    }

    private static void trackBreak(PlayerEntity player) {
        if (!player.field_70170_p.field_72995_K && !player.func_184812_l_() && !player.func_175149_v()) StaminaCapability.get(player).ifPresent(StaminaData::addBreakAction);
    }

    private static void trackJump(PlayerEntity player) {
        if (!player.field_70170_p.field_72995_K && !player.func_184812_l_() && !player.func_175149_v()) StaminaCapability.get(player).ifPresent(StaminaData::addJump);
    }

    private static void sync(ServerPlayerEntity player) {
        // No packet is sent when the capability is missing.
        StaminaCapability.get(player).ifPresent(data -> NetworkHandler.sendTo(player, data));
    }
}
