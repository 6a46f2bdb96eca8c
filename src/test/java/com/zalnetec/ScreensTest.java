/*
 * Checks each on-screen piece against Robolectric: the interstitial, banner, float, spinner,
 * progress, pop-up, "more" page and sign-in dialog. Tests that need the ad text call initDone
 * first, so the text is "Ad 12345" from the server's reply for id 12345.
 */
package com.zalnetec;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.Color;
import android.os.Looper;
import android.view.*;
import android.widget.*;
import com.zalnetec.s.sdk.*;
import com.zalnetec.sdk.lib.SdkCore;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.robolectric.shadows.*;

public class ScreensTest extends SdkTestBase {
	/** The piece last added over the Activity's content. */
	private View top() {
		// addContentView appends, so the last child of the content frame is the piece added most
		// recently.
		ViewGroup content = activity.findViewById(android.R.id.content);
		return content.getChildAt(content.getChildCount() - 1);
	}

	private static int gravity(View view) {
		// Reads the gravity that addOver set as the position.
		return ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity;
	}

	@Test
	public void interstitialShowsTheAdFullScreenUntilHidden() throws Exception {
		initDone();
		IDMSSdkMgr.showInterstitials(activity);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The full-screen theme sets FLAG_FULLSCREEN on the dialog window.
		assertNotEquals(0, dialog.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertEquals("Ad 12345", shadowOf(dialog.getWindow().getDecorView()).innerText());
		IDMSSdkMgr.hideInterstitials(activity);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void bannerShowsAtItsPositionAndClosesItself() throws Exception {
		initDone();
		IDMSSdkMgr.showBanner(activity, Gravity.BOTTOM, true);
		View banner = top();
		assertEquals("Ad 12345", ((TextView) banner).getText().toString());
		assertEquals(Gravity.BOTTOM, gravity(banner));
		// The close timer runs on a real thread, so real time has to pass first.
		Thread.sleep(SdkCore.BANNER_CLOSE_DELAY);
		// The close is then handed to the main thread, which runs only when the looper is idled.
		waitFor(() -> banner.getParent() == null);
		assertNull(banner.getParent());
	}

	@Test
	public void floatAndSpinnerShowOverTheContentUntilHidden() {
		IDMSSdkMgr.showFloat(activity, Gravity.END | Gravity.CENTER_VERTICAL);
		View icon = top();
		assertTrue(icon instanceof ImageView);
		assertEquals(Gravity.END | Gravity.CENTER_VERTICAL, gravity(icon));
		IDMSSdkMgr.hideFloat(activity);
		assertNull(icon.getParent());
		IDMSSdkMgr.showSpinnerModule(activity, true);
		View spinner = top();
		assertTrue(spinner instanceof ProgressBar);
		// Passing false hides the spinner that is showing.
		IDMSSdkMgr.showSpinnerModule(activity, false);
		assertNull(spinner.getParent());
	}

	@Test
	public void progressShowsInItsStyleUntilHidden() {
		IDMSSdkMgr.showProgress(activity, ProgressDialog.STYLE_HORIZONTAL);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ProgressDialog);
		// STYLE_HORIZONTAL gives a determinate bar, and the spinner style would be indeterminate.
		assertFalse(((ProgressBar) dialog.findViewById(android.R.id.progress)).isIndeterminate());
		IDMSSdkMgr.hideProgress(activity);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void popButtonsReachTheListener() {
		StringBuilder clicks = new StringBuilder();
		IDMSSdkMgr.showEnhancedPop(activity, "Title", "Desc", "Yes", "No", Color.RED, true, new IDMPopListener() {
			@Override
			public void onPositiveClick() {
				clicks.append("+");
			}

			@Override
			public void onNegativeClick() {
				clicks.append("-");
			}
		});
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Title", shadowOf(dialog).getTitle().toString());
		assertEquals("Desc", shadowOf(dialog).getMessage().toString());
		Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Yes", positive.getText().toString());
		assertEquals(Color.RED, positive.getCurrentTextColor());
		positive.performClick();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// AlertDialog delivers button clicks through a main-thread message, so the looper is idled
		// before the order is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("+-", clicks.toString());
	}

	@Test
	public void moreOpensTheServersPage() throws Exception {
		initDone();
		IDMSSdkMgr.showMore(activity);
		Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// Fetches the page for real, and the server echoes the query, so appId=12345 must appear
		// in it.
		try (InputStream page = new URL(intent.getDataString()).openStream()) {
			assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("appId=12345"));
		}
	}

	private String signIn(String user, String password) throws Exception {
		// The toast count before the call lets the wait tell the new toast apart.
		int shown = ShadowToast.shownToastCount();
		IDMSSdkMgr.showLogin(activity);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ViewGroup fields = (ViewGroup) shadowOf(dialog).getView();
		((EditText) fields.getChildAt(0)).setText(user);
		((EditText) fields.getChildAt(1)).setText(password);
		// The click sends the request. Its reply arrives later as a toast.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> ShadowToast.shownToastCount() > shown);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void loginShowsWhatTheServerDecides() throws Exception {
		assertEquals(SdkCore.SIGNED_IN, signIn("ann", "secret"));
		// An empty user gets a 403, which the SDK reports as refused.
		assertEquals(SdkCore.SIGN_IN_REFUSED, signIn("", "secret"));
	}
}
