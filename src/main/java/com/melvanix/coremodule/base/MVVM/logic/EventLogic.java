package com.melvanix.coremodule.base.MVVM.logic;

/**
 * Logic object owned by a parent (a screen or delegate). unregister() drops the parent, so
 * results arriving later have nowhere to go.
 */
public abstract class EventLogic {
    protected Object parent;

    public EventLogic(Object parent) {
        this.parent = parent;
    }

    public void unregister() {
        parent = null;
    }
}
