package site.cyrero.lib;

/**
 * A link to a printer that command bytes are written to.
 */
public interface CXComm {
    /**
     * Writes raw command bytes to the printer; each link decides how failures are reported.
     */
    void send(byte[] data);
}
