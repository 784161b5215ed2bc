/*
 * Stand-in for the servers the app calls, which can't be reached here: the product host, the config
 * host and the keyword service, on one free loopback port. It answers from stubs/standin/data.json,
 * each answer computed from the request; product answers come in HttpResult's shape, and covers are
 * plain coloured squares.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public final class StandInServer {
  private static String url;

  /** Starts the server once, on a free loopback port, and points the app's host settings at it. */
  public static synchronized String start() throws IOException {
    if (url == null) {
      JsonObject data;
      try (Reader reader = new FileReader("stubs/standin/data.json", StandardCharsets.UTF_8)) {
        data = new JsonParser().parse(reader).getAsJsonObject();
      }
      HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
      server.createContext("/", exchange -> answer(exchange, data));
      server.start();
      url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
      for (String host : new String[] {"mmt.productHost", "mmt.configHost"}) {
        System.setProperty(host, url);
      }
    }
    return url;
  }

  private static void answer(HttpExchange exchange, JsonObject data) throws IOException {
    String path = exchange.getRequestURI().getPath();
    Map<String, List<String>> query = query(exchange.getRequestURI().getRawQuery());
    String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
    if (path.startsWith("/cover/")) {
      BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
      int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.6f, 0.9f);
      for (int y = 0; y < 120; y++) {
        for (int x = 0; x < 120; x++) {
          image.setRGB(x, y, rgb);
        }
      }
      ByteArrayOutputStream png = new ByteArrayOutputStream();
      ImageIO.write(image, "png", png);
      send(exchange, 200, "image/png", png.toByteArray());
      return;
    }
    List<JsonObject> products = new ArrayList<>();
    for (JsonElement element : data.getAsJsonArray("products")) {
      JsonObject product = element.getAsJsonObject().deepCopy();
      product.addProperty("coverImage", base + "cover/" + product.get("itemId").getAsString() + ".png");
      products.add(product);
    }
    JsonElement body;
    if (path.equals("/product/search")) {
      String words = first(query, "keyWords", "").toLowerCase();
      body = result(page(select(products, p -> text(p, "title").toLowerCase().contains(words)), query));
    } else if (path.equals("/product/itemInfo")) {
      List<JsonObject> found = select(products, p -> text(p, "itemId").equals(first(query, "itemId", "")));
      body = result(found.isEmpty() ? JsonNull.INSTANCE : found.get(0));
    } else if (path.equals("/product/itemList")) {
      body = result(page(select(products, p -> text(p, "cid").equals(first(query, "cid", ""))), query));
    } else if (path.equals("/product/column")) {
      body = result(page(select(products, p -> text(p, "type").equals(first(query, "type", ""))), query));
    } else if (path.equals("/keyword/extract")) {
      // Each text's words, split at spaces and punctuation, in their order
      JsonArray answer = new JsonArray();
      for (String text : query.getOrDefault("text", Collections.emptyList())) {
        JsonArray words = new JsonArray();
        for (String word : text.split("[\\s\\p{P}]+")) {
          if (!word.isEmpty()) {
            words.add(word);
          }
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("text", text);
        entry.add("words", words);
        answer.add(entry);
      }
      body = answer;
    } else if (path.endsWith("/raw")) {
      body = data.get("config");
    } else {
      send(exchange, 404, "text/plain", ("no stand-in answer for " + path).getBytes(StandardCharsets.UTF_8));
      return;
    }
    send(exchange, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
  }

  private static String text(JsonObject product, String name) {
    return product.get(name).getAsString();
  }

  private static List<JsonObject> select(List<JsonObject> products, Predicate<JsonObject> test) {
    List<JsonObject> selected = new ArrayList<>();
    for (JsonObject product : products) {
      if (test.test(product)) {
        selected.add(product);
      }
    }
    return selected;
  }

  // sort 2: largest coupon first; any other sort keeps the data's order. Pages count from 1.
  private static JsonArray page(List<JsonObject> products, Map<String, List<String>> query) {
    if (first(query, "sort", "1").equals("2")) {
      products.sort(Comparator.comparingDouble((JsonObject p) -> p.get("couponMoney").getAsDouble()).reversed());
    }
    int page = Integer.parseInt(first(query, "page", "1"));
    int pageSize = Integer.parseInt(first(query, "pageSize", "20"));
    JsonArray answer = new JsonArray();
    for (int i = (page - 1) * pageSize; i >= 0 && i < Math.min(products.size(), page * pageSize); i++) {
      answer.add(products.get(i));
    }
    return answer;
  }

  private static JsonObject result(JsonElement result) {
    JsonObject answer = new JsonObject();
    answer.add("result", result);
    return answer;
  }

  private static String first(Map<String, List<String>> query, String name, String fallback) {
    List<String> values = query.get(name);
    return values == null ? fallback : values.get(0);
  }

  private static Map<String, List<String>> query(String rawQuery) {
    Map<String, List<String>> query = new HashMap<>();
    if (rawQuery != null) {
      for (String pair : rawQuery.split("&")) {
        int eq = pair.indexOf('=');
        String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
        String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
        query.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
      }
    }
    return query;
  }

  private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(status, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }
}
