// Stand-in for the app builder's server: the SOAP service (appXml, registerDevice) and the app XML downloads.
// Run: java stubs/server/AppBuilderServer.java <port> <folder of sylarel.xml files, or one file>
package appbuilder;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AppBuilderServer {

	/** Registered GCM ids by appId. */
	public final Map<String, String> registrations = new ConcurrentHashMap<>();
	private final File source;
	private final HttpServer http;

	public AppBuilderServer(int port, File source) throws IOException {
		this.source = source;
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	public static void main(String[] args) throws IOException {
		System.out.println("Port " + new AppBuilderServer(Integer.parseInt(args[0]), new File(args[1])).port());
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		try {
			if (path.endsWith("/sylarel.xml")) {
				send(exchange, 200, Files.readAllBytes(appXml(path.split("/")[1]).toPath()));
				return;
			}
			Element call = (Element) parse(exchange.getRequestBody()).getElementsByTagNameNS("*", "Body").item(0).getFirstChild();
			String method = call.getLocalName();
			String answer;
			if (method.equals("appXml")) {
				String appId = text(call, "appId");
				File file = appXml(appId);
				answer = file != null && Integer.parseInt(text(parse(Files.newInputStream(file.toPath())), "version"))
						> Integer.parseInt(text(call, "prevVersion"))
						? "http://" + exchange.getRequestHeaders().getFirst("Host") + "/" + appId + "/sylarel.xml"
						: "No update available";
			} else if (method.equals("registerDevice")) {
				registrations.put(text(call, "appId"), text(call, "regId"));
				answer = "OK";
			} else {
				throw new IllegalArgumentException("Unknown method " + method);
			}
			send(exchange, 200, envelope("<n:" + method + "Response xmlns:n=\"" + call.getNamespaceURI()
					+ "\"><return>" + answer + "</return></n:" + method + "Response>"));
		} catch (Exception e) {
			send(exchange, 500, envelope("<v:Fault><faultcode>v:Server</faultcode><faultstring>"
					+ e.getClass().getName() + "</faultstring></v:Fault>"));
		}
	}

	/** The sylarel.xml held for appId, or null. */
	private File appXml(String appId) throws Exception {
		for (File file : source.isDirectory() ? source.listFiles() : new File[] { source }) {
			if (appId.equals(text(parse(Files.newInputStream(file.toPath())), "appId"))) {
				return file;
			}
		}
		return null;
	}

	private static Element parse(InputStream in) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		try (in) {
			return factory.newDocumentBuilder().parse(in).getDocumentElement();
		}
	}

	private static String text(Element parent, String name) {
		Node node = parent.getElementsByTagNameNS("*", name).item(0);
		return node == null ? null : node.getTextContent().trim();
	}

	private static byte[] envelope(String body) {
		return ("<v:Envelope xmlns:v=\"http://schemas.xmlsoap.org/soap/envelope/\"><v:Body>" + body
				+ "</v:Body></v:Envelope>").getBytes();
	}

	private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
