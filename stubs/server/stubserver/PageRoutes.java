package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import javax.imageio.ImageIO;

/**
 * Article pages (api/view/article/N.jhtml, from the seed's "articles") and files: uploaded ones
 * from the store, any other image name as a plain one-colour placeholder.
 */
final class PageRoutes {

    private PageRoutes() {
    }

    static void register(ApiServer server) {
        final Store store = server.store();

        JSONObject articles = store.seed.getJSONObject("articles");
        for (String id : articles.keySet()) {
            final JSONObject article = articles.getJSONObject(id);
            server.route("api/view/article/" + id + ".jhtml", req -> {
                StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                        + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>")
                        .append(article.getString("title")).append("</title></head><body><h3>")
                        .append(article.getString("title")).append("</h3>");
                for (Object p : article.getJSONArray("paragraphs")) {
                    html.append("<p>").append(p).append("</p>");
                }
                return html.append("</body></html>").toString();
            });
        }

        server.route("files/", req -> {
            String name = req.path.substring("files/".length());
            byte[] data = store.files.get(name);
            if (data == null && name.matches(".*\\.(png|jpg|jpeg)")) {
                data = placeholder(name);
            }
            return data;
        });
    }

    /** A 240x240 image in a colour picked from the name, so different pictures look different. */
    private static byte[] placeholder(String name) throws Exception {
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.35f, 0.85f);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, name.endsWith(".png") ? "png" : "jpg", out);
        return out.toByteArray();
    }
}
