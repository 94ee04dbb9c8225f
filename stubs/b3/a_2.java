// Stand-in for the platform-random base class: subclasses supply the Random to use.
package b3;

import java.util.Random;

public abstract class a_2 {
    public abstract Random c();
}
