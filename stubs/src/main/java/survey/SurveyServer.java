/*
 * Stand-in for the survey web service (.../cjgc2/cj/... for com, .../cjgc/cj/... for
 * dataacquisition), which can't be had here. Routes on the last path segment:
 * cm, bckey: an RSA key generated per account; UpResult, UpOriginal, CJULocAndStep:
 * the form checked, kept in memory, one line printed, answer 0 (-1 when refused).
 * Start: java survey.SurveyServer <port>
 */
package survey;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SurveyServer {

	/** the DES key the client encrypts bzd with */
	private static final String DES_KEY = "XXXXXXXX";
	private static final String[] LISTS = { "alist", "encbs", "loc" };

	private final HttpServer server;
	private final Map<String, RSAPublicKey> keys = new ConcurrentHashMap<String, RSAPublicKey>();
	private final Map<String, List<Map<String, String>>> uploads = new ConcurrentHashMap<String, List<Map<String, String>>>();
	private final AtomicInteger encIds = new AtomicInteger();

	public SurveyServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** the key handed out to an account, null before */
	public RSAPublicKey key(String account) {
		return keys.get(account);
	}

	/** the forms kept for an endpoint */
	public List<Map<String, String>> uploads(String endpoint) {
		return uploads.getOrDefault(endpoint, new ArrayList<Map<String, String>>());
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String endpoint = path.substring(path.lastIndexOf('/') + 1);
		Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String answer;
		try {
			switch (endpoint) {
			case "cm":
			case "bckey":
				answer = key(endpoint, form);
				break;
			case "UpResult":
			case "UpOriginal":
			case "CJULocAndStep":
				answer = upload(endpoint, form);
				break;
			default:
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
		} catch (JSONException | NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private String key(String endpoint, Map<String, String> form) throws JSONException, NoSuchAlgorithmException {
		JSONObject answer = new JSONObject();
		String account = form.get("account");
		if (isEmpty(form.get("uid")) || isEmpty(form.get("mac")) || isEmpty(account)) {
			answer.put("a", "").put("b", "0").put("c", 1);
		} else {
			RSAPublicKey key = keys.get(account);
			if (key == null) {
				KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
				generator.initialize(1024);
				key = (RSAPublicKey) generator.generateKeyPair().getPublic();
				keys.put(account, key);
			}
			answer.put("a", key.getModulus().toString()).put("b", key.getPublicExponent().toString()).put("c", 0);
		}
		if ("bckey".equals(endpoint)) {
			answer.put("enc_id", String.valueOf(encIds.incrementAndGet()));
		}
		System.out.println(endpoint + " " + account + " " + answer.getInt("c"));
		return answer.toString();
	}

	private String upload(String endpoint, Map<String, String> form) {
		int items = 0;
		try {
			for (String list : LISTS) {
				if (form.containsKey(list)) {
					items += new JSONArray(form.get(list)).length();
				}
			}
			if (form.containsKey("bzd")) {
				Cipher cipher = Cipher.getInstance("DES");
				cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8), "DES"));
				cipher.doFinal(Base64.getDecoder().decode(form.get("bzd")));
			}
		} catch (Exception e) {
			System.out.println(endpoint + " refused: " + e);
			return "-1";
		}
		uploads.computeIfAbsent(endpoint, k -> new ArrayList<Map<String, String>>()).add(form);
		String who = form.containsKey("account") ? form.get("account") : form.get("nyid");
		System.out.println(endpoint + " " + who + " " + items);
		return "0";
	}

	private static Map<String, String> parse(String body) {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? null : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
			form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), value);
		}
		return form;
	}

	private static boolean isEmpty(String value) {
		return value == null || value.isEmpty();
	}

	public static void main(String[] args) throws IOException {
		SurveyServer server = new SurveyServer(Integer.parseInt(args[0]));
		System.out.println("survey service stand-in on http://127.0.0.1:" + server.port());
	}
}
