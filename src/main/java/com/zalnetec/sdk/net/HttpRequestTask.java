/*
 * Does the network half of an HttpTask. It POSTs the task's params as JSON to the task's url,
 * stores the reply body in task.result, and sends message 0 to the task's handler, or message 1 on
 * any failure. The task's side then takes the result from that message.
 */
package com.zalnetec.sdk.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

final class HttpRequestTask
  implements Runnable
{
	final HttpTask task;

	HttpRequestTask(HttpTask paramHttpTask)
	  {
	    this.task = paramHttpTask;
	  }

	/**
	 * POSTs the params as JSON: what 0 once the reply is stored, what 1 on any failure.
	 */
	@Override
	public final void run()
	  {
		try
		  {
			HttpURLConnection connection = (HttpURLConnection) new URL(task.url).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json");
			// Closing the output stream finishes the request body before the response code is
			// read.
			try (OutputStream out = connection.getOutputStream())
			  {
				out.write(task.params.toString().getBytes(StandardCharsets.UTF_8));
			  }
			// Only 200 counts as success, so a 403 from login or a 404 for an unknown path both go
			// to the failure branch.
			if (connection.getResponseCode() != 200)
				throw new IOException("HTTP " + connection.getResponseCode());
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			InputStream in = connection.getInputStream();
			byte[] buffer = new byte[4096];
			// Reads until read returns -1 at the end of the stream.
			for (int n; (n = in.read(buffer)) > 0; )
				body.write(buffer, 0, n);
			// result is written before the message is sent, because the handler reads it once the
			// message arrives.
			task.result = body.toString("UTF-8");
			task.handler.sendEmptyMessage(0);
		  }
		catch (Exception localException)
		  {
			task.handler.sendEmptyMessage(1);
		  }
	  }
}
