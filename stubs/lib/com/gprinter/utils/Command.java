/* Stand-in for the GPrinter SDK (com.gprinter, not served by the registry): command languages. */
package com.gprinter.utils;

public enum Command { TSC }
