package com.zalnetec.example;

import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;
import android.view.View;
import com.zalnetec.SdkTestBase;
import com.zalnetec.s.sdk.IDMSSdkMgr;
import com.zalnetec.sdk.lib.SdkCore;
import org.junit.Test;

/** The host app's part, Robolectric being the device: run by the README's example command. */
public class HostExample extends SdkTestBase {
	@Test
	public void showBanner() throws Exception {
		IDMSSdkMgr.Init(activity, "12345", "key");
		waitFor(SdkCore.getInstance(activity)::init);
		IDMSSdkMgr.showBanner(activity, Gravity.TOP, false);
		System.out.println("On screen: " + shadowOf((View) activity.findViewById(android.R.id.content)).innerText());
	}
}
