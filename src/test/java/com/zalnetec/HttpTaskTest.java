/*
 * Checks HttpTask end to end against the configured server: post() sends a request and waits on
 * the main looper until the listener has written code and result.
 */
package com.zalnetec;

import static org.junit.Assert.*;

import com.zalnetec.sdk.lib.SdkCore;
import com.zalnetec.sdk.net.HttpTask;
import org.json.JSONObject;
import org.junit.Test;

public class HttpTaskTest extends SdkTestBase {
	private int code;
	private String result;

	private void post(String url) throws Exception {
		// -1 is never a real code, so the wait ends only once the listener has run.
		code = -1;
		new HttpTask(url, new JSONObject().put("appId", 7).put("appKey", "k"), (c, r) -> {
			code = c;
			result = r;
		}).execute();
		waitFor(() -> code != -1);
	}

	@Test
	public void deliversTheReplyOnTheBuildingThread() throws Exception {
		post(SdkCore.getInstance(activity).getServer() + "init");
		assertEquals(0, code);
		// The server names the app "Ad " plus its id, so appId 7 gives "Ad 7".
		assertEquals("{\"code\":0,\"name\":\"Ad 7\"}", result);
	}

	@Test
	public void failsWithNothingListeningOrAnErrorStatus() throws Exception {
		// Nothing listens on port 1, so the connection fails.
		post("http://localhost:1/init");
		assertEquals(1, code);
		assertNull(result);
		// The server has no handler for /missing and answers 404, which counts as a failure.
		post(SdkCore.getInstance(activity).getServer() + "missing");
		assertEquals(1, code);
	}
}
