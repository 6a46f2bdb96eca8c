/*
 * Handler that reports an HttpTask's outcome. Message 0 passes task.result to the listener with
 * code 0, message 1 reports code 1 with null, and other codes are ignored.
 */
package com.zalnetec.sdk.net;

import android.os.Handler;
import android.os.Message;

final class ResultHandler extends Handler
{
  final HttpTask task;

  ResultHandler(HttpTask paramHttpTask)
  {
    this.task = paramHttpTask;
  }

  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    default:
      return;
    case 1:
    	if(task.listener!=null)
    		task.listener.onResult(1,null);
      return;
    // Case 0 falls out of the switch to the delivery below.
    case 0:
    }
	if(task.listener!=null)
		task.listener.onResult(0,this.task.result);
  }
}
