/*
 * Tests AppApiClient over real HTTP against a local server. The server is either the full ranking
 * server on a free port, or a scripted HttpServer that answers by request path. Each client() call
 * points a new client at the current server through the ranking.url property and loads the saved
 * user, so a second client acts as an app restart. The tests cover the install and init handshake,
 * registration encoding and error codes, the saved account file, and score list parsing.
 */
package com.elvora.appuser;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ranking.RankingServer;

@RunWith(RobolectricTestRunner.class)
public class AppApiClientTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private HttpServer server;
	/** Replies of the plain (not gzipped) server, by path (a path without one answers 500), and the last request body it got. */
	private final Map<String, String> replies = new HashMap<>();
	private String lastBody;

	@After
	public void stop() {
		server.stop(0);
	}

	private AppApiClient client() {
		// Set before every construction, because each test's server listens on a new port.
		System.setProperty("ranking.url", "http://127.0.0.1:" + server.getAddress().getPort());
		AppApiClient client = new AppApiClient(context);
		// Every client starts from whatever account is saved on disk, and the restart check
		// depends on this.
		client.loadUser();
		return client;
	}

	private void plainServer() throws Exception {
		// Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The body is read before the reply is sent, so tests can assert the exact form the
			// client sent. Only the last request's body is kept.
			lastBody = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
			String text = replies.get(exchange.getRequestURI().getPath());
			byte[] reply = (text == null ? "<error/>" : text).getBytes(UTF_8);
			// A path with no reply gets status 500 with an <error/> body, which is how a failing
			// endpoint is simulated. The length is counted in UTF-8 bytes, not characters.
			exchange.sendResponseHeaders(text == null ? 500 : 200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		// These are the default handshake replies: install gives auid a1 with an empty uid, and
		// init gives an empty username element. Tests override or remove them before building a
		// client.
		replies.put("/api/apps/inst/", "<response><auid>a1</auid><uid></uid></response>");
		replies.put("/api/apps/init/", "<response><username></username></response>");
	}

	@Test
	public void accountSavedOnRegisterIsReadBackAndATakenNameGives543() throws Exception {
		server = RankingServer.start(0);
		AppApiClient first = client();
		assertTrue(first.isInitialized());
		// A null result from registerUser means success; otherwise the result is an error code
		// string.
		assertNull(first.registerUser("ann", "pw1"));
		assertTrue(first.hasUser());

		AppApiClient restarted = client();
		assertTrue(restarted.hasUser());
		assertEquals("ann", restarted.getUserName());

		// Deleting tdAPP.xml drops the saved account, so the next client is a fresh install trying
		// to register the same name on the same server, which answers 543.
		new File(context.getFilesDir(), "tdAPP.xml").delete();
		assertEquals("543", client().registerUser("ann", "pw2"));
	}

	@Test
	public void anInstallErrorStatusOrAnInitReplyWithoutUsernameLeavesTheClientUninitialized() throws Exception {
		plainServer();
		// With no reply entry, the install path answers 500.
		replies.remove("/api/apps/inst/");
		assertFalse(client().isInitialized());

		replies.put("/api/apps/inst/", "<response><auid>a1</auid><uid></uid></response>");
		// Here the username element is missing entirely, unlike the default reply where it is
		// present but empty, and that alone leaves the client uninitialized.
		replies.put("/api/apps/init/", "<response></response>");
		assertFalse(client().isInitialized());
	}

	@Test
	public void registerSendsEncodedNameAndMd5HexOfPasswordAndReadsAPlainReply() throws Exception {
		plainServer();
		// The name in the reply is XML-escaped, so the client must turn &amp; back into & to match
		// the original name.
		replies.put("/api/user/reg/", "<response><username>a b&amp;c</username><uid>u7</uid></response>");
		AppApiClient client = client();
		assertNull(client.registerUser("a b&c", "pass word"));
		// The expected password field is the MD5 of the UTF-8 password as 32 lowercase hex digits.
		// %032x restores the leading zeros that BigInteger drops.
		String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest("pass word".getBytes(UTF_8))));
		// Form encoding turns the space into + and & into %26, so 'a b&c' is sent as a+b%26c. The
		// password is sent only as its hash.
		assertEquals("name=a+b%26c&pass=" + md5, lastBody);
		assertTrue(client.hasUser());
		assertEquals("a b&c", client.getUserName());

		// When the reply has an err-code element, registerUser returns that code, here "400".
		replies.put("/api/user/reg/", "<response><err-code>400</err-code></response>");
		assertEquals("400", client.registerUser("x", "y"));
	}

	@Test
	public void scoreListIsParsedInOrderAndAnErrorGivesNoList() throws Exception {
		plainServer();
		replies.put("/api/apps/scores/", "<scores>"
				+ "<score><uname>bob</uname><value>900</value><time>1700000000000</time><ctry>DE</ctry><ct>ip</ct></score>"
				+ "<score><uname>ann</uname><value>750</value><time>1700000000001</time><ctry>JP</ctry><ct>ap</ct></score></scores>");
		AppApiClient client = client();
		List<?> scores = client.fetchScores("tdy_001", 0);
		assertEquals(2, scores.size());
		ScoreEntry second = (ScoreEntry) scores.get(1);
		// The list follows the XML order: index 1 is the second <score>, and ctry and ct map to
		// country and client type.
		assertEquals("ann 750 JP ap", second.getUname() + " " + second.getValue() + " " + second.getCountry() + " " + second.getClientType());

		replies.put("/api/apps/scores/", "<response><err-code>404</err-code></response>");
		// An error reply gives null, not an empty list.
		assertNull(client.fetchScores("tdy_001", 0));
	}
}
