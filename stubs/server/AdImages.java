package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

/**
 * The pictures of the ad settings' ads ({server}/ad/image/NAME.png?w=W&h=H): plain placeholders, one solid rounded
 * rectangle of W x H pixels (320 x 80 when not given), made on request.
 */
public class AdImages {

    static void routes() {
        Main.route("/ad/image/*", AdImages::image);
    }

    static Reply image(Request request) throws Exception {
        int width = request.param("w") == null ? 320 : Integer.parseInt(request.param("w"));
        int height = request.param("h") == null ? 80 : Integer.parseInt(request.param("h"));
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(0x2E7D32));
        graphics.fillRoundRect(0, 0, width, height, height / 4, height / 4);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return Reply.bytes("image/png", png.toByteArray());
    }
}
