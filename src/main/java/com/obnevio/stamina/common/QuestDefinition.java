/*
 * Holds one quest's fixed settings: its id, the translation keys for its name and description, the
 * progress target, the quest-point and XP-level rewards, how many completed quests unlock it, and
 * whether it is easy or hard. Every field is final, so an instance never changes once built.
 */
package com.obnevio.stamina.common;

public class QuestDefinition {
    public enum Difficulty { EASY, HARD }

    private final int id;
    private final String nameKey;
    private final String descriptionKey;
    private final int target;
    private final int questPointReward;
    private final int xpLevelReward;
    private final int unlockAfterCompleted;
    private final Difficulty difficulty;

    public QuestDefinition(int id, String nameKey, String descriptionKey, int target, int questPointReward, int xpLevelReward, int unlockAfterCompleted, Difficulty difficulty) {
        this.id = id;
        this.nameKey = nameKey;
        this.descriptionKey = descriptionKey;
        this.target = target;
        this.questPointReward = questPointReward;
        this.xpLevelReward = xpLevelReward;
        this.unlockAfterCompleted = unlockAfterCompleted;
        this.difficulty = difficulty;
    }

    public int getId() { return id; }
    public String getNameKey() { return nameKey; }
    public String getDescriptionKey() { return descriptionKey; }
    public int getTarget() { return target; }
    public int getQuestPointReward() { return questPointReward; }
    public int getXpLevelReward() { return xpLevelReward; }
    public int getUnlockAfterCompleted() { return unlockAfterCompleted; }
    public Difficulty getDifficulty() { return difficulty; }
    /**
     * Compares against a count of completed quests, not against particular quests: with a
     * threshold of 4, any four finished quests unlock it, and a threshold of 0 unlocks it for any
     * non-negative count.
     */
    public boolean isUnlocked(int completedCount) { return completedCount >= unlockAfterCompleted; }
}
