// Minimal stand-in for work's TaskExecutor under the name the code uses.
package app.work.dao;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public interface TaskRunner extends TaskExecutor {
}
