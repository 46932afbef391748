// Stand-in for the ad server: serves an ads JSON list and the PNG icons it names over HTTP on 127.0.0.1.
package name.zuy.android.ads.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class AdServer {
	public static final int ICON_COLOUR = 0xFF3366CC;
	public static final int ICON_SIZE = 9;

	private final HttpServer server;
	private final byte[] json;
	private final byte[] png;

	/** Serves count ads at /ads.json, ad i with store link market://details?id=app.i and icon /icon/i.png. */
	public AdServer(int count) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		List<Map<String, String>> ads = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			Map<String, String> ad = new LinkedHashMap<>();
			ad.put("name", "Ad " + i);
			ad.put("description", "About ad " + i);
			ad.put("url", "market://details?id=app." + i);
			ad.put("image", url("/icon/" + i + ".png"));
			ad.put("pname", "app." + i);
			ad.put("directlink", "0");
			ads.add(ad);
		}
		json = new Gson().toJson(ads).getBytes(StandardCharsets.UTF_8);
		BufferedImage image = new BufferedImage(ICON_SIZE, ICON_SIZE, BufferedImage.TYPE_INT_ARGB);
		for (int x = 0; x < ICON_SIZE; x++) {
			for (int y = 0; y < ICON_SIZE; y++) {
				image.setRGB(x, y, ICON_COLOUR);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		png = out.toByteArray();
		server.createContext("/", this::handle);
		server.start();
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = path.equals("/ads.json") ? json : path.matches("/icon/\\d+\\.png") ? png : null;
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null) {
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(body);
			}
		}
		exchange.close();
	}

	public String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	public void stop() {
		server.stop(0);
	}
}
