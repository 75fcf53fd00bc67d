// A stand-in for the ad server: it prints each request and hands out session tokens.
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import static java.nio.charset.StandardCharsets.UTF_8;
import java.util.UUID;

public class AdServer {
    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", args.length > 0 ? Integer.parseInt(args[0]) : 8080), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            System.out.println(exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("appKey") + " " + URLDecoder.decode(body, UTF_8));
            String reply = ("&" + body + "&").contains("&sessionToken=&") ? "{\"sessionToken\":\"" + UUID.randomUUID() + "\"}" : "{}";
            exchange.sendResponseHeaders(200, reply.length());
            exchange.getResponseBody().write(reply.getBytes(UTF_8));
            exchange.close();
        });
        server.start();
        System.out.println("listening on " + server.getAddress());
    }
}
