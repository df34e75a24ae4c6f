/*
 * Builds a fixed, read-only table of twenty quests and hands it out by position. Each int constant
 * is a quest id and equals the position of its entry in the list. That match lets byId index the
 * list directly. It also lets StaminaData use the same ids as bit positions in its completion mask
 * and as cases in its progress switch. Unlocking is staged by how many quests are done: WALK,
 * SPRINT and SHADE need none, while COLLAPSE_RECOVERY and STEADY_RHYTHM need twelve.
 */
package com.obnevio.stamina.common;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class QuestRegistry {
    /**
     * Ids run from 0 to 19 with no gaps. A new quest needs the next number, with its entry
     * appended at that same position. Its id must also stay below 32 to fit the int completion
     * mask.
     */
    public static final int WALK = 0;
    public static final int SPRINT = 1;
    public static final int DESERT = 2;
    public static final int SHADE = 3;
    public static final int HEAT = 4;
    public static final int REST = 5;
    public static final int SWIM = 6;
    public static final int JUMP = 7;
    public static final int USE = 8;
    public static final int ATTACK = 9;
    public static final int BREAK = 10;
    public static final int RAIN = 11;
    public static final int NIGHT = 12;
    public static final int COOL_WATER = 13;
    public static final int HOT_SAND = 14;
    public static final int LOW_STAMINA = 15;
    public static final int LONG_WALK = 16;
    public static final int LONG_SWIM = 17;
    public static final int COLLAPSE_RECOVERY = 18;
    public static final int STEADY_RHYTHM = 19;

    /**
     * Each entry's arguments are id, name key, description key, target, quest points, XP levels,
     * completed quests needed to unlock, and difficulty. Six entries are HARD and pay 2 or 3 quest
     * points, against 1 or 2 for EASY. LONG_WALK's target of 2200 is measured on the same counter
     * as WALK's 500.
     */
    private static final List<QuestDefinition> QUESTS = Collections.unmodifiableList(Arrays.asList(
            new QuestDefinition(WALK, "stamina.quest.walk.name", "stamina.quest.walk.desc", 500, 1, 2, 0, QuestDefinition.Difficulty.EASY),
            new QuestDefinition(SPRINT, "stamina.quest.sprint.name", "stamina.quest.sprint.desc", 300, 1, 2, 0, QuestDefinition.Difficulty.EASY),
            new QuestDefinition(DESERT, "stamina.quest.desert.name", "stamina.quest.desert.desc", 400, 2, 3, 4, QuestDefinition.Difficulty.HARD),
            new QuestDefinition(SHADE, "stamina.quest.shade.name", "stamina.quest.shade.desc", 300, 1, 2, 0, QuestDefinition.Difficulty.EASY),
            new QuestDefinition(HEAT, "stamina.quest.heat.name", "stamina.quest.heat.desc", 1200, 3, 5, 6, QuestDefinition.Difficulty.HARD),
            new QuestDefinition(REST, "stamina.quest.rest.name", "stamina.quest.rest.desc", 240, 1, 1, 1, QuestDefinition.Difficulty.EASY),
            new QuestDefinition(SWIM, "stamina.quest.swim.name", "stamina.quest.swim.desc", 260, 1, 2, 2, QuestDefinition.Difficulty.EASY),
            new QuestDefinition(JUMP, "stamina.quest.jump.name", "stamina.quest.jump.desc", 25, 1, 1, 2, QuestDefinition.Difficulty.EASY),
            new QuestDefinition(USE, "stamina.quest.use.name", "stamina.quest.use.desc", 40, 1, 1, 3, QuestDefinition.Difficulty.EASY),
            new QuestDefinition(ATTACK, "stamina.quest.attack.name", "stamina.quest.attack.desc", 30, 1, 2, 3, QuestDefinition.Difficulty.EASY),
            new QuestDefinition(BREAK, "stamina.quest.break.name", "stamina.quest.break.desc", 55, 1, 2, 4, QuestDefinition.Difficulty.EASY),
            new QuestDefinition(RAIN, "stamina.quest.rain.name", "stamina.quest.rain.desc", 300, 1, 2, 5, QuestDefinition.Difficulty.EASY),
            new QuestDefinition(NIGHT, "stamina.quest.night.name", "stamina.quest.night.desc", 600, 1, 2, 5, QuestDefinition.Difficulty.EASY),
            new QuestDefinition(COOL_WATER, "stamina.quest.cool_water.name", "stamina.quest.cool_water.desc", 240, 1, 2, 6, QuestDefinition.Difficulty.EASY),
            new QuestDefinition(HOT_SAND, "stamina.quest.hot_sand.name", "stamina.quest.hot_sand.desc", 220, 3, 5, 8, QuestDefinition.Difficulty.HARD),
            new QuestDefinition(LOW_STAMINA, "stamina.quest.low_stamina.name", "stamina.quest.low_stamina.desc", 260, 3, 5, 9, QuestDefinition.Difficulty.HARD),
            new QuestDefinition(LONG_WALK, "stamina.quest.long_walk.name", "stamina.quest.long_walk.desc", 2200, 2, 3, 9, QuestDefinition.Difficulty.EASY),
            new QuestDefinition(LONG_SWIM, "stamina.quest.long_swim.name", "stamina.quest.long_swim.desc", 900, 3, 5, 11, QuestDefinition.Difficulty.HARD),
            new QuestDefinition(COLLAPSE_RECOVERY, "stamina.quest.collapse_recovery.name", "stamina.quest.collapse_recovery.desc", 120, 3, 6, 12, QuestDefinition.Difficulty.HARD),
            new QuestDefinition(STEADY_RHYTHM, "stamina.quest.steady_rhythm.name", "stamina.quest.steady_rhythm.desc", 900, 2, 3, 12, QuestDefinition.Difficulty.EASY)
    ));

    private QuestRegistry() {}

    /**
     * Returns the shared unmodifiable list: callers can read it, but any attempt to change it
     * throws.
     */
    public static List<QuestDefinition> all() {
        return QUESTS;
    }

    /**
     * Looks up by list position, so it relies on id order matching list order. An id outside 0 to
     * 19 makes the list throw IndexOutOfBoundsException rather than return null.
     */
    public static QuestDefinition byId(int id) {
        return QUESTS.get(id);
    }
}
