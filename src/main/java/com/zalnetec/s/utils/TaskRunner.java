package com.zalnetec.s.utils;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs requests in order on one thread with a Looper, where the HttpTask a request builds gets its
 * result. Requests added before start wait for it.
 */
public final class TaskRunner
{
	private static TaskRunner instance = null;
	private final List<Runnable> waiting = new ArrayList<Runnable>();
	private Handler handler = null;

	public static synchronized TaskRunner getInstance(Context paramContext)
	  {
		if (instance == null)
			instance = new TaskRunner();
		return instance;
	  }

	public final synchronized void add(Runnable request)
	  {
		if (this.handler != null)
			this.handler.post(request);
		else
			this.waiting.add(request);
	  }

	/**
	 * Later calls find the thread running and do nothing.
	 */
	public static void start(Context paramContext)
	  {
		TaskRunner runner = getInstance(paramContext);
		synchronized (runner)
		  {
			if (runner.handler != null)
				return;
			HandlerThread thread = new HandlerThread("TaskRunner");
			thread.start();
			runner.handler = new Handler(thread.getLooper());
			for (Runnable request : runner.waiting)
				runner.handler.post(request);
			runner.waiting.clear();
		  }
	  }
}
