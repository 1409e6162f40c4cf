/*
 * Stand-in for the activation server, which can't be had here. It listens on this machine only and
 * answers every activation and deactivation request with 0, a refusal: it never grants a licence.
 * Start it with: java stubs/ActivationServer.java <port>
 */
import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class ActivationServer {
	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			System.out.println("refused: " + exchange.getRequestURI());
			byte[] answer = "0".getBytes();
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
		System.out.println("Activation server stand-in on http://127.0.0.1:" + args[0] + "/");
	}
}
