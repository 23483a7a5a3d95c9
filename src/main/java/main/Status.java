package main;

public final class Status {
   // Whether a drag has taken the current press
   public static boolean isLocked;
}
