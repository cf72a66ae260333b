// Stand-in for the dating API server (used by the tests and the start example), part of stubs/server.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The web payment page at /payment. For user_id it lists the package asked for, else the packages of
 * the option (membership or features), each with a card form; the form opens an order and leads to the order's page, which
 * stays "#processing" until a test charges the order (PaymentHandler.charge) and then links on to
 * "#success", or to "#done" once the order is declined.
 */
class PaymentPage implements HttpHandler {

    static final String PATH = "/payment";

    private final DatingApiServer server;
    private final PaymentHandler payments;

    PaymentPage(DatingApiServer server, PaymentHandler payments) {
        this.server = server;
        this.payments = payments;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, List<String>> params = new LinkedHashMap<>();
            DatingApiServer.parse(exchange.getRequestURI().getRawQuery(), params);
            DatingApiServer.parse(new String(DatingApiServer.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
            StubUser user = server.getUser(get(params, "user_id"));
            int code = 200;
            StringBuilder html = new StringBuilder("<html><body>");
            if (params.containsKey("order_id")) {
                PaymentHandler.Order order = payments.getOrder(get(params, "order_id"));
                if (order == null) {
                    code = 404;
                    html.append("<p>No such order</p>");
                } else if ("charged".equals(order.status)) {
                    html.append("<p>Paid: ").append(order.pack[4]).append("</p><a href=\"").append(PATH)
                            .append("?order_id=").append(order.id).append("#paytracking#success\">Continue</a>");
                } else if ("declined".equals(order.status)) {
                    html.append("<p>Declined</p><a href=\"").append(PATH).append("#done\">Back</a>");
                } else {
                    html.append("<p>Your payment is being processed</p>");
                }
            } else if (user == null || ("POST".equals(exchange.getRequestMethod()) && PaymentHandler.find(get(params, "package")) == null)) {
                code = 404;
                html.append("<p>No such member or package</p>");
            } else if ("POST".equals(exchange.getRequestMethod())) {
                PaymentHandler.Order order = payments.openOrder(user, get(params, "package"));
                exchange.getResponseHeaders().add("Location", PATH + "?order_id=" + order.id + "#processing");
                code = 303;
            } else {
                String[] chosen = PaymentHandler.find(get(params, "package"));
                String[][] list = chosen != null ? new String[][]{chosen}
                        : "features".equals(get(params, "option")) ? PaymentHandler.FEATURES : PaymentHandler.MEMBERSHIPS;
                for (String[] pack : list) {
                    html.append("<form method=\"post\" action=\"").append(PATH).append("?user_id=").append(user.getId())
                            .append("\"><input type=\"hidden\" name=\"package\" value=\"").append(pack[0])
                            .append("\"><p>").append(pack[4]).append(" $").append(pack[2])
                            .append("</p><input name=\"card_number\"><button>Pay</button></form>");
                }
            }
            byte[] bytes = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(code, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        } finally {
            exchange.close();
        }
    }

    private static String get(Map<String, List<String>> params, String name) {
        List<String> values = params.get(name);
        return values == null ? null : values.get(0);
    }
}
