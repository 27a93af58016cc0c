/*
 * Keeps every EventLogic passed to findLogic so unregisterAll can unregister them together.
 */
package com.melvanix.coremodule.base.MVVM.helper;

import com.melvanix.coremodule.base.MVVM.logic.EventLogic;

import java.util.ArrayList;
import java.util.List;

public class LogicHelper {
    private List<EventLogic> logics = new ArrayList<>();

    public LogicHelper() {
    }

    /**
     * Registers rather than looks up: adds the logic, duplicates included, and returns it cast
     * unchecked to the caller's type.
     */
    public <T extends EventLogic> T findLogic(EventLogic logic) {
        logics.add(logic);
        return (T) logic;
    }
    public void unregister(EventLogic... eventLogics){
        for (EventLogic logic : eventLogics) {
            if(logic != null) logic.unregister();
        }
    }

    public void unregisterAll() {
        for (EventLogic logic : logics) {
            unregister(logic);
        }
    }
}
