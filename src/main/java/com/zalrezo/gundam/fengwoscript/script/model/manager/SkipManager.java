package com.zalrezo.gundam.fengwoscript.script.model.manager;

public class SkipManager {

    private static SkipManager manager;

    private SkipManager() {
    }

    /**
     * Lazily creates the single instance; the inner null check under the lock keeps racing callers
     * from creating two.
     */
    public static SkipManager getInstance() {
        if (manager == null) {
            synchronized (SkipManager.class) {
                if (manager == null) {
                    manager = new SkipManager();
                }
            }
        }
        return manager;
    }
}
