/*
 * Supplies Kotlin's platform random with a java.util.Random backed by ThreadLocalRandom.
 */
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.AbstractPlatformRandom;

public final class RandomProvider extends AbstractPlatformRandom {

    @Override
    public Random getImpl() {
        // current() is fetched on every call rather than cached, so each calling thread gets its
        // own generator; the Kotlin check throws if it ever came back null.
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current()");
        return current;
    }
}
