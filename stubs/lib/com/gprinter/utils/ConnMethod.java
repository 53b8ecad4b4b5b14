/* Stand-in for the GPrinter SDK (com.gprinter, not served by the registry): connection kinds. */
package com.gprinter.utils;

public enum ConnMethod { BLUETOOTH }
