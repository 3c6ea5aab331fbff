// Stand-in for the game's ranking server: the endpoints and XML shapes AppApiClient uses, users and scores kept in memory.
package ranking;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/**
 * Run: {@code java stubs/server/ranking/RankingServer.java <port>}; from a test: {@code HttpServer s = RankingServer.start(0);
 * ... s.getAddress().getPort() ... s.stop(0);}. Each started server has its own empty store. It listens on 127.0.0.1 only.
 *
 * Error replies are HTTP 200 with {@code <response><err-code>N</err-code></response>} (the client reads bodies only below 400):
 * 543 name taken (the code the game checks), 400 bad or missing parameters, 401 unknown caller, 404 unknown path or method.
 */
public final class RankingServer {

	/** A registered player. */
	private record User(String name, String pass, String uid) {}

	/** One submitted score. */
	private record Score(String uid, String uname, long value, long time, String ctry, String ct) {}

	private static final long DAY_MS = 24L * 60 * 60 * 1000;

	/** auid -> uid of the player registered on that install ("" until one registers). */
	private final Map<String, String> installs = new HashMap<>();
	/** name -> user, and uid -> user. */
	private final Map<String, User> usersByName = new HashMap<>();
	private final Map<String, User> usersByUid = new HashMap<>();
	/** board type -> every score submitted to it, in order. */
	private final Map<String, List<Score>> boards = new HashMap<>();

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("ranking server on http://127.0.0.1:" + server.getAddress().getPort());
	}

	/** Starts a server with an empty store on 127.0.0.1 at {@code port} (0 = a free port); stop it with {@code stop(0)}. */
	public static HttpServer start(int port) throws IOException {
		RankingServer store = new RankingServer();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", store::handle);
		server.start();
		return server;
	}

	private void handle(HttpExchange ex) throws IOException {
		String reply;
		try {
			String method = ex.getRequestMethod();
			String path = ex.getRequestURI().getPath();
			String auid = header(ex, "Auid");
			String uid = header(ex, "Uid");
			synchronized (this) {
				if (method.equals("GET") && path.equals("/api/apps/inst/")) {
					reply = install();
				} else if (method.equals("GET") && path.equals("/api/apps/init/")) {
					reply = init(auid);
				} else if (method.equals("POST") && path.equals("/api/user/reg/")) {
					reply = register(auid, form(body(ex)));
				} else if (method.equals("POST") && path.equals("/api/apps/scores/")) {
					reply = submit(auid, uid, body(ex), header(ex, "Ctry"), header(ex, "Ct"));
				} else if (method.equals("GET") && path.equals("/api/apps/scores/")) {
					reply = list(form(ex.getRequestURI().getRawQuery()));
				} else {
					reply = error(404);
				}
			}
		} catch (RuntimeException e) {
			reply = error(400);
		}
		send(ex, reply);
	}

	/** A new install: a fresh auid and no uid yet. */
	private String install() {
		String auid = newId();
		installs.put(auid, "");
		return "<response><auid>" + auid + "</auid><uid></uid></response>";
	}

	/** The name registered on this install, or empty. */
	private String init(String auid) {
		if (auid.isEmpty()) return error(401);
		User user = usersByUid.get(installs.getOrDefault(auid, ""));
		return "<response><username>" + (user == null ? "" : esc(user.name())) + "</username></response>";
	}

	/** Form {@code name}, {@code pass} (the client sends the password's MD5 hex). */
	private String register(String auid, Map<String, String> form) {
		String name = form.getOrDefault("name", "");
		String pass = form.getOrDefault("pass", "");
		if (auid.isEmpty()) return error(401);
		if (name.isEmpty() || pass.isEmpty()) return error(400);
		if (usersByName.containsKey(name)) return error(543);
		User user = new User(name, pass, newId());
		usersByName.put(name, user);
		usersByUid.put(user.uid(), user);
		installs.put(auid, user.uid());
		return "<response><username>" + esc(name) + "</username><uid>" + user.uid() + "</uid></response>";
	}

	/** Body {@code <request><result type=".." compare="1">value</result></request>}; answers the score's place on that board. */
	private String submit(String auid, String uid, byte[] body, String ctry, String ct) {
		User user = usersByUid.get(uid.isEmpty() ? installs.getOrDefault(auid, "") : uid);
		if (user == null) return error(401);
		Element result;
		try {
			Element request = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(body)).getDocumentElement();
			result = (Element) request.getElementsByTagName("result").item(0);
		} catch (Exception e) {
			return error(400);
		}
		if (result == null || result.getAttribute("type").isEmpty()) return error(400);
		String type = result.getAttribute("type");
		long value = Long.parseLong(result.getTextContent().trim());
		List<Score> board = boards.computeIfAbsent(type, t -> new ArrayList<>());
		// Other players listed before this score: a higher best, or an equal one (theirs came earlier).
		long ahead = best(board, 0).stream().filter(s -> !s.uid().equals(user.uid()) && s.value() >= value).count();
		board.add(new Score(user.uid(), user.name(), value, System.currentTimeMillis(), ctry, ct));
		return "<response><ranking>" + (ahead + 1) + "</ranking></response>";
	}

	/** Query {@code type}, {@code compare} (the client always sends 1: higher is better), {@code day} (0 = all time, n = last n*24 hours). */
	private String list(Map<String, String> query) {
		String type = query.getOrDefault("type", "");
		if (type.isEmpty()) return error(400);
		int day = Integer.parseInt(query.getOrDefault("day", "0"));
		long since = day > 0 ? System.currentTimeMillis() - day * DAY_MS : Long.MIN_VALUE;
		StringBuilder xml = new StringBuilder("<scores>");
		for (Score s : best(boards.getOrDefault(type, List.of()), since)) {
			xml.append("<score><uname>").append(esc(s.uname())).append("</uname><value>").append(s.value())
					.append("</value><time>").append(s.time()).append("</time><ctry>").append(esc(s.ctry()))
					.append("</ctry><ct>").append(esc(s.ct())).append("</ct></score>");
		}
		return xml.append("</scores>").toString();
	}

	/** Each player's best score since {@code since} (earliest on ties), best first, earlier first on equal values. */
	private static List<Score> best(List<Score> board, long since) {
		Map<String, Score> best = new LinkedHashMap<>();
		for (Score s : board) {
			if (s.time() < since) continue;
			Score old = best.get(s.uid());
			if (old == null || s.value() > old.value()) best.put(s.uid(), s);
		}
		List<Score> sorted = new ArrayList<>(best.values());
		sorted.sort(Comparator.comparingLong(Score::value).reversed().thenComparingLong(Score::time));
		return sorted;
	}

	private static String error(int code) {
		return "<response><err-code>" + code + "</err-code></response>";
	}

	private static String newId() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	private static String header(HttpExchange ex, String name) {
		String v = ex.getRequestHeaders().getFirst(name);
		return v == null ? "" : v.trim();
	}

	private static byte[] body(HttpExchange ex) throws IOException {
		return ex.getRequestBody().readAllBytes();
	}

	private static Map<String, String> form(byte[] body) {
		return form(new String(body, StandardCharsets.UTF_8));
	}

	private static Map<String, String> form(String raw) {
		Map<String, String> map = new HashMap<>();
		if (raw == null) return map;
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return map;
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** Writes the XML reply, gzipped when the request accepts gzip (the client then reads Content-Encoding). */
	private static void send(HttpExchange ex, String xml) throws IOException {
		byte[] data = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + xml).getBytes(StandardCharsets.UTF_8);
		String accept = ex.getRequestHeaders().getFirst("Accept-Encoding");
		if (accept != null && accept.contains("gzip")) {
			ByteArrayOutputStream zipped = new ByteArrayOutputStream();
			try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
				gz.write(data);
			}
			data = zipped.toByteArray();
			ex.getResponseHeaders().set("Content-Encoding", "gzip");
		}
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		ex.sendResponseHeaders(200, data.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data);
		}
	}
}
