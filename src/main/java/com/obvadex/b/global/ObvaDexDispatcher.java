package com.obvadex.b.global;

import com.obvadex.mediation.request.AdTask;

/**
 * Runs an ad task: a new instance of the task's class gets the arguments through excute. A
 * single argument array is handed on as it is; several arguments are handed on as an array.
 */
public final class ObvaDexDispatcher {
    private ObvaDexDispatcher() {
    }

    public static void dispatcher(Class<? extends AdTask> taskClass, Object... args) {
        try {
            AdTask task = taskClass.getDeclaredConstructor().newInstance();
            Object param = args.length == 1 && args[0] instanceof Object[] ? args[0] : args;
            task.excute(taskClass.getSimpleName(), param);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot run " + taskClass.getName(), e);
        }
    }
}
