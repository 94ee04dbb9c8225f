package app.random;

import a3.f_2;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Supplies the calling thread's ThreadLocalRandom, so no instance is shared between threads.
 */
public final class RandomProvider extends b3.a_2 {

    @Override
    public Random c() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        f_2.d(current, "current()");
        return current;
    }
}
