package site.cyrero.lib;

import android.graphics.Bitmap;

/**
 * A printer command language (ESC/POS, TSPL): each drawing call becomes command bytes that
 * WriteData hands to the printer link.
 */
public abstract class CXCommArgeement {

    /**
     * Protected: every command a subclass builds leaves through here.
     */
    protected abstract void WriteData(byte[] iData);

    public abstract void Density(int density);

    public abstract void Line(int x1, int y1, int x2, int y2, int width);

    public abstract void QRCode(int x, int y, int cell_width, int model, String codeText);

    /**
     * Each language reads these values its own way; CXTspl uses only the fourth and fifth.
     */
    public abstract void PrintAreaSize(int start_x, int start_y, int img_width, int img_height, int x_multi, int y_multi);

    public abstract void Box(int x1, int y1, int x2, int y2, int line_thickness);

    public abstract void Print(int copies);

    /**
     * mode is passed into the command unchanged.
     */
    public abstract void Bitmap(int start_x, int start_y, int img_width, int img_height, Bitmap gbm, int mode);
}
