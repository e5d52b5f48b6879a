package tasks;

/**
 * Holds the task that its owner completes.
 */
public class TaskHolder {

    public final Task owner = new Task();

    public static class Task {

        public boolean complete;

        /**
         * Only sets the flag; calling it again leaves it true.
         */
        public void complete() {
            complete = true;
        }
    }
}
