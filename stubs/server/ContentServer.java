/*
 * Stand-in for the app's content server (its mirror is the <server2> of maindatalist.xml). It
 * serves the files it holds under stubs/server/files by their path: /draw/... (the catalogue,
 * icons, lesson lists), /gnews/index.php, /glocker/get_promo.php, the promoted app's picture
 * /glocker/<package>.png and /gpromo/set_promo_complete.php. A lesson zip /draw/appNN/lessonNN.zip is made on request from
 * the folder of that name. Every request is kept in requests, in arrival order.
 *
 * Run: java server.ContentServer [port] [folder]   (defaults: 8765, stubs/server/files)
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ContentServer {

	public final List<String> requests = new CopyOnWriteArrayList<String>();
	private final File root;
	private final HttpServer http;

	public ContentServer(int port, File root) throws IOException {
		this.root = root;
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
	}

	public ContentServer start() {
		http.start();
		return this;
	}

	public void stop() {
		http.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		requests.add(query == null ? path : path + "?" + query);
		File file = new File(root, path);
		byte[] body = null;
		if (file.isFile()) {
			body = Files.readAllBytes(file.toPath());
		} else if (path.endsWith(".zip")) {
			body = zipFolder(new File(root, path.substring(0, path.length() - 4)));
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}

	// A flat zip of the files of a folder, or null when there is no such folder
	private static byte[] zipFolder(File folder) throws IOException {
		File[] files = folder.listFiles();
		if (files == null) {
			return null;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			for (File f : files) {
				zip.putNextEntry(new ZipEntry(f.getName()));
				zip.write(Files.readAllBytes(f.toPath()));
				zip.closeEntry();
			}
		}
		return bytes.toByteArray();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		File root = new File(args.length > 1 ? args[1] : "stubs/server/files");
		new ContentServer(port, root).start();
		System.out.println("Content server on http://127.0.0.1:" + port + " serving " + root.getAbsolutePath());
	}
}
