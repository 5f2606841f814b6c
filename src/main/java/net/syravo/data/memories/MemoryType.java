/*
 * Pairs each constant with a fixed typeCode, PHOTO 1 and NOTE 2, independent of ordinal.
 */
package net.syravo.data.memories;

public enum MemoryType {

    PHOTO(1),
    NOTE(2);

    public final int typeCode;

    MemoryType(int code) {
        this.typeCode = code;
    }
}
