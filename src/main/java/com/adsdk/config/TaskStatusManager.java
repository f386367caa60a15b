package com.adsdk.config;

/**
 * Today's status of each gold task (601 = used up today), as the server last sent it.
 */
public final class TaskStatusManager {

    /** A task's status. */
    public static class Task {
        public final int status;

        Task(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }

    /** Static access, as the callers use it. */
    public static class Companion {

        /** Never null: status 0 when none was sent today. */
        public static Task getTask(String id) {
            boolean today = DateUtil.isToday(SpUtils.getString("task_status_day_" + id, ""));
            return new Task(today ? SpUtils.getInt("task_status_" + id, 0) : 0);
        }

        static void setStatus(String id, int status) {
            SpUtils.putInt("task_status_" + id, status);
            SpUtils.putString("task_status_day_" + id, DateUtil.today());
        }
    }
}
