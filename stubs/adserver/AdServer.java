// A stand-in for the ad server, which can't be had here; it is not the real one. JDK only.
// It serves the ads of a JSON file and the pictures beside it, prints every request's path and fields,
// and keeps a points balance. Tests start it in-process; alone: java stubs/adserver/AdServer.java PORT FILE
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

public class AdServer {

	// the data file: {"points": N, "ads": [{flat ad}, ...], "update": {flat update}}; each part may be left out
	private static final Pattern OBJECT = Pattern.compile("\\{[^{}]*\\}");
	private static final Pattern FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([-\\w.]+))");
	private static final Pattern POINTS = Pattern.compile("\"points\"\\s*:\\s*(\\d+)");

	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private final List<String> ads = new ArrayList<String>();
	private String update = "";
	private int points;
	private int turn;
	private File folder;
	private HttpServer server;

	public AdServer(int port, File file) throws IOException {
		folder = file.getAbsoluteFile().getParentFile();
		String data = new String(Files.readAllBytes(file.toPath()), UTF_8);
		Matcher matcher = POINTS.matcher(data);
		if (matcher.find()) {
			points = Integer.parseInt(matcher.group(1));
		}
		matcher = OBJECT.matcher(data);
		while (matcher.find()) {
			if (fields(matcher.group()).containsKey("adid")) {
				ads.add(matcher.group());
			} else {
				update = matcher.group();
			}
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private static Map<String, String> fields(String json) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		Matcher matcher = FIELD.matcher(json);
		while (matcher.find()) {
			fields.put(matcher.group(1), matcher.group(2) != null ? matcher.group(2) : matcher.group(3));
		}
		return fields;
	}

	// the ads for the keyword in turn, else those with none
	private String ad(String keyWord) {
		List<String> chosen = new ArrayList<String>();
		for (String ad : ads) {
			if (keyWord.equals(fields(ad).getOrDefault("keyword", ""))) {
				chosen.add(ad);
			}
		}
		if (chosen.isEmpty() && !keyWord.equals("")) {
			return ad("");
		}
		return chosen.isEmpty() ? "" : chosen.get(turn++ % chosen.size());
	}

	private String install(String adid) {
		for (String ad : ads) {
			Map<String, String> fields = fields(ad);
			if (fields.get("adid").equals(adid) && !fields.getOrDefault("integral", "").equals("")) {
				points += Integer.parseInt(fields.get("integral"));
			}
		}
		return "success";
	}

	private String cost(int p) {
		if (p > points) {
			return "failure";
		}
		points -= p;
		return "success";
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		Map<String, String> form = new LinkedHashMap<String, String>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
			String[] nameValue = pair.split("=", 2);
			if (nameValue.length == 2) {
				form.put(URLDecoder.decode(nameValue[0], UTF_8), URLDecoder.decode(nameValue[1], UTF_8));
			}
		}
		String line = "/" + path + " " + form;
		System.out.println("AdServer: " + line);
		requests.add(line);
		String reply;
		switch (path) {
		case "ad":
			reply = ad(form.getOrDefault("keyword", ""));
			break;
		case "update":
			reply = update;
			break;
		case "points":
			reply = String.valueOf(points);
			break;
		case "cost":
			reply = cost(Integer.parseInt(form.get("points")));
			break;
		case "install":
			reply = install(form.get("adid"));
			break;
		case "click":
		case "report":
		case "download":
		case "status":
			reply = "success";
			break;
		default:
			File picture = new File(folder, new File(path).getName());
			if (!picture.isFile()) {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			send(exchange, Files.readAllBytes(picture.toPath()));
			return;
		}
		send(exchange, reply.getBytes(UTF_8));
	}

	private static void send(HttpExchange exchange, byte[] body) throws IOException {
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		new AdServer(Integer.parseInt(args[0]), new File(args[1]));
	}
}
