package game;

/**
 * The type of Slot's title; nothing in the program reads or writes one.
 */
public final class SheetData {
}
