package net.youmi.android.f;

/**
 * Stand-in for the Youmi ad SDK's spot ad listener (not the real SDK).
 */
public interface b {
    void a();

    void b();

    void c();
}
