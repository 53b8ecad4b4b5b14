/* Stand-in for the GPrinter SDK (com.gprinter, not served by the registry): an open printer port. */
package com.gprinter.io;

import java.util.Vector;

public abstract class PortManager {
    public abstract boolean openPort();

    public abstract boolean closePort();

    public abstract boolean getConnectStatus();

    /** Writes the bytes now; false when the port is closed or the write fails. */
    public abstract boolean writeDataImmediately(Vector<Byte> data);
}
