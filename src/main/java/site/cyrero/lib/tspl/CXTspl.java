package site.cyrero.lib.tspl;

import android.graphics.Bitmap;
import java.nio.charset.StandardCharsets;
import site.cyrero.lib.CXComm;
import site.cyrero.lib.CXCommArgeement;
import site.cyrero.lib.utils.ByteUtil;
import site.cyrero.lib.utils.ImageUtils;

/**
 * TSPL, the label printers' command language: every call writes one command line to the link.
 * Sizes are in printer dots, 8 to a millimetre.
 */
public class CXTspl extends CXCommArgeement {
    /**
     * One shared instance per link: passing a different CXComm replaces it, and isRealTime counts
     * only on the call that creates it.
     */
    private static CXTspl instance;
    private final CXComm mComm;
    private final int mRealTime;

    public enum DENSITY {
        /**
         * Each value is the exact text or number put in the command.
         */
        DNESITY15(15);
        private final int value;

        DENSITY(int value) { this.value = value; }

        public int getValue() { return value; }
    }

    public enum SPEED {
        SPEED1DIV5("1.5");
        private final String value;

        SPEED(String value) { this.value = value; }

        public String getValue() { return value; }
    }

    public enum DIRECTION {
        FORWARD(0);
        private final int value;

        DIRECTION(int value) { this.value = value; }

        public int getValue() { return value; }
    }

    public enum MIRROR {
        NORMAL(0);
        private final int value;

        MIRROR(int value) { this.value = value; }

        public int getValue() { return value; }
    }

    public enum BITMAP_MODE {
        OVERWRITE(0);
        private final int value;

        BITMAP_MODE(int value) { this.value = value; }

        public int getValue() { return value; }
    }

    /**
     * The same comm returns the old instance, ignoring isRealTime.
     */
    public static CXTspl getInstance(CXComm comm, int isRealTime) {
        if (instance == null || instance.mComm != comm) {
            instance = new CXTspl(comm, isRealTime);
        }
        return instance;
    }

    public CXTspl(CXComm comm, int realTime) {
        this.mComm = comm;
        this.mRealTime = realTime;
    }

    private void command(String line) {
        // Every command ends in CR LF; characters outside ASCII are sent as '?'.
        WriteData((line + "\r\n").getBytes(StandardCharsets.US_ASCII));
    }

    @Override
    protected void WriteData(byte[] iData) {
        mComm.send(iData);
    }

    /**
     * The label size: width and height in dots (the fourth and fifth values).
     */
    @Override
    public void PrintAreaSize(int start_x, int start_y, int unused, int width, int height, int quantity) {
        // Example: 640 by 320 dots gives "SIZE 80 mm,40 mm"; integer division drops part
        // millimetres, so 645 dots also gives 80.
        command("SIZE " + width / 8 + " mm," + height / 8 + " mm");
    }

    /** The gap between labels in millimetres; 0 for continuous paper. */
    public void Gap(int mm) {
        // Example: Gap(2) sends "GAP 2 mm,0 mm"; the offset is always 0.
        command("GAP " + mm + " mm,0 mm");
    }

    @Override
    public void Density(int density) {
        // Sent as given; DENSITY holds the value used.
        command("DENSITY " + density);
    }

    public void Speed(SPEED speed) {
        command("SPEED " + speed.getValue());
    }

    public void Direction(DIRECTION direction, MIRROR mirror) {
        command("DIRECTION " + direction.getValue() + "," + mirror.getValue());
    }

    public void Reference(int x, int y) {
        command("REFERENCE " + x + "," + y);
    }

    public void Cls() {
        command("CLS");
    }

    @Override
    public void Line(int x1, int y1, int x2, int y2, int width) {
        // BAR takes a width and a height, not an end point: from (10,5) to (110,5) at width 3
        // gives "BAR 10,5,100,3"; a zero or negative span falls back to width.
        command("BAR " + x1 + "," + y1 + "," + Math.max(x2 - x1, width) + "," + Math.max(y2 - y1, width));
    }

    @Override
    public void Box(int x1, int y1, int x2, int y2, int line_thickness) {
        command("BOX " + x1 + "," + y1 + "," + x2 + "," + y2 + "," + line_thickness);
    }

    @Override
    public void QRCode(int x, int y, int cell_width, int model, String codeText) {
        // ECC level M, cell width, automatic mode, no rotation, then model 1 or 2 as M1 or M2, and
        // the text in quotes.
        command("QRCODE " + x + "," + y + ",M," + cell_width + ",A,0,M" + model + ",\"" + codeText + "\"");
    }

    /**
     * The picture at (x, y), scaled to width by height dots, each row padded to whole bytes. In
     * TSPL bitmap data a 0 bit prints, so the dark dots are written as zeros.
     */
    @Override
    public void Bitmap(int x, int y, int width, int height, Bitmap gbm, int mode) {
        // A null picture prints nothing.
        if (gbm == null) return;
        // Example: 203 dots wide needs 26 bytes a row, the last 5 bits padding.
        int widthBytes = (width + 7) / 8;
        byte[] dots = ImageUtils.bitmapToBWPix(ImageUtils.resizeImage(ImageUtils.toGrayscale(gbm), width, height));
        // each row is padded with white dots to whole bytes
        byte[] rows = new byte[widthBytes * 8 * height];
        // dots holds width bytes per row; rows holds widthBytes * 8, and zeros are light dots.
        for (int row = 0; row < height; row++) System.arraycopy(dots, row * width, rows, row * widthBytes * 8, width);
        byte[] data = ImageUtils.pixToEscRastBitImageCmd(rows);
        // Inverted after packing, so the padding bits become 1 too and print nothing.
        for (int i = 0; i < data.length; i++) data[i] = (byte) ~data[i];
        // BITMAP takes the width in bytes, not dots; raw data follows the last comma without
        // quotes.
        byte[] head = ("BITMAP " + x + "," + y + "," + widthBytes + "," + height + "," + mode + ",")
                .getBytes(StandardCharsets.US_ASCII);
        // CR LF after the binary data ends the command.
        WriteData(ByteUtil.byteMerger(ByteUtil.byteMerger(head, data), "\r\n".getBytes(StandardCharsets.US_ASCII)));
    }

    @Override
    public void Print(int copies) {
        // One set of copies labels.
        Print(1, copies);
    }

    /** sets label sets, each printed copies times. */
    public void Print(int sets, int copies) {
        command("PRINT " + sets + "," + copies);
    }
}
