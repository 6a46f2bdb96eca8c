/*
 * Registers the app with the ad server and copies the answer into SdkCore. run() turns appId and
 * appKey into a JSON body and sends it through an HttpTask to the server's init path, with this
 * object as the listener. When the reply comes back, onResult stores appId on SdkCore and writes
 * the reply's name and code into the shared RequestConfig. SdkCore.init() later reads that code.
 */
package com.zalnetec.s.request;

import android.content.Context;

import com.zalnetec.s.utils.Logger;
import com.zalnetec.sdk.lib.SdkCore;
import com.zalnetec.sdk.net.HttpListener;
import com.zalnetec.sdk.net.HttpTask;
import com.zalnetec.sdk.net.RequestConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 初始化请求：把 appId 和 appKey 发给服务器，用回复填好 SdkCore 的配置。
 */
public final class InitRequest implements Runnable, HttpListener
{
	private final Context context;
	private final long appId;
	private final String appKey;

	public InitRequest(Context paramContext, long appId, String appKey)
	  {
		// The application context is kept, so a queued request does not hold on to an Activity.
		this.context = paramContext.getApplicationContext();
		this.appId = appId;
		this.appKey = appKey;
	  }

	@Override
	public final void run()
	  {
		try
		  {
			JSONObject params = new JSONObject().put("appId", this.appId).put("appKey", this.appKey);
			new HttpTask(SdkCore.getInstance(this.context).getServer() + "init", params, this).execute();
		  }
		catch (JSONException localJSONException)
		  {
			Logger.log(localJSONException);
		  }
	  }

	/**
	 * On failure the config keeps code 1, so init() stays false.
	 */
	@Override
	public final void onResult(int code, String result)
	  {
		Logger.log("InitRequest -- " + code + " " + result);
		// A failed request leaves SdkCore untouched.
		if (code != 0)
			return;
		try
		  {
			JSONObject reply = new JSONObject(result);
			SdkCore core = SdkCore.getInstance(this.context);
			RequestConfig config = core.getConfig();
			// appId is stored before the reply is parsed, so it stays set even if parsing then
			// fails.
			core.appId = this.appId;
			// optString gives "" when the field is missing, so a refused reply such as {"code":1}
			// sets the name to "".
			config.setName(reply.optString("name"));
			// getInt throws when code is missing. The name has already been written by then, but
			// the code is not changed.
			config.setCode(reply.getInt("code"));
		  }
		catch (JSONException localJSONException)
		  {
			Logger.log(localJSONException);
		  }
	  }
}
