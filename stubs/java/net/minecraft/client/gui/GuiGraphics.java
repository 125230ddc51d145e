/* Stand-in for Minecraft's GuiGraphics: draws GUI coordinates into an image, scaled and moved by the pose. */
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public class GuiGraphics {
    private final Graphics2D g;
    private final AffineTransform scale;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(BufferedImage image, double guiScale) {
        g = image.createGraphics();
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 8));
        scale = AffineTransform.getScaleInstance(guiScale, guiScale);
    }

    public PoseStack pose() {
        return pose;
    }

    private Graphics2D posed(int argb) {
        AffineTransform t = new AffineTransform(scale);
        t.concatenate(pose.last());
        g.setTransform(t);
        g.setColor(new Color(argb, true));
        return g;
    }

    public void fill(int x1, int y1, int x2, int y2, int argb) {
        posed(argb).fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void drawCenteredString(String text, int x, int y, int argb) {
        Graphics2D p = posed(argb);
        p.drawString(text, x - p.getFontMetrics().stringWidth(text) / 2f, y + 7);
    }
}
