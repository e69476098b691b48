package io.wifimap.wifimap;

/**
 * Native overloads that hand calls, picked by method id, to the native layer.
 */
public class LibWiFiMapApplication {

    /**
     * Every entry point is static, native and void. The body lives in native code, and nothing
     * comes back through the return value. A call throws UnsatisfiedLinkError unless a native
     * implementation is bound to this exact name and descriptor, so changing a parameter type or
     * its position breaks the binding just as renaming does.
     */
    public static native void i(int methodId, Object arg0, long arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6);

    /**
     * The compiler checks only that the arguments fit one of these parameter lists, never that
     * methodId belongs with that list, so the id and the overload have to be chosen together at
     * each call site.
     */
    public static native void i(int methodId, Object arg0, long arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6,
            int arg7, boolean arg8, Object arg9, boolean arg10);

    public static native void i(int methodId, Object arg0, long arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6,
            long arg7, int arg8, Object arg9, long arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15);

    public static native void i(int methodId, Object arg0, long arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6,
            long arg7, Object arg8, Object arg9, Object arg10);

    public static native void i(int methodId, Object arg0, long arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6,
            Object arg7);

    public static native void i(int methodId, Object arg0, long arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6,
            Object arg7, double arg8, long arg9, Object arg10, Object arg11, Object arg12, Object arg13);

    public static native void i(int methodId, Object arg0, long arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6,
            Object arg7, Object arg8, long arg9, long arg10, double arg11, long arg12, Object arg13);

    public static native void i(int methodId, Object arg0, long arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6,
            Object arg7, Object arg8, Object arg9);

    public static native void i(int methodId, Object arg0, long arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6,
            Object arg7, Object arg8, Object arg9, Object arg10);

    public static native void i(int methodId, Object arg0, long arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6,
            Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, long arg14, Object arg15);

    public static native void i(int methodId, Object arg0, long arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6,
            Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, double arg15,
            double arg16, Object arg17, Object arg18, Object arg19, Object arg20, Object arg21, Object arg22);

    /**
     * This list matches the i overload above except that arg15 and arg16 are Object here instead
     * of double. Under its own name the two never compete in overload resolution. A double passed
     * here is boxed into Object, and a boxed Double passed to i is unboxed for the double form.
     */
    public static native void i_152(int methodId, Object arg0, long arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6,
            Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15,
            Object arg16, Object arg17, Object arg18, Object arg19, Object arg20, Object arg21, Object arg22);

    public static native void i(int methodId, Object arg0, long arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6,
            Object arg7, Object arg8, boolean arg9, Object arg10, long arg11, long arg12, Object arg13, float arg14);

    public static native void i(int methodId, Object arg0, long arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6,
            Object arg7, Object arg8, boolean arg9, Object arg10, boolean arg11, Object arg12);

    public static native void i(int methodId, Object arg0, long arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6,
            Object arg7, boolean arg8, float arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14);

    public static native void i(int methodId, Object arg0, long arg1, Object arg2, Object arg3, Object arg4, Object arg5, boolean arg6,
            Object arg7, Object arg8, long arg9, long arg10, float arg11, Object arg12);

    /**
     * Apart from arg6, which is long here and Object in the i overload that follows, the lists
     * match. A call to i with a long at arg6 still compiles: the value is boxed into Object and
     * reaches that other overload, not this one.
     */
    public static native void i_153(int methodId, Object arg0, long arg1, Object arg2, Object arg3, Object arg4, boolean arg5, long arg6,
            Object arg7, Object arg8, Object arg9, Object arg10);

    public static native void i(int methodId, Object arg0, long arg1, Object arg2, Object arg3, Object arg4, boolean arg5, Object arg6,
            Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, boolean arg13);

    public static native void i(int methodId, Object arg0, long arg1, Object arg2, Object arg3, Object arg4, boolean arg5, boolean arg6);

    public static native void i(int methodId, Object arg0, long arg1, Object arg2, Object arg3, boolean arg4, Object arg5, int arg6, int arg7);

    public static native void i(int methodId, Object arg0, long arg1, Object arg2, Object arg3, boolean arg4, Object arg5, Object arg6,
            Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12);

    public static native void i_154(int methodId, Object arg0, long arg1, Object arg2, Object arg3, boolean arg4, Object arg5, boolean arg6,
            Object arg7);

    public static native void i(int methodId, Object arg0, long arg1, Object arg2, Object arg3, boolean arg4, Object arg5, boolean arg6,
            Object arg7, int arg8, Object arg9);

    public static native void i(int methodId, Object arg0, long arg1, Object arg2, Object arg3, boolean arg4, Object arg5, boolean arg6,
            Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, double arg15,
            double arg16, Object arg17, Object arg18, Object arg19, Object arg20, Object arg21, Object arg22);

    public static native void i_155(int methodId, Object arg0, long arg1, Object arg2, Object arg3, boolean arg4, boolean arg5, Object arg6,
            Object arg7);

    public static native void i(int methodId, Object arg0, long arg1, Object arg2, Object arg3, boolean arg4, boolean arg5, Object arg6,
            Object arg7, int arg8, Object arg9);

    public static native void i(int methodId, Object arg0, long arg1, Object arg2, boolean arg3);

    public static native void i(int methodId, Object arg0, long arg1, Object arg2, boolean arg3, int arg4, Object arg5, Object arg6,
            Object arg7);

    public static native void i(int methodId, Object arg0, long arg1, Object arg2, boolean arg3, Object arg4, Object arg5, Object arg6,
            Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, boolean arg12, Object arg13);

    public static native void i(int methodId, Object arg0, long arg1, boolean arg2);

    public static native void i(int methodId, Object arg0, long arg1, boolean arg2, Object arg3, Object arg4);

    public static native void i(int methodId, Object arg0, long arg1, boolean arg2, boolean arg3);

    public static native void i(int methodId, Object arg0, long arg1, boolean arg2, boolean arg3, Object arg4, int arg5, Object arg6);

    /**
     * i has no overload of this arity, so a two-argument call must name i_156. Because i is
     * overloaded, a binding found by symbol lookup needs the long JNI name with the mangled
     * argument signature. Each suffixed name occurs once, so its short name is enough.
     */
    public static native void i_156(int methodId, Object arg0, Object arg1);

    /**
     * An int literal does not narrow to byte in a method call. This overload is reached only with
     * a byte-typed value or a cast such as (byte) 5. Without the cast, the call goes to the double
     * overload below.
     */
    public static native void i(int methodId, Object arg0, Object arg1, byte arg2);

    /**
     * A char given to the three-argument i widens to double and lands on the overload below. Only
     * this name passes it to the native side as a char.
     */
    public static native void i_157(int methodId, Object arg0, Object arg1, char arg2);

    /**
     * This is the only three-argument i that a widened primitive fits, so byte, short, char, int,
     * long and float values all arrive here as double. A boxed Integer, Long or Double is unboxed
     * into it and throws NullPointerException when the box is null. A long above 2^53 loses
     * precision on the way: 9007199254740993 arrives as 9007199254740992.
     */
    public static native void i(int methodId, Object arg0, Object arg1, double arg2);

    /**
     * Which overload catches two primitive arguments depends on their types. Two ints, or an int
     * then a long, resolve to the (int, long) overload further down. A long then an int, or two
     * longs, land here as two doubles, because those forms exist only as i_173 and i_174.
     */
    public static native void i(int methodId, Object arg0, Object arg1, double arg2, double arg3);

    public static native void i(int methodId, Object arg0, Object arg1, double arg2, double arg3, double arg4, double arg5, Object arg6);

    public static native void i(int methodId, Object arg0, Object arg1, double arg2, double arg3, double arg4, double arg5, Object arg6,
            Object arg7);

    public static native void i(int methodId, Object arg0, Object arg1, double arg2, double arg3, double arg4, double arg5, Object arg6,
            boolean arg7);

    public static native void i(int methodId, Object arg0, Object arg1, double arg2, double arg3, Object arg4);

    public static native void i(int methodId, Object arg0, Object arg1, double arg2, double arg3, Object arg4, Object arg5);

    public static native void i_158(int methodId, Object arg0, Object arg1, double arg2, double arg3, Object arg4, Object arg5, Object arg6,
            Object arg7);

    public static native void i(int methodId, Object arg0, Object arg1, double arg2, double arg3, Object arg4, Object arg5, Object arg6,
            Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12);

    /**
     * A double followed by a long given to i resolves to the (double, double) overload above,
     * where a long beyond 2^53 in magnitude can lose precision. Only this name passes it through
     * as a long.
     */
    public static native void i_159(int methodId, Object arg0, Object arg1, double arg2, long arg3);

    public static native void i(int methodId, Object arg0, Object arg1, double arg2, Object arg3);

    public static native void i_160(int methodId, Object arg0, Object arg1, float arg2);

    public static native void i(int methodId, Object arg0, Object arg1, float arg2, float arg3, float arg4, float arg5, float arg6,
            float arg7, float arg8, Object arg9);

    public static native void i(int methodId, Object arg0, Object arg1, float arg2, float arg3, float arg4, float arg5, long arg6, int arg7,
            boolean arg8, int arg9);

    public static native void i(int methodId, Object arg0, Object arg1, float arg2, float arg3, Object arg4, Object arg5, int arg6, int arg7);

    public static native void i(int methodId, Object arg0, Object arg1, float arg2, float arg3, boolean arg4, Object arg5, int arg6, int arg7);

    public static native void i(int methodId, Object arg0, Object arg1, float arg2, float arg3, boolean arg4, boolean arg5);

    public static native void i(int methodId, Object arg0, Object arg1, float arg2, long arg3, Object arg4, int arg5);

    public static native void i(int methodId, Object arg0, Object arg1, float arg2, Object arg3, int arg4);

    public static native void i(int methodId, Object arg0, Object arg1, float arg2, Object arg3, Object arg4);

    public static native void i(int methodId, Object arg0, Object arg1, float arg2, Object arg3, Object arg4, int arg5);

    public static native void i(int methodId, Object arg0, Object arg1, float arg2, Object arg3, Object arg4, Object arg5, Object arg6,
            int arg7);

    public static native void i(int methodId, Object arg0, Object arg1, float arg2, Object arg3, Object arg4, Object arg5, Object arg6,
            Object arg7, int arg8);

    public static native void i(int methodId, Object arg0, Object arg1, float arg2, Object arg3, Object arg4, Object arg5, Object arg6,
            Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13);

    public static native void i(int methodId, Object arg0, Object arg1, float arg2, Object arg3, Object arg4, Object arg5, Object arg6,
            Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, int arg15);

    public static native void i(int methodId, Object arg0, Object arg1, float arg2, boolean arg3, Object arg4, Object arg5, Object arg6,
            int arg7);

    public static native void i_161(int methodId, Object arg0, Object arg1, int arg2);

    /**
     * The byte needs a cast here too. i(id, a, b, 1, 2) resolves to the (int, long) overload
     * instead.
     */
    public static native void i(int methodId, Object arg0, Object arg1, int arg2, byte arg3);

    public static native void i(int methodId, Object arg0, Object arg1, int arg2, double arg3);

    public static native void i(int methodId, Object arg0, Object arg1, int arg2, double arg3, double arg4, double arg5, Object arg6);

    public static native void i(int methodId, Object arg0, Object arg1, int arg2, float arg3);

    /**
     * Two ints passed to i at this arity resolve to the (int, long) overload, not to this method.
     * Of the long, float and double forms that an int widens to, long is the most specific.
     */
    public static native void i_162(int methodId, Object arg0, Object arg1, int arg2, int arg3);

    public static native void i(int methodId, Object arg0, Object arg1, int arg2, int arg3, byte arg4);

    public static native void i(int methodId, Object arg0, Object arg1, int arg2, int arg3, float arg4);

    /**
     * Three ints given to i at this arity resolve to the (int, int, long) overload instead of this
     * one. The third value arrives widened to long.
     */
    public static native void i_163(int methodId, Object arg0, Object arg1, int arg2, int arg3, int arg4);

    public static native void i(int methodId, Object arg0, Object arg1, int arg2, int arg3, int arg4, Object arg5);

    public static native void i(int methodId, Object arg0, Object arg1, int arg2, int arg3, long arg4);

    /**
     * Because this name is kept apart, i(id, a, b, 1, 2, obj) resolves to the (long, int, Object)
     * overload. That overload beats (double, double, Object) because both of its primitive types
     * widen to double.
     */
    public static native void i_164(int methodId, Object arg0, Object arg1, int arg2, int arg3, Object arg4);

    public static native void i_165(int methodId, Object arg0, Object arg1, int arg2, int arg3, Object arg4, int arg5);

    public static native void i_166(int methodId, Object arg0, Object arg1, int arg2, int arg3, boolean arg4, int arg5);

    public static native void i(int methodId, Object arg0, Object arg1, int arg2, int arg3, boolean arg4, int arg5, int arg6, Object arg7);

    public static native void i(int methodId, Object arg0, Object arg1, int arg2, int arg3, boolean arg4, Object arg5, int arg6);

    public static native void i(int methodId, Object arg0, Object arg1, int arg2, int arg3, boolean arg4, boolean arg5, Object arg6,
            Object arg7);

    /**
     * Call sites with two int values after the two objects reach this overload, not i_162, and the
     * second int arrives widened to long.
     */
    public static native void i(int methodId, Object arg0, Object arg1, int arg2, long arg3);

    public static native void i(int methodId, Object arg0, Object arg1, int arg2, long arg3, int arg4, boolean arg5, boolean arg6,
            Object arg7);

    public static native void i(int methodId, Object arg0, Object arg1, int arg2, long arg3, int arg4, boolean arg5, boolean arg6,
            Object arg7, int arg8, boolean arg9, Object arg10, Object arg11, Object arg12);

    public static native void i_167(int methodId, Object arg0, Object arg1, int arg2, Object arg3);

    public static native void i_168(int methodId, Object arg0, Object arg1, int arg2, Object arg3, int arg4);

    public static native void i(int methodId, Object arg0, Object arg1, int arg2, Object arg3, int arg4, int arg5);

    public static native void i(int methodId, Object arg0, Object arg1, int arg2, Object arg3, int arg4, int arg5, Object arg6, int arg7,
            Object arg8);

    public static native void i_169(int methodId, Object arg0, Object arg1, int arg2, Object arg3, Object arg4);

    public static native void i(int methodId, Object arg0, Object arg1, int arg2, Object arg3, Object arg4, int arg5, int arg6, Object arg7,
            Object arg8);

    public static native void i_170(int methodId, Object arg0, Object arg1, int arg2, Object arg3, Object arg4, Object arg5);

    public static native void i(int methodId, Object arg0, Object arg1, int arg2, Object arg3, Object arg4, Object arg5, int arg6);

    public static native void i(int methodId, Object arg0, Object arg1, int arg2, Object arg3, Object arg4, Object arg5, Object arg6,
            int arg7, Object arg8, Object arg9);

    public static native void i(int methodId, Object arg0, Object arg1, int arg2, Object arg3, Object arg4, Object arg5, Object arg6,
            Object arg7, Object arg8, Object arg9);

    public static native void i(int methodId, Object arg0, Object arg1, int arg2, Object arg3, Object arg4, Object arg5, Object arg6,
            Object arg7, boolean arg8, boolean arg9);

    public static native void i(int methodId, Object arg0, Object arg1, int arg2, Object arg3, Object arg4, Object arg5, boolean arg6);

    public static native void i(int methodId, Object arg0, Object arg1, int arg2, Object arg3, boolean arg4, Object arg5, Object arg6,
            Object arg7, int arg8);

    public static native void i_171(int methodId, Object arg0, Object arg1, int arg2, boolean arg3);

    public static native void i(int methodId, Object arg0, Object arg1, int arg2, boolean arg3, int arg4, Object arg5);

    public static native void i(int methodId, Object arg0, Object arg1, int arg2, boolean arg3, Object arg4);

    public static native void i(int methodId, Object arg0, Object arg1, int arg2, boolean arg3, Object arg4, Object arg5);

    public static native void i(int methodId, Object arg0, Object arg1, int arg2, boolean arg3, Object arg4, boolean arg5, Object arg6);

    public static native void i_172(int methodId, Object arg0, Object arg1, long arg2);

    public static native void i(int methodId, Object arg0, Object arg1, long arg2, double arg3, double arg4, double arg5, Object arg6);

    /**
     * A long then an int given to i does not fit the (int, long) overload, because long does not
     * narrow to int. Such a call lands on the (double, double) overload.
     */
    public static native void i_173(int methodId, Object arg0, Object arg1, long arg2, int arg3);

    public static native void i(int methodId, Object arg0, Object arg1, long arg2, int arg3, int arg4);

    public static native void i(int methodId, Object arg0, Object arg1, long arg2, int arg3, int arg4, Object arg5);

    public static native void i(int methodId, Object arg0, Object arg1, long arg2, int arg3, Object arg4);

    public static native void i_174(int methodId, Object arg0, Object arg1, long arg2, long arg3);

    public static native void i(int methodId, Object arg0, Object arg1, long arg2, long arg3, long arg4, long arg5, Object arg6, Object arg7);

    public static native void i(int methodId, Object arg0, Object arg1, long arg2, long arg3, long arg4, Object arg5, long arg6, int arg7,
            boolean arg8, int arg9, int arg10, Object arg11, Object arg12, Object arg13, Object arg14, int arg15, int arg16, int arg17);

    public static native void i_175(int methodId, Object arg0, Object arg1, long arg2, long arg3, Object arg4);

    public static native void i(int methodId, Object arg0, Object arg1, long arg2, long arg3, Object arg4, float arg5, Object arg6,
            Object arg7, int arg8, int arg9);

    public static native void i(int methodId, Object arg0, Object arg1, long arg2, long arg3, Object arg4, int arg5);

    public static native void i(int methodId, Object arg0, Object arg1, long arg2, long arg3, Object arg4, Object arg5, long arg6,
            Object arg7, long arg8, int arg9, boolean arg10, int arg11, int arg12, Object arg13, Object arg14, Object arg15, int arg16,
            int arg17, int arg18);

    public static native void i(int methodId, Object arg0, Object arg1, long arg2, long arg3, Object arg4, Object arg5, long arg6,
            Object arg7, Object arg8, long arg9, int arg10, boolean arg11, int arg12, int arg13, Object arg14, Object arg15, Object arg16,
            int arg17, int arg18, int arg19);

    public static native void i(int methodId, Object arg0, Object arg1, long arg2, long arg3, Object arg4, Object arg5, long arg6,
            Object arg7, Object arg8, long arg9, int arg10, boolean arg11, int arg12, int arg13, Object arg14, Object arg15, Object arg16,
            Object arg17, int arg18, int arg19, int arg20);

    public static native void i_176(int methodId, Object arg0, Object arg1, long arg2, Object arg3);

    public static native void i(int methodId, Object arg0, Object arg1, long arg2, Object arg3, byte arg4);

    public static native void i(int methodId, Object arg0, Object arg1, long arg2, Object arg3, float arg4, Object arg5, Object arg6,
            int arg7, int arg8);

    public static native void i(int methodId, Object arg0, Object arg1, long arg2, Object arg3, int arg4);

    public static native void i_177(int methodId, Object arg0, Object arg1, long arg2, Object arg3, long arg4);

    public static native void i_178(int methodId, Object arg0, Object arg1, long arg2, Object arg3, Object arg4);

    public static native void i(int methodId, Object arg0, Object arg1, long arg2, Object arg3, Object arg4, int arg5);

    public static native void i(int methodId, Object arg0, Object arg1, long arg2, Object arg3, Object arg4, long arg5, Object arg6,
            Object arg7);

    public static native void i(int methodId, Object arg0, Object arg1, long arg2, Object arg3, Object arg4, Object arg5);

    public static native void i(int methodId, Object arg0, Object arg1, long arg2, Object arg3, Object arg4, Object arg5, long arg6,
            Object arg7);

    public static native void i(int methodId, Object arg0, Object arg1, long arg2, Object arg3, Object arg4, Object arg5, Object arg6);

    public static native void i(int methodId, Object arg0, Object arg1, long arg2, Object arg3, Object arg4, Object arg5, Object arg6,
            long arg7, Object arg8);

    public static native void i(int methodId, Object arg0, Object arg1, long arg2, Object arg3, Object arg4, Object arg5, Object arg6,
            boolean arg7, Object arg8, Object arg9, Object arg10, Object arg11);

    public static native void i(int methodId, Object arg0, Object arg1, long arg2, Object arg3, Object arg4, Object arg5, boolean arg6);

    public static native void i(int methodId, Object arg0, Object arg1, long arg2, Object arg3, Object arg4, boolean arg5, int arg6, int arg7);

    public static native void i(int methodId, Object arg0, Object arg1, long arg2, Object arg3, boolean arg4);

    public static native void i(int methodId, Object arg0, Object arg1, long arg2, Object arg3, boolean arg4, boolean arg5, long arg6,
            boolean arg7);

    public static native void i(int methodId, Object arg0, Object arg1, long arg2, Object arg3, boolean arg4, boolean arg5, boolean arg6,
            int arg7);

    public static native void i(int methodId, Object arg0, Object arg1, long arg2, boolean arg3, Object arg4, Object arg5);

    public static native void i(int methodId, Object arg0, Object arg1, long arg2, boolean arg3, boolean arg4, Object arg5, int arg6);

    public static native void i_179(int methodId, Object arg0, Object arg1, Object arg2);

    /**
     * Only a double or a boxed Double in arg3 reaches this overload. A Float unboxes to float and
     * goes to the float variant below, which is more specific.
     */
    public static native void i(int methodId, Object arg0, Object arg1, Object arg2, double arg3);

    public static native void i(int methodId, Object arg0, Object arg1, Object arg2, double arg3, double arg4);

    public static native void i(int methodId, Object arg0, Object arg1, Object arg2, double arg3, double arg4, Object arg5, Object arg6,
            double arg7, long arg8, boolean arg9, boolean arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15,
            Object arg16, Object arg17, Object arg18, Object arg19, boolean arg20, boolean arg21, boolean arg22);

    public static native void i(int methodId, Object arg0, Object arg1, Object arg2, double arg3, long arg4, Object arg5, Object arg6,
            Object arg7, Object arg8, double arg9, Object arg10);

    public static native void i(int methodId, Object arg0, Object arg1, Object arg2, double arg3, Object arg4);

    public static native void i(int methodId, Object arg0, Object arg1, Object arg2, double arg3, Object arg4, Object arg5, Object arg6,
            Object arg7, Object arg8);

    /**
     * Since i_180 and i_186 are named apart, this float form is the most specific i for an arg3 of
     * type int or long. Values beyond 2^24 in magnitude can lose precision: 16777217 arrives as
     * 16777216.
     */
    public static native void i(int methodId, Object arg0, Object arg1, Object arg2, float arg3);

    public static native void i(int methodId, Object arg0, Object arg1, Object arg2, float arg3, Object arg4, int arg5);

    public static native void i(int methodId, Object arg0, Object arg1, Object arg2, float arg3, Object arg4, Object arg5);

    public static native void i(int methodId, Object arg0, Object arg1, Object arg2, float arg3, Object arg4, Object arg5, float arg6,
            int arg7, boolean arg8);

    public static native void i(int methodId, Object arg0, Object arg1, Object arg2, float arg3, boolean arg4, Object arg5);

    public static native void i(int methodId, Object arg0, Object arg1, Object arg2, float arg3, boolean arg4, Object arg5, long arg6,
            long arg7, float arg8, long arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, int arg15, int arg16,
            int arg17);

    public static native void i_180(int methodId, Object arg0, Object arg1, Object arg2, int arg3);

    public static native void i_181(int methodId, Object arg0, Object arg1, Object arg2, int arg3, int arg4);

    /**
     * Without a byte cast on the last value, i(id, a, b, c, 1, 2, 3) resolves to the (int, int,
     * int) overload below.
     */
    public static native void i(int methodId, Object arg0, Object arg1, Object arg2, int arg3, int arg4, byte arg5);

    public static native void i(int methodId, Object arg0, Object arg1, Object arg2, int arg3, int arg4, int arg5);

    public static native void i_182(int methodId, Object arg0, Object arg1, Object arg2, int arg3, int arg4, Object arg5);

    /**
     * An int given to i in this position widens to double and reaches the (double, Object)
     * overload instead. The conversion is exact for every int, but the native side then receives a
     * double.
     */
    public static native void i_183(int methodId, Object arg0, Object arg1, Object arg2, int arg3, Object arg4);

    public static native void i(int methodId, Object arg0, Object arg1, Object arg2, int arg3, Object arg4, double arg5, long arg6,
            boolean arg7, Object arg8);

    public static native void i_184(int methodId, Object arg0, Object arg1, Object arg2, int arg3, Object arg4, int arg5);

    public static native void i(int methodId, Object arg0, Object arg1, Object arg2, int arg3, Object arg4, int arg5, Object arg6);

    public static native void i(int methodId, Object arg0, Object arg1, Object arg2, int arg3, Object arg4, int arg5, Object arg6,
            Object arg7, Object arg8, Object arg9);

    public static native void i_185(int methodId, Object arg0, Object arg1, Object arg2, int arg3, Object arg4, Object arg5);

    public static native void i(int methodId, Object arg0, Object arg1, Object arg2, int arg3, Object arg4, Object arg5, Object arg6);

    public static native void i(int methodId, Object arg0, Object arg1, Object arg2, int arg3, Object arg4, Object arg5, Object arg6,
            Object arg7, Object arg8, Object arg9, boolean arg10, boolean arg11, Object arg12, Object arg13, Object arg14, int arg15,
            int arg16);

    public static native void i(int methodId, Object arg0, Object arg1, Object arg2, int arg3, Object arg4, Object arg5, Object arg6,
            boolean arg7);

    public static native void i(int methodId, Object arg0, Object arg1, Object arg2, int arg3, Object arg4, Object arg5, boolean arg6,
            Object arg7, Object arg8, int arg9, boolean arg10, Object arg11, Object arg12, Object arg13, Object arg14, int arg15,
            Object arg16, boolean arg17, Object arg18, Object arg19);

    public static native void i(int methodId, Object arg0, Object arg1, Object arg2, int arg3, Object arg4, boolean arg5);

    public static native void i(int methodId, Object arg0, Object arg1, Object arg2, int arg3, boolean arg4);

    public static native void i(int methodId, Object arg0, Object arg1, Object arg2, int arg3, boolean arg4, Object arg5, boolean arg6);

    public static native void i(int methodId, Object arg0, Object arg1, Object arg2, int arg3, boolean arg4, boolean arg5, boolean arg6,
            Object arg7, Object arg8);

    public static native void i_186(int methodId, Object arg0, Object arg1, Object arg2, long arg3);

    public static native void i(int methodId, Object arg0, Object arg1, Object arg2, long arg3, int arg4, boolean arg5, Object arg6,
            boolean arg7, Object arg8, Object arg9);
}
