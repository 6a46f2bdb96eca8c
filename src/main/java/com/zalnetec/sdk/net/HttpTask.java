/*
 * Holds one HTTP request's url, JSON params, listener and result. execute runs HttpRequestTask on
 * a new thread, and ResultHandler delivers the outcome to the listener.
 */
package com.zalnetec.sdk.net;

import android.os.Handler;

import org.json.JSONObject;

public final class HttpTask
{
	JSONObject params;
	HttpListener listener=null;
	String url;
	String result;

	Handler handler=new ResultHandler(this);
	public HttpTask(String url, JSONObject params, HttpListener listener)
	  {
		this.url = url;
	    this.params = params;
	    this.listener = listener;
	  }
	
	public final void execute()
	  {
	    new Thread(new HttpRequestTask(this)).start();
	  }
}
