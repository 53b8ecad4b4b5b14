/*
 * Stand-in for the GPrinter SDK (com.gprinter, not served by the registry): builds TSC (TSPL)
 * label commands as bytes. Sizes in millimetres, positions in dots (8 a millimetre).
 */
package com.gprinter.command;

import android.graphics.Bitmap;
import java.nio.charset.Charset;
import java.util.Vector;
import site.cyrero.lib.tspl.CXTspl;

public class LabelCommand {
    private final Vector<Byte> command = new Vector<>();

    public enum DENSITY {
        DNESITY4(4);
        final int value;
        DENSITY(int value) { this.value = value; }
    }

    public enum SPEED {
        SPEED12("12");
        final String value;
        SPEED(String value) { this.value = value; }
    }

    public enum DIRECTION {
        FORWARD(0);
        final int value;
        DIRECTION(int value) { this.value = value; }
    }

    public enum MIRROR {
        NORMAL(0);
        final int value;
        MIRROR(int value) { this.value = value; }
    }

    public enum RESPONSE_MODE {
        ON("ON");
        final String value;
        RESPONSE_MODE(String value) { this.value = value; }
    }

    private void add(byte[] bytes) {
        for (byte b : bytes) command.add(b);
    }

    public void addUserCommand(String line) {
        add(line.getBytes(Charset.forName("GB2312")));
    }

    private void line(String text) {
        addUserCommand(text + "\r\n");
    }

    public void addSize(int width, int height) { line("SIZE " + width + " mm," + height + " mm"); }

    public void addGap(int gap) { line("GAP " + gap + " mm,0 mm"); }

    public void addDensity(DENSITY density) { line("DENSITY " + density.value); }

    public void addSpeed(SPEED speed) { line("SPEED " + speed.value); }

    public void addDirection(DIRECTION direction, MIRROR mirror) { line("DIRECTION " + direction.value + "," + mirror.value); }

    public void addReference(int x, int y) { line("REFERENCE " + x + "," + y); }

    public void addTear(RESPONSE_MODE mode) { line("SET TEAR " + mode.value); }

    public void addCls() { line("CLS"); }

    public void addPrint(int sets, int copies) { line("PRINT " + sets + "," + copies); }

    /** The picture at (x, y) scaled to width dots wide, keeping its proportions. */
    public void drawImage(int x, int y, int width, Bitmap bitmap) {
        if (bitmap == null) return;
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        new CXTspl(this::add, 0).Bitmap(x, y, width, height, bitmap, 0);
    }

    public Vector<Byte> getCommand() {
        return command;
    }
}
