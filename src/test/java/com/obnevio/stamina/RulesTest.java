/*
 * Unit tests that build StaminaData directly, without the harness, and check its collapse
 * thresholds, spending rules, NBT round trip, upgrade costs and quest unlocking, plus the byte
 * layout of SyncStaminaPacket. StaminaActionEngine.spend runs against a bare PlayerEntity in its
 * own World.
 */
package com.obnevio.stamina;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnevio.stamina.common.QuestDefinition;
import com.obnevio.stamina.common.QuestRegistry;
import com.obnevio.stamina.common.StaminaActionEngine;
import com.obnevio.stamina.common.StaminaData;
import com.obnevio.stamina.network.SyncStaminaPacket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.world.World;
import org.junit.jupiter.api.Test;

class RulesTest {
    /**
     * A negative change spends and a positive one recovers; calls on the same data add up, so each
     * assertion below continues from the previous value.
     */
    private static boolean collapsedAfter(StaminaData data, float change) {
        if (change < 0) data.consumeStamina(-change);
        else data.recoverStamina(change);
        StaminaActionEngine.updateCollapseState(data);
        return data.isCollapsed();
    }

    @Test
    void collapseStartsAt8PercentAndEndsAt18() {
        StaminaData data = new StaminaData();
        // From 100: 9 left stays up, 8 collapses, 17 is still collapsed, 18 ends it, and dropping
        // back to 13 does not collapse again because the start threshold is 8.
        assertFalse(collapsedAfter(data, -91));
        assertTrue(collapsedAfter(data, -1));
        assertTrue(collapsedAfter(data, 9));
        assertFalse(collapsedAfter(data, 1));
        assertFalse(collapsedAfter(data, -5));
    }

    @Test
    void spendingAtZeroAndExactlyTheRemainder() {
        StaminaData data = new StaminaData();
        // Spending exactly the remaining 60 returns false while leaving 0, and at 0 a further
        // spend fails and stays at 0.
        assertTrue(data.consumeStamina(40));
        assertFalse(data.consumeStamina(60));
        assertEquals(0, data.getStamina());
        assertFalse(data.consumeStamina(1));
        assertEquals(0, data.getStamina());

        PlayerEntity player = new PlayerEntity(new World(true));
        StaminaData empty = new StaminaData();
        empty.consumeStamina(100);
        // A refused spend collapses the player when stamina is already empty.
        assertFalse(StaminaActionEngine.spend(player, empty, 1));
        assertTrue(empty.isCollapsed());

        StaminaData half = new StaminaData();
        // The second 50 would take the last of the stamina and is refused, leaving 0 and a
        // collapse.
        assertTrue(StaminaActionEngine.spend(player, half, 50));
        assertFalse(half.isCollapsed());
        assertFalse(StaminaActionEngine.spend(player, half, 50));
        assertEquals(0, half.getStamina());
        assertTrue(half.isCollapsed());

        StaminaData short_ = new StaminaData();
        short_.consumeStamina(70);
        // With 30 left a cost of 31 is refused without taking anything, yet still collapses.
        assertFalse(StaminaActionEngine.spend(player, short_, 31));
        assertEquals(30, short_.getStamina());
        assertTrue(short_.isCollapsed());
    }

    @Test
    void nbtRoundTripAndDefaults() {
        StaminaData data = new StaminaData();
        data.addQuestPoints(5);
        // upgrade spends one of the 5 points and raises the maximum to 120 with a full refill, so
        // spending 20.5 leaves 99.5.
        data.upgrade();
        data.consumeStamina(20.5F);
        data.setBodyTemperature(40.25F);
        data.setHeatExposure(33);
        data.completeQuest(QuestRegistry.SHADE);
        data.addJump();
        data.addJump();
        data.setCollapsed(true);
        data.setDirectSun(true);
        data.trackMovement(3, 4);
        StaminaData read = new StaminaData();
        read.deserializeNBT(data.serializeNBT());
        assertEquals(99.5F, read.getStamina());
        assertEquals(120, read.getMaxStamina());
        assertEquals(40.25F, read.getBodyTemperature());
        assertEquals(33, read.getHeatExposure());
        assertEquals(4, read.getQuestPoints());
        assertEquals(1, read.getStaminaLevel());
        assertTrue(read.isQuestComplete(QuestRegistry.SHADE) && read.isCollapsed() && read.isDirectSun());
        assertEquals(2, read.getQuestProgress(QuestRegistry.JUMP));
        // The last tracked position survives the round trip: moving from (3, 4) to (4.2, 4) gives
        // WALK progress 1.
        read.trackMovement(4.2, 4);
        assertEquals(1, read.getQuestProgress(QuestRegistry.WALK));

        StaminaData blank = new StaminaData();
        // An empty tag gives temperature 36.6, maximum 100 and stamina 0.
        blank.deserializeNBT(new CompoundNBT());
        assertEquals(36.6F, blank.getBodyTemperature());
        assertEquals(100, blank.getMaxStamina());
        assertEquals(0, blank.getStamina());
        CompoundNBT small = new CompoundNBT();
        small.func_74776_a("MaxStamina", 50);
        small.func_74776_a("Stamina", 150);
        // A stored maximum of 50 is raised to 100, and stored stamina of 150 is cut to that
        // maximum.
        blank.deserializeNBT(small);
        assertEquals(100, blank.getMaxStamina());
        assertEquals(100, blank.getStamina());
    }

    @Test
    void syncPacketEncodesAndDecodesWithNoneAndAllQuests() {
        // Runs with no quests and with 20; the done pattern and distinct progress values expose
        // swapped or shifted entries.
        for (int count : new int[] {0, 20}) {
            boolean[] done = new boolean[count];
            int[] progress = new int[count];
            for (int i = 0; i < count; i++) {
                done[i] = i % 3 == 0;
                progress[i] = i * 7 + 1;
            }
            SyncStaminaPacket sent = new SyncStaminaPacket(42.5F, 140, 39.25F, 61, 5, 2, 10, 3, true, false, true, done, progress);
            ByteBuf bytes = Unpooled.buffer();
            SyncStaminaPacket.encode(sent, new PacketBuffer(bytes));
            // 39 fixed bytes plus 5 per quest; any change to the wire layout breaks this count.
            assertEquals(39 + 5 * count, bytes.readableBytes());
            SyncStaminaPacket got = SyncStaminaPacket.decode(new PacketBuffer(bytes));
            // Decoding must consume every byte that was written.
            assertEquals(0, bytes.readableBytes());
            assertArrayEquals(new float[] {42.5F, 140, 39.25F, 61}, new float[] {got.stamina, got.maxStamina, got.bodyTemperature, got.heatExposure});
            assertArrayEquals(new int[] {5, 2, 10, 3}, new int[] {got.questPoints, got.staminaLevel, got.xpCost, got.questCost});
            assertArrayEquals(new boolean[] {true, false, true}, new boolean[] {got.directSun, got.hotSand, got.collapsed});
            assertArrayEquals(done, got.completed);
            assertArrayEquals(progress, got.progress);
        }
    }

    @Test
    void questsUnlockByCompletedCount() {
        QuestDefinition desert = QuestRegistry.byId(QuestRegistry.DESERT);
        assertFalse(desert.isUnlocked(3));
        assertTrue(desert.isUnlocked(4));
        StaminaData data = new StaminaData();
        assertTrue(data.isQuestUnlocked(QuestRegistry.byId(QuestRegistry.WALK)));
        assertFalse(data.isQuestUnlocked(QuestRegistry.byId(QuestRegistry.REST)));
        // SHADE is completed twice but counts once, so four calls make three completed quests and
        // DESERT, which needs 4, stays locked until REST is added.
        for (int id : new int[] {QuestRegistry.WALK, QuestRegistry.SPRINT, QuestRegistry.SHADE, QuestRegistry.SHADE}) data.completeQuest(id);
        assertFalse(data.isQuestUnlocked(desert));
        data.completeQuest(QuestRegistry.REST);
        assertTrue(data.isQuestUnlocked(desert));
    }

    @Test
    void upgradeCostsRiseWithLevel() {
        StaminaData data = new StaminaData();
        // Level 0 asks 4 XP levels and 1 quest point; each upgrade adds 3 levels and 1 point, as
        // the later checks show with 7 and 2, then 10 and 3.
        assertEquals(4, data.getUpgradeXpCost());
        assertEquals(1, data.getUpgradeQuestCost());
        // With 0 quest points even 99 levels are not enough.
        assertFalse(data.canUpgrade(99));
        data.addQuestPoints(10);
        assertFalse(data.canUpgrade(3));
        assertTrue(data.canUpgrade(4));
        data.upgrade();
        assertEquals(7, data.getUpgradeXpCost());
        assertEquals(2, data.getUpgradeQuestCost());
        // Quest points fall from 10 to 9 to 7 as the point cost grows, and each upgrade adds 20 to
        // the maximum and refills stamina to it.
        assertEquals(9, data.getQuestPoints());
        data.upgrade();
        assertEquals(10, data.getUpgradeXpCost());
        assertEquals(3, data.getUpgradeQuestCost());
        assertEquals(140, data.getMaxStamina());
        assertEquals(140, data.getStamina());
        assertEquals(7, data.getQuestPoints());
    }
}
