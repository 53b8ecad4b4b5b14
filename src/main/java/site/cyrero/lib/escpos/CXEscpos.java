/*
 * Builds ESC/POS command byte sequences for a receipt printer and hands each one straight to a
 * CXComm link through WriteData, with no buffering, so the order of calls is the order of bytes on
 * the wire. Text goes out as GB2312 bytes and QR payloads as UTF-8. The enums turn option names
 * into the single parameter bytes placed in those commands. A static factory caches the first
 * instance it builds.
 */
package site.cyrero.lib.escpos;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.UnsupportedEncodingException;

import site.cyrero.lib.CXComm;
import site.cyrero.lib.CXCommArgeement;
import site.cyrero.lib.utils.ImageUtils;

/**
 * ESC/POS指令封装类
 */

public class CXEscpos extends CXCommArgeement {

    /**
     * Set by the first getInstance call and never cleared, so that object is shared by every later
     * caller of the factory.
     */
    private static CXEscpos instance;
    /**
     * Every command ends up in this link's send call.
     */
    private CXComm mComm;
    private int mRealTime;

    /**
     * 语言编码
     */
    public enum LANGUAGEENCODE {
        GB2312("GB2312"),
        BIG5("BIG5"),
        EUC_KR("EUC-KR");
        private final String value;

        private LANGUAGEENCODE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * ASCII码字符(字体)设置
     */
    public enum FONT {
        FONTA(0),
        FONTB(1);
        private final int value;

        private FONT(int value) {
            this.value = value;
        }

        public byte getValue() {
            return (byte) this.value;
        }
    }

    /**
     * HRI字符是否打印或打印方式的选择
     */
    public enum HRI_POSITION {
        NO_PRINT(0),//不打印
        ABOVE(1),//条码上方
        BELOW(2),//条码下方
        ABOVE_AND_BELOW(3);//条码上方和条码下方
        private final int value;

        private HRI_POSITION(int value) {
            this.value = value;
        }

        public byte getValue() {
            return (byte) this.value;
        }
    }

    public enum ENABLE {
        OFF(0), // 关闭
        ON(1); // 打开
        private final int value;

        private ENABLE(int value) {
            this.value = value;
        }

        public byte getValue() {
            return (byte) this.value;
        }
    }

    /**
     * 位图模式选择
     */
    public enum BITMAP_MODE {
        MODE0(0),
        MODE1(1),
        MODE32(32),
        MODE33(33);

        private final int value;

        private BITMAP_MODE(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }



    /**
     * 构建指令实例
     */
    public static CXEscpos getInstance(CXComm comm, int isRealTime) {
        // The first call's comm and isRealTime are kept; arguments passed on later calls are
        // ignored.
        if (instance == null) {
            instance = new CXEscpos(comm, isRealTime);
        }
        return instance;
    }

    /**
     * 构建esc实例
     */
    public CXEscpos(CXComm _comm, int realTime) {
        this.mComm = _comm;
        this.mRealTime = realTime;
    }

    /**
     * 写数据(String格式)
     */
    private void WriteData(String iData) {
        try {
            // Text is always encoded as GB2312 here, whatever the enum's other values; if the
            // charset is unsupported the exception is printed and nothing is sent.
            WriteData(iData.getBytes(LANGUAGEENCODE.GB2312.getValue()));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 写数据
     */
    @Override
    protected void WriteData(byte[] iData) {
        // Each write logs its byte count at error level before sending.
        Log.e("WriteData", "len:" + iData.length);
        mComm.send(iData);
    }

    @Override
    public void Density(int density) {

    }

    @Override
    public void Line(int x1, int y1, int x2, int y2, int width) {

    }

    @Override
    public void QRCode(int x, int y, int cell_width, int model, String codeText) {

    }

    @Override
    public void PrintAreaSize(int start_x, int start_y, int img_width, int img_height, int x_multi, int y_multi) {

    }

    @Override
    public void Box(int x1, int y1, int x2, int y2, int line_thickness) {

    }

    @Override
    public void Print(int copies) {

    }

    /**
     * 横向移动到绝对位置
     */
    public void SetAbsolutePrintPosition(short value) {
        byte[] command = new byte[]{};
        byte b0 = (byte) (value % 256);
        byte b1 = (byte) (value / 256);
        command[2] = b0;
        command[3] = b1;
        WriteData(command);
    }

    /**
     * 初始化打印机
     */
    public void InitializePrinter() {
        WriteData(new byte[]{});
    }

    /**
     * 打印并走纸制定行数
     */
    public void PrintAndFeedLines(byte row) {
        // ESC d n prints the buffered line and feeds n lines; the printer reads n as unsigned, so
        // byte values above 127 arrive as 128 to 255.
        WriteData(new byte[]{0x1B, 0x64, row});
    }

    /**
     * 打印并换行
     */
    public void PrintAndLineFeed() {
        WriteData(new byte[]{});
    }

    /**
     * 设置对齐方式
     */
    public void SelectJustification(JUSTIFICATION alignment) {
        // ESC a n with n from JUSTIFICATION: 0 left, 1 center, 2 right.
        WriteData(new byte[]{0x1B, 0x61, alignment.getValue()});
    }

    /**
     * 选择对齐
     */
    public enum JUSTIFICATION {
        LEFT(0),//默认
        CENTER(1),//居中
        RIGHT(2);//右对齐

        private final int value;

        private JUSTIFICATION(int value) {
            this.value = value;
        }

        public byte getValue() {
            return (byte) this.value;
        }
    }

    /**
     * 设置横向或纵向移动单位。
     */
    public void SetHorAndVerMotionUnits(byte nL, byte nH) {
        // GS P sets the horizontal (nL) and vertical (nH) motion units.
        WriteData(new byte[]{0x1D, 0x50, nL, nH});
    }

    /**
     * 选择输出打印模式
     */
    public void SelectPrintModes(FONT font, ENABLE bold, ENABLE width, ENABLE height, ENABLE underline) {
        // ESC ! packs the options into one bit mask: FONTB is bit 0, bold bit 3, double height bit
        // 4, double width bit 5, underline bit 7; e.g. FONTB with bold gives 0x01 | 0x08 = 0x09,
        // and all options on give 0xB9.
        byte mode = 0;
        if (font == FONT.FONTB) {
            mode |= 1 << 0;
        }
        if (bold == ENABLE.ON) {
            mode |= 1 << 3;
        }
        if (width == ENABLE.ON) {
            mode |= 1 << 5;
        }
        if (height == ENABLE.ON) {
            mode |= 1 << 4;
        }
        if (underline == ENABLE.ON) {
            mode |= 1 << 7;
        }
        WriteData(new byte[]{0x1B, 0x21, mode});
    }

    /**
     * 打印文本
     */
    public void Text(String data) {
        // No line feed is appended, so the text waits in the printer until a print or feed
        // command.
        WriteData(data);
    }




    /**
     * 打印图片
     */
    @Override
    public void Bitmap(int start_x, int start_y, int img_width, int img_height, Bitmap gbm, int mode) {
        // A null bitmap only logs a message and sends nothing.
        if (gbm != null) {
            // Width and height are rounded up to multiples of 8, e.g. 100 becomes 104, so each
            // raster row fills whole bytes.
            if (img_width % 8 != 0) {
                img_width = (img_width + 7) / 8 * 8;
            }
            if (img_height % 8 != 0) {
                img_height = (img_height + 7) / 8 * 8;
            }
            // The image is grayscaled and scaled to the padded size so the pixel data matches the
            // header's dimensions.
            gbm = ImageUtils.toGrayscale(gbm);
            gbm = ImageUtils.resizeImage(gbm,img_width,img_height);
            byte[] px=ImageUtils.bitmapToBWPix(gbm);

            // GS v 0 m xL xH yL yH is the raster bit image header.
            byte[]command = new byte[8];
            command[0] = 0x1d;
            command[1] = 0x76;
            command[2] = 0x30;
            // Only bit 0 of mode is kept, so 32 becomes 0 and 33 becomes 1.
            command[3] = (byte)(mode & 1);
            // xL/xH give bytes per row and yL/yH dots of height, low byte first; e.g. width 104
            // gives 13 bytes (xL 13, xH 0) and height 560 gives yL 48, yH 2.
            int xl = img_width / 8;
            int xh = xl / 256;
            xl = xl % 256;
            int yl = img_height;
            int yh = yl/ 256;
            yl = yl % 256;
            command[4] = (byte) xl;
            command[5] = (byte)xh;
            command[6] = (byte)yl;
            command[7] =  (byte)yh;
            // The header and the pixel bytes are sent as two separate writes, header first.
            WriteData(command);
            WriteData(ImageUtils.pixToEscRastBitImageCmd(px));
        } else {
            Log.d("BMP", "bmp.  null ");
        }
    }

    /**
     * 存储二维码数据
     */
    public void addStoreQRCodeData(String codeS) {
        // The length covers the payload plus the three bytes 0x31 0x50 0x30 (cn, fn, m), e.g.
        // "ABC" gives 6, so pL 6 and pH 0; the payload count uses the platform default charset.
        int Message_length = codeS.getBytes().length + 3;
        WriteData(new byte[]{0x1D, 0x28, 0x6B, (byte) (Message_length % 256), (byte) (Message_length / 256), 0x31, 0x50, 0x30});
        // For an empty string only the header, with length 3, is sent.
        if (codeS.equals("")) {
            return;
        } else {
            try {
                byte[] arr = codeS.getBytes("utf-8");
                WriteData(arr);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置HRI字符的打印位置
     */
    public void addSelectPrintingPositionForHRICharacters(HRI_POSITION position) {
        // GS H n selects where the HRI text goes relative to the barcode.
        WriteData(new byte[]{0x1D, 0x48, position.getValue()});
    }

    public String genCodeB(String data) {
        return String.format("", data);
    }

    /**
     * 设置二维码符号大小
     */
    public void addSelectSizeOfModuleForQRCode(byte middleSize) {
        byte[] orders = new byte[]{};
        orders[7] = middleSize;
        WriteData(orders);
    }

    /**
     * 设置二维码中错误修正的等级
     */
    public void addSelectErrorCorrectionLevelForQRCode(byte level) {
        WriteData(new byte[]{});
    }

    /**
     * 设置条形码的宽度
     */
    public void addSetBarcodeWidth(byte wide) {
        byte[] orders = new byte[]{};
        if (wide > 6) {
            wide = 6;
        }
        if (wide < 2) {
            wide = 1;
        }
        orders[2] = wide;
        WriteData(orders);
    }

    /**
     * 设置条形码的高度
     */
    public void addSetBarcodeHeight(byte height) {
        // GS h n sets the barcode height in dots.
        byte buffer[] = new byte[]{0x1D, 0x68, height};
        WriteData(buffer);
    }

        /**
     * 二维码打印指令
     */
    public void addPrintQRCode() {
        WriteData(new byte[]{});
    }

    /**
     * 条码打印指令
     */
    public void addCODE128(String barcodeS) {
        // GS k with system 73 (0x49) and a length byte taken from the string's character count,
        // followed by the GB2312 bytes of the data.
        WriteData(new byte[]{0x1D, 0x6B, 0x49, (byte) barcodeS.length()});
        WriteData(barcodeS);
    }
}
