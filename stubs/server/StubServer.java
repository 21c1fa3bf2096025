// A replacement for the app's server, for running and testing here.
// java stubs/server/StubServer.java [port] [data folder]
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;

public class StubServer {
	static File dir;
	static List<String[]> rows = new ArrayList<String[]>(); // _id filename title downloads ratings category

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
		dir = new File(args.length > 1 ? args[1] : "stubs/server/data");
		List<String> lines = Files.readAllLines(new File(dir, "wps.tsv").toPath());
		for (int i = 1; i < lines.size(); i++)
			if (lines.get(i).trim().length() > 0) rows.add(lines.get(i).split("\t", -1));
		HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		s.createContext("/", new HttpHandler() {
			public void handle(HttpExchange x) throws IOException {
				try {
					serve(x);
				} catch (Exception e) {
					send(x, 500, "text/plain", e.toString().getBytes("UTF-8"));
				}
			}
		});
		s.start();
		System.out.println("StubServer listening on http://127.0.0.1:" + port + "/");
		System.out.flush();
	}

	static void serve(HttpExchange x) throws IOException {
		String p = x.getRequestURI().getPath().substring(1);
		Map<String, String> q = new HashMap<String, String>();
		String raw = x.getRequestURI().getRawQuery();
		if (raw != null) for (String kv : raw.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
		}
		if (p.equals("config.json") || p.equals("apps.json")) {
			file(x, new File(dir, p), "application/json");
		} else if (p.equals("db_sync_new_remote.php")) {
			int top = 0;
			try {
				if (q.containsKey("topid")) top = Integer.parseInt(q.get("topid"));
			} catch (NumberFormatException e) {
				send(x, 400, "text/plain", "bad topid".getBytes("UTF-8"));
				return;
			}
			json(x, sync(top));
		} else if (p.equals("db_set_favorite.php")) {
			json(x, bump(q.get("filename"), 4));
		} else if (p.equals("db_set_downloads.php")) {
			json(x, bump(q.get("filename"), 3));
		} else if (p.matches("(thumb|big|icon)/[^/]+") && !p.contains("..")) {
			file(x, new File(dir, p), "image/png");
		} else {
			send(x, 404, "text/plain", "not found".getBytes("UTF-8"));
		}
	}

	static synchronized String sync(int top) {
		List<String[]> l = new ArrayList<String[]>();
		for (String[] r : rows) if (Integer.parseInt(r[0]) > top) l.add(r);
		Collections.sort(l, new Comparator<String[]>() {
			public int compare(String[] a, String[] b) {
				return Integer.parseInt(a[0]) - Integer.parseInt(b[0]);
			}
		});
		String[] k = { "_id", "filename", "title", "downloads", "ratings", "category" };
		StringBuilder b = new StringBuilder("{\"success\":\"1\",\"wps\":[");
		for (int i = 0; i < l.size(); i++) {
			b.append(i > 0 ? ",{" : "{").append("\"_id\":").append(l.get(i)[0]);
			for (int j = 1; j < k.length; j++)
				b.append(",\"").append(k[j]).append("\":\"").append(esc(l.get(i)[j])).append('"');
			b.append('}');
		}
		return b.append("]}").toString();
	}

	static synchronized String bump(String f, int col) {
		for (String[] r : rows)
			if (r[1].equals(f)) {
				r[col] = String.valueOf(Integer.parseInt(r[col]) + 1);
				return "{\"success\":\"1\"}";
			}
		return "{\"success\":\"0\"}";
	}

	static String esc(String s) {
		return s.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	static void json(HttpExchange x, String s) throws IOException {
		send(x, 200, "application/json", s.getBytes("UTF-8"));
	}

	static void file(HttpExchange x, File f, String type) throws IOException {
		if (f.isFile()) send(x, 200, type, Files.readAllBytes(f.toPath()));
		else send(x, 404, "text/plain", "not found".getBytes("UTF-8"));
	}

	static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(code, b.length);
		x.getResponseBody().write(b);
		x.close();
	}
}
