/* Stand-in for ML Kit's InputImage: an image file and its size, read from the file's header. */
package com.google.mlkit.vision.common;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * Takes the Uri's path as a plain file, ignores the context and reads only the image height
 * through ImageIO, keeping no pixels, unlike ML Kit, which decodes the image.
 */
public class InputImage {
    public final File file;
    private final int height;

    private InputImage(File file, int height) {
        this.file = file;
        this.height = height;
    }

    public static InputImage fromFilePath(Context context, Uri uri) throws IOException {
        File file = new File(uri.getPath());
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getPath());
        }
        try (ImageInputStream in = ImageIO.createImageInputStream(file)) {
            Iterator<ImageReader> readers = in == null ? null : ImageIO.getImageReaders(in);
            if (readers == null || !readers.hasNext()) {
                throw new IOException("Not an image: " + file);
            }
            ImageReader reader = readers.next();
            try {
                reader.setInput(in);
                return new InputImage(file, reader.getHeight(0));
            } finally {
                reader.dispose();
            }
        }
    }

    public int getHeight() {
        return height;
    }
}
