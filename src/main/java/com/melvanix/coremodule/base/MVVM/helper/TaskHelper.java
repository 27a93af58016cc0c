/*
 * Collects the Task objects passed to findTask and later unregisters them, one by one or all at
 * once.
 */
package com.melvanix.coremodule.base.MVVM.helper;

import com.melvanix.coremodule.base.MVVM.task.Task;

import java.util.ArrayList;
import java.util.List;

public class TaskHelper {
    private List<Task> tasks = new ArrayList<>();

    public TaskHelper() {
    }

    public <T extends Task> T findTask(Task task) {
        tasks.add(task);
        return (T) task;
    }

    public void unregister(Task... tasks) {
        for (Task task : tasks) {
            if(task!=null) task.unregister();
        }
    }

    /**
     * The list is not cleared, so a second call unregisters the same tasks again.
     */
    public void unregisterAll() {
        for (Task task : tasks) {
            unregister(task);
        }
    }
}
