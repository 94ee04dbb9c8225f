// Stand-in for the intrinsics helper: a not-null check that names the checked expression.
package a3;

public class f_2 {
    public static void d(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
