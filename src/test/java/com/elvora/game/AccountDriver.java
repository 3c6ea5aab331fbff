/*
 * Holds the helpers the account tests share. They find the dialogs the game shows, fill in and
 * confirm the register dialog on the thread that built it, feed key events, and act as a second
 * client speaking raw HTTP to the ranking server so that boards hold other players' scores. The
 * dialog helpers are static, so code without a test instance can call them.
 */
package com.elvora.game;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** PlayDriver with the steps the account jobs share. */
public abstract class AccountDriver extends PlayDriver {

	/** From the main menu: play, level 1 (easy on a first play), past the story; then no towers until the level ends. */
	protected void playLevel0() {
		enterLevel("opt_diff_l");
		// This waits one second at a time while screenState stays 2, at most 90 times, so a level
		// that never ends cannot hang the test.
		for (int i = 0; i < 90 && GameScreen.screenState == 2; i++) idle(1000);
	}

	/** Waits up to ms in real time, the game's clock held, for a dialog other than previous to show. */
	protected static AlertDialog nextDialog(Dialog previous, int ms) throws InterruptedException {
		// The wait is ms/10 polls of 10 ms each; for example, 5000 gives 500 polls. With ms under
		// 10 no poll runs and the result is null.
		for (int i = 0; i < ms / 10; i++) {
			Dialog dialog = ShadowDialog.getLatestDialog();
			// A showing dialog that is the same object as previous is skipped, so a caller can
			// pass the dialog it just answered and wait for the next one.
			if (dialog != null && dialog != previous && dialog.isShowing()) return (AlertDialog) dialog;
			Thread.sleep(10);
		}
		return null;
	}

	/** Runs the action on the Looper thread the game built the dialog on, and waits for that thread's queue. */
	protected static void onDialogThread(Dialog dialog, Runnable action) {
		// The looper is taken, by reflection, from the dialog's mHandler field. That is the thread
		// that created the dialog, which need not be the main thread.
		Looper looper = ((Handler) ReflectionHelpers.getField(dialog, "mHandler")).getLooper();
		new Handler(looper).post(action);
		// Idling that looper runs the posted action before this method returns, so callers see its
		// effects at once.
		shadowOf(looper).idle();
	}

	/** Fills the register dialog and presses one of its buttons. */
	protected static void answer(AlertDialog dialog, String name, String password, int which) {
		// The text is set and the button clicked in one task, so the click handler reads the new
		// text.
		onDialogThread(dialog, () -> {
			GameScreen.instance.userField.setText(name);
			GameScreen.instance.passwordField.setText(password);
			dialog.getButton(which).performClick();
		});
	}

	/** Types letters and digits key by key, through the field's key listener. */
	protected static void type(EditText field, String text) {
		for (char c : text.toCharArray()) {
			// The key code comes from a character offset: '7' gives KEYCODE_0 + 7, '-' gives
			// KEYCODE_MINUS, and 'B' is lowercased to 'b' and gives KEYCODE_A + 1.
			int code = Character.isDigit(c) ? KeyEvent.KEYCODE_0 + c - '0'
					: c == '-' ? KeyEvent.KEYCODE_MINUS : KeyEvent.KEYCODE_A + Character.toLowerCase(c) - 'a';
			field.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
			field.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
		}
	}

	/** Another player on the server: a fresh install registers name and, when board is given, submits value there. */
	protected void otherPlayer(String name, String board, int value, String country, String platform) throws IOException {
		// The install call goes out with an empty auid, and the auid in its reply identifies this
		// player in the calls that follow.
		String auid = field(http("GET", "/api/apps/inst/", "", null, "", ""), "auid");
		// The name goes into the body unencoded, so callers pass names without reserved form
		// characters. The password is always x.
		http("POST", "/api/user/reg/", auid, "name=" + name + "&pass=x", "", "");
		if (board != null) {
			// The board is named by the result element's type attribute, while country and
			// platform travel in the Ctry and Ct headers.
			http("POST", "/api/apps/scores/", auid, "<request><result type=\"" + board + "\">" + value + "</result></request>",
					country, platform);
		}
	}

	private String http(String method, String path, String auid, String body, String country, String platform) throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(
				"http://127.0.0.1:" + server.getAddress().getPort() + path).openConnection();
		con.setRequestMethod(method);
		con.setRequestProperty("Auid", auid);
		con.setRequestProperty("Ctry", country);
		con.setRequestProperty("Ct", platform);
		// A null body opens no output stream, so GET requests carry no body.
		if (body != null) {
			con.setDoOutput(true);
			con.getOutputStream().write(body.getBytes(UTF_8));
		}
		// Reading the input stream sends the request. An error status makes HttpURLConnection
		// throw IOException here, which fails the test.
		return new String(con.getInputStream().readAllBytes(), UTF_8);
	}

	private static String field(String xml, String name) {
		// The name is put into the pattern unquoted, and the text cannot contain '<'. Only the
		// first match is used.
		Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(xml);
		// A missing element fails the test with the whole reply as the message.
		if (!m.find()) throw new AssertionError(xml);
		return m.group(1);
	}
}
