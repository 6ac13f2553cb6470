package net.youmi.android.c;

/**
 * Stand-in for the Youmi ad SDK's banner sizes (not the real SDK).
 */
public class a_2 {
    public static final a_2 e_3 = new a_2();
}
