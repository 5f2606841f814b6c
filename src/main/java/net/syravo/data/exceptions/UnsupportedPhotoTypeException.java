package net.syravo.data.exceptions;

/**
 * Thrown when a photo has an unsupported type.
 */

public class UnsupportedPhotoTypeException extends Exception {
}
