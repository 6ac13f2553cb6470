package net.youmi.android.c;

/**
 * Stand-in for the Youmi ad SDK's banner listener (not the real SDK).
 */
public interface c {
    void a(b view);

    void b(b view);

    void c(b view);
}
