/*
 * Checks editing helpers on tiny in-memory bitmaps and on files in a temporary folder:
 * PhotoProcessing filters, BitmapUtils sticker rows and frame overlay, and the byte coding of IO,
 * DecodeFile and EncodeFile. Every test builds its own input, so none depends on another.
 */
package com.calsatro.photox.utils.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.calsatro.code.DecodeFile;
import com.calsatro.code.EncodeFile;
import com.calsatro.photox.TestData;
import com.calsatro.photox.model.StickersItem;
import com.calsatro.photox.utils.editor.filter.PhotoProcessing;
import com.calsatro.security.IO;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorUtilsTest {
    /**
     * JUnit makes a fresh folder for each test and deletes it afterward.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Copies all pixels row by row with a stride equal to the width, so results of equal size
     * compare element by element.
     */
    private static int[] pixels(Bitmap b) {
        int[] p = new int[b.getWidth() * b.getHeight()];
        b.getPixels(p, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return p;
    }

    /**
     * Filter 200 at strength 100 and filter 203 at strength 0 must both leave every pixel as it
     * was, the partly transparent one included. Filter 201 must give equal red, green and blue in
     * each pixel. The last check proves processImage left src itself unchanged.
     */
    @Test
    public void filtersKeepOriginalAt200AndStrength0AndMonoIsGray() {
        Bitmap src = Bitmap.createBitmap(new int[]{Color.RED, 0xFF336699, 0x80FF8000, Color.GREEN}, 2, 2, Bitmap.Config.ARGB_8888);
        int[] before = pixels(src);
        assertArrayEquals(before, pixels(PhotoProcessing.processImage(src, 200, 100)));
        assertArrayEquals(before, pixels(PhotoProcessing.processImage(src, 203, 0)));
        for (int p : pixels(PhotoProcessing.processImage(src, 201, 100))) {
            assertEquals(Color.red(p), Color.green(p));
            assertEquals(Color.green(p), Color.blue(p));
        }
        assertArrayEquals(before, pixels(src));
    }

    /**
     * Three files give two rows: a and b in the first, and c alone in the second with an empty
     * string, not null, as its second path. The asserts expect the files in name order.
     */
    @Test
    public void stickersComeInRowsOfTwoWithEmptySecondInOddRow() throws Exception {
        for (String name : new String[]{"a.png", "b.png", "c.png"}) tmp.newFile(name);
        List<StickersItem> rows = BitmapUtils.getListSticker(tmp.getRoot().getPath());
        assertEquals(2, rows.size());
        assertEquals(new File(tmp.getRoot(), "b.png").getPath(), rows.get(0).getPath2());
        assertEquals(new File(tmp.getRoot(), "c.png").getPath(), rows.get(1).getPath1());
        assertEquals("", rows.get(1).getPath2());
    }

    /**
     * The 2x2 frame is blue at top left and transparent elsewhere. Stretched to 20x20, its blue
     * quarter covers about x and y 0..9, so (4,4) is blue, while (18,18) lies under a transparent
     * quarter and shows the red background.
     */
    @Test
    public void cutBitmapStretchesFrameOverBackground() {
        Bitmap bg = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bg.eraseColor(Color.RED);
        Bitmap frame = Bitmap.createBitmap(new int[]{Color.BLUE, 0, 0, 0}, 2, 2, Bitmap.Config.ARGB_8888);
        Bitmap out = BitmapUtils.cutBitmap(bg, frame);
        assertEquals(20, out.getWidth());
        assertEquals(Color.BLUE, out.getPixel(4, 4));
        assertEquals(Color.RED, out.getPixel(18, 18));
    }

    /**
     * out already holds 64 zero bytes, so decoding must replace its content and leave exactly the
     * 5 original bytes. For a missing input both tasks must report through onError; each listener
     * writes its own slot, and the wait ends once both are set.
     */
    @Test
    public void decodeRestoresEncodedFileOverExistingOutputAndBothReportAMissingInput() throws Exception {
        File plain = tmp.newFile(), enc = tmp.newFile(), out = tmp.newFile();
        byte[] data = {0, 1, (byte) 200, (byte) 255, 42};
        Files.write(plain.toPath(), data);
        Files.write(out.toPath(), new byte[64]);
        IO io = new IO();
        assertEquals(enc.getPath(), io.encodeFileFromSdcard(113, plain.getPath(), enc.getPath()));
        assertEquals(out.getPath(), io.decodeFileFromSdcard(113, enc.getPath(), out.getPath(), true));
        assertArrayEquals(data, Files.readAllBytes(out.toPath()));
        String none = new File(tmp.getRoot(), "none").getPath();
        String[] result = new String[2];
        new DecodeFile().setInputPath(none).setOutputPath(out.getPath()).setDecode(113)
                .setListener(new DecodeFile.TaskListener() {
                    public void onError(String message) { result[0] = "error"; }
                    public void onSuccess(String path) { result[0] = "success"; }
                    public void onStart() { }
                }).start();
        new EncodeFile().setInputPath(none).setOutputPath(enc.getPath()).setEncode(113)
                .setListener(new EncodeFile.TaskListener() {
                    public void onError(String message) { result[1] = "error"; }
                    public void onSuccess(String path) { result[1] = "success"; }
                    public void onStart() { }
                }).start();
        TestData.waitFor(() -> result[0] != null && result[1] != null);
        assertArrayEquals(new String[]{"error", "error"}, result);
    }
}
