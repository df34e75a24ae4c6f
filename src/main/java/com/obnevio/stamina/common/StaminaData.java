/*
 * Holds one player's stamina state: current and maximum stamina, body temperature and heat
 * exposure, quest points and upgrade level, a bit mask of finished quests, and a progress counter
 * for each tracked activity. Callers feed the counters through the add methods and trackMovement,
 * and read quest progress by QuestRegistry id. Stamina is spent through consumeStamina and
 * refilled through recoverStamina. Most of the state round-trips through serializeNBT and
 * deserializeNBT, which copyFrom also uses to clone one instance into another.
 */
package com.obnevio.stamina.common;

import net.minecraft.nbt.CompoundNBT;

public class StaminaData {
    private float stamina = 100.0F;
    private float maxStamina = 100.0F;
    private float bodyTemperature = 36.6F;
    private float heatExposure = 0.0F;

    private int questPoints = 0;
    private int staminaLevel = 0;
    /**
     * Bit n is set when quest id n is finished, so ids must stay below 32.
     */
    private int completedQuestMask = 0;

    private int walkBlocks = 0;
    private int sprintTicks = 0;
    private int desertTicks = 0;
    private int shadeTicks = 0;
    private int hotTicks = 0;
    private int restTicks = 0;
    private int swimTicks = 0;
    private int jumpCount = 0;
    private int useCount = 0;
    private int attackCount = 0;
    private int breakActions = 0;
    private int rainTicks = 0;
    private int nightTicks = 0;
    private int coolWaterTicks = 0;
    private int hotSandTicks = 0;
    private int lowStaminaTicks = 0;
    private int collapseRecoveryTicks = 0;
    private int steadyTicks = 0;
    private int dashCooldown = 0;

    /**
     * Distance not yet counted in walkBlocks, kept in [0, 1) after each trackMovement call.
     */
    private double walkRemainder;
    private double lastX;
    private double lastZ;
    /**
     * False until the first trackMovement call, so that call only records a position and adds no
     * distance.
     */
    private boolean hasLastPosition;
    private boolean directSun;
    private boolean onHotSand;
    private boolean collapsed;

    public float getStamina() { return stamina; }
    public float getMaxStamina() { return maxStamina; }
    public float getBodyTemperature() { return bodyTemperature; }
    public float getHeatExposure() { return heatExposure; }
    public int getQuestPoints() { return questPoints; }
    public int getStaminaLevel() { return staminaLevel; }
    public boolean isDirectSun() { return directSun; }
    public boolean isOnHotSand() { return onHotSand; }
    public boolean isCollapsed() { return collapsed; }

    public void setDirectSun(boolean directSun) { this.directSun = directSun; }
    public void setOnHotSand(boolean onHotSand) { this.onHotSand = onHotSand; }
    public void setCollapsed(boolean collapsed) { this.collapsed = collapsed; }
    public boolean canDash() { return dashCooldown == 0; }
    public void setDashCooldown(int dashCooldown) { this.dashCooldown = dashCooldown; }
    /**
     * Counts down by one per call and stops at 0, which is when canDash turns true.
     */
    public void tickDashCooldown() { if (dashCooldown > 0) dashCooldown--; }
    /**
     * Both setters clamp their input: temperature to 25–55 and exposure to 0–100, so setting the
     * temperature to 60 stores 55.
     */
    public void setBodyTemperature(float bodyTemperature) { this.bodyTemperature = clamp(bodyTemperature, 25.0F, 55.0F); }
    public void setHeatExposure(float heatExposure) { this.heatExposure = clamp(heatExposure, 0.0F, 100.0F); }

    /**
     * Returns false both when stamina was already 0 and when this cost drains it to 0. With 1
     * left, a cost of 3 leaves 0 and returns false, and stamina never goes negative.
     */
    public boolean consumeStamina(float amount) {
        if (stamina <= 0.0F) {
            stamina = 0.0F;
            return false;
        }
        stamina = Math.max(0.0F, stamina - amount);
        return stamina > 0.0F;
    }

    public void recoverStamina(float amount) { stamina = Math.min(maxStamina, stamina + amount); }
    /**
     * Costs rise with level: at level 0 an upgrade needs 4 XP levels and 1 quest point, and at
     * level 2 it needs 10 and 3.
     */
    public int getUpgradeXpCost() { return 4 + staminaLevel * 3; }
    public int getUpgradeQuestCost() { return 1 + staminaLevel; }
    public boolean canUpgrade(int xpLevel) { return xpLevel >= getUpgradeXpCost() && questPoints >= getUpgradeQuestCost(); }

    /**
     * Does not check canUpgrade and takes only quest points, not XP, so call canUpgrade first or
     * questPoints can go negative. Max becomes 100 plus 20 per level, so level 3 gives 160, and
     * stamina is refilled to that max.
     */
    public void upgrade() {
        questPoints -= getUpgradeQuestCost();
        staminaLevel++;
        maxStamina = 100.0F + staminaLevel * 20.0F;
        stamina = maxStamina;
    }

    public void addQuestPoints(int amount) { questPoints += amount; }
    public boolean isQuestComplete(int id) { return (completedQuestMask & (1 << id)) != 0; }
    /**
     * Counts the set bits, which is the number QuestDefinition.isUnlocked compares against.
     */
    public int getCompletedQuestCount() { return Integer.bitCount(completedQuestMask); }
    public boolean isQuestUnlocked(QuestDefinition quest) { return quest.isUnlocked(getCompletedQuestCount()); }
    /**
     * Setting a bit that is already set changes nothing, so completing a quest twice does not
     * raise the count.
     */
    public void completeQuest(int id) { completedQuestMask |= (1 << id); }

    public int getQuestProgress(int id) {
        // WALK and LONG_WALK share walkBlocks, and SWIM and LONG_SWIM share swimTicks, so progress
        // toward the short quest also counts toward the long one. An unknown id reads as 0.
        switch (id) {
            case QuestRegistry.WALK: return walkBlocks;
            case QuestRegistry.SPRINT: return sprintTicks;
            case QuestRegistry.DESERT: return desertTicks;
            case QuestRegistry.SHADE: return shadeTicks;
            case QuestRegistry.HEAT: return hotTicks;
            case QuestRegistry.REST: return restTicks;
            case QuestRegistry.SWIM:
            case QuestRegistry.LONG_SWIM: return swimTicks;
            case QuestRegistry.JUMP: return jumpCount;
            case QuestRegistry.USE: return useCount;
            case QuestRegistry.ATTACK: return attackCount;
            case QuestRegistry.BREAK: return breakActions;
            case QuestRegistry.RAIN: return rainTicks;
            case QuestRegistry.NIGHT: return nightTicks;
            case QuestRegistry.COOL_WATER: return coolWaterTicks;
            case QuestRegistry.HOT_SAND: return hotSandTicks;
            case QuestRegistry.LOW_STAMINA: return lowStaminaTicks;
            case QuestRegistry.LONG_WALK: return walkBlocks;
            case QuestRegistry.COLLAPSE_RECOVERY: return collapseRecoveryTicks;
            case QuestRegistry.STEADY_RHYTHM: return steadyTicks;
            default: return 0;
        }
    }

    public void trackMovement(double x, double z) {
        if (hasLastPosition) {
            double dx = x - lastX;
            double dz = z - lastZ;
            // A step of 0.01 or less, or of 1.5 or more, is dropped: a 2-block jump in position
            // adds nothing, yet the new position is still stored below.
            double step = Math.sqrt(dx * dx + dz * dz);
            // Fractions carry over to later steps, so ten steps of 0.1 add one block.
            if (step > 0.01 && step < 1.5) walkRemainder += step;
            walkBlocks += (int) walkRemainder;
            walkRemainder -= (int) walkRemainder;
        }
        lastX = x;
        lastZ = z;
        hasLastPosition = true;
    }

    public void addSprintTick() { sprintTicks++; }
    public void addDesertTick() { desertTicks++; }
    public void addShadeTick() { shadeTicks++; }
    public void addHotTick() { hotTicks++; }
    public void addRestTick() { restTicks++; }
    public void addSwimTick() { swimTicks++; }
    public void addJump() { jumpCount++; }
    public void addUseAction() { useCount++; }
    public void addAttack() { attackCount++; }
    public void addBreakAction() { breakActions++; }
    public void addRainTick() { rainTicks++; }
    public void addNightTick() { nightTicks++; }
    public void addCoolWaterTick() { coolWaterTicks++; }
    public void addHotSandTick() { hotSandTicks++; }
    public void addLowStaminaTick() { lowStaminaTicks++; }
    public void addCollapseRecoveryTick() { collapseRecoveryTicks++; }
    public void addSteadyTick() { steadyTicks++; }

    /**
     * Writes every field except walkRemainder and dashCooldown, each under its own named key.
     */
    public CompoundNBT serializeNBT() {
        CompoundNBT tag = new CompoundNBT();
        tag.func_74776_a("Stamina", stamina);
        tag.func_74776_a("MaxStamina", maxStamina);
        tag.func_74776_a("BodyTemperature", bodyTemperature);
        tag.func_74776_a("HeatExposure", heatExposure);
        tag.func_74768_a("QuestPoints", questPoints);
        tag.func_74768_a("StaminaLevel", staminaLevel);
        tag.func_74768_a("CompletedQuestMask", completedQuestMask);
        tag.func_74768_a("WalkBlocks", walkBlocks);
        tag.func_74768_a("SprintTicks", sprintTicks);
        tag.func_74768_a("DesertTicks", desertTicks);
        tag.func_74768_a("ShadeTicks", shadeTicks);
        tag.func_74768_a("HotTicks", hotTicks);
        tag.func_74768_a("RestTicks", restTicks);
        tag.func_74768_a("SwimTicks", swimTicks);
        tag.func_74768_a("JumpCount", jumpCount);
        tag.func_74768_a("UseCount", useCount);
        tag.func_74768_a("AttackCount", attackCount);
        tag.func_74768_a("BreakActions", breakActions);
        tag.func_74768_a("RainTicks", rainTicks);
        tag.func_74768_a("NightTicks", nightTicks);
        tag.func_74768_a("CoolWaterTicks", coolWaterTicks);
        tag.func_74768_a("HotSandTicks", hotSandTicks);
        tag.func_74768_a("LowStaminaTicks", lowStaminaTicks);
        tag.func_74768_a("CollapseRecoveryTicks", collapseRecoveryTicks);
        tag.func_74768_a("SteadyTicks", steadyTicks);
        tag.func_74780_a("LastX", lastX);
        tag.func_74780_a("LastZ", lastZ);
        tag.func_74757_a("HasLastPosition", hasLastPosition);
        tag.func_74757_a("DirectSun", directSun);
        tag.func_74757_a("OnHotSand", onHotSand);
        tag.func_74757_a("Collapsed", collapsed);
        return tag;
    }

    public void deserializeNBT(CompoundNBT tag) {
        stamina = tag.func_74760_g("Stamina");
        // Max is floored at 100, so a tag holding a lower value loads as 100.
        maxStamina = Math.max(100.0F, tag.func_74760_g("MaxStamina"));
        // Falls back to 36.6, the value a fresh instance starts with, when the tag fails the key
        // check.
        bodyTemperature = tag.func_74764_b("BodyTemperature") ? tag.func_74760_g("BodyTemperature") : 36.6F;
        heatExposure = tag.func_74760_g("HeatExposure");
        questPoints = tag.func_74762_e("QuestPoints");
        staminaLevel = tag.func_74762_e("StaminaLevel");
        completedQuestMask = tag.func_74762_e("CompletedQuestMask");
        walkBlocks = tag.func_74762_e("WalkBlocks");
        sprintTicks = tag.func_74762_e("SprintTicks");
        desertTicks = tag.func_74762_e("DesertTicks");
        shadeTicks = tag.func_74762_e("ShadeTicks");
        hotTicks = tag.func_74762_e("HotTicks");
        restTicks = tag.func_74762_e("RestTicks");
        swimTicks = tag.func_74762_e("SwimTicks");
        jumpCount = tag.func_74762_e("JumpCount");
        useCount = tag.func_74762_e("UseCount");
        attackCount = tag.func_74762_e("AttackCount");
        breakActions = tag.func_74762_e("BreakActions");
        rainTicks = tag.func_74762_e("RainTicks");
        nightTicks = tag.func_74762_e("NightTicks");
        coolWaterTicks = tag.func_74762_e("CoolWaterTicks");
        hotSandTicks = tag.func_74762_e("HotSandTicks");
        lowStaminaTicks = tag.func_74762_e("LowStaminaTicks");
        collapseRecoveryTicks = tag.func_74762_e("CollapseRecoveryTicks");
        steadyTicks = tag.func_74762_e("SteadyTicks");
        lastX = tag.func_74769_h("LastX");
        lastZ = tag.func_74769_h("LastZ");
        hasLastPosition = tag.func_74767_n("HasLastPosition");
        directSun = tag.func_74767_n("DirectSun");
        onHotSand = tag.func_74767_n("OnHotSand");
        collapsed = tag.func_74767_n("Collapsed");
        // Runs last because it needs the loaded max: stamina 150 with a max of 120 loads as 120.
        stamina = clamp(stamina, 0.0F, maxStamina);
    }

    public void copyFrom(StaminaData other) {
        // Round-trips through NBT, so the load-time clamps apply. walkRemainder and dashCooldown
        // are not in the tag and keep this instance's values.
        deserializeNBT(other.serializeNBT());
    }

    /**
     * If min exceeds max, min wins.
     */
    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
