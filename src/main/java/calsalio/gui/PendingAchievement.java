package calsalio.gui;

/**
 * Helper for the achievement pop up queue
 *
 * @see AchievementPopup
 */
class PendingAchievement {
        /**
         * Stays -1 until enqueue assigns the ID before queuing.
         */
        public int achievementId = -1;
}
