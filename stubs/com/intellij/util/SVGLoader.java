// Stand-in for the IDE platform's SVGLoader: no SVG renderer here, so an image is a blank one of the default size.
package com.intellij.util;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class SVGLoader {
  private SVGLoader() {
  }

  public static Image load(InputStream stream, float scale) throws IOException {
    stream.readAllBytes();
    return new BufferedImage(Math.round(16 * scale), Math.round(16 * scale), BufferedImage.TYPE_INT_ARGB);
  }

  public static Image load(URL url, float scale) throws IOException {
    try (InputStream stream = url.openStream()) {
      return load(stream, scale);
    }
  }
}
