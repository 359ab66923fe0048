package app.base;

import android.content.Context;
import android.os.AsyncTask;

/**
 * A background task bound to the application's context.
 */
public abstract class BaseTask extends AsyncTask<Object, Object, Object> {
	/**
	 * The context stays referenced for as long as the task object lives.
	 */
	public final Context context;

	public BaseTask(Context context) {
		this.context = context;
	}
}
