package com.melvanix.coremodule.base.MVVM.task;

/**
 * Unit of work whose doInBackground returns an untyped Object result.
 */
public interface ITask {
	/*传递进来的任务*/
	public Object doInBackground();
}
