package com.melvanix.coremodule.base.MVVM.task;

/**
 * A task TaskHelper can unregister. After unregister() the task should not deliver its result;
 * subclasses check isUnregistered().
 */
public abstract class Task implements ITask {
    private volatile boolean unregistered;

    public void unregister() {
        unregistered = true;
    }

    protected boolean isUnregistered() {
        return unregistered;
    }
}
