package io.wifimap.wifimap;

// Native dispatch entry points that take an integer code followed by arguments
// of various types and return an object, a short, or nothing.
public class LibWiFiMapApplication {
    /**
     * These are overloads of one static native name, and javac picks among them by the static
     * types of the arguments. Adding a new overload can silently move an existing call site to a
     * different native entry, and an int argument may then widen to long, float or double.
     * Renaming a method or changing a parameter type or order changes the JNI name or signature
     * the native side must bind to. Calling any of these before the library is loaded and bound
     * throws UnsatisfiedLinkError. The class holds no fields, so no Java-side state is shared
     * between calls.
     */
    public static native Object i(int arg1, boolean arg2, boolean arg3);

    /**
     * Only byte-typed arguments match here. An int literal or variable needs an explicit cast, and
     * the cast keeps the low 8 bits, so (byte) 200 arrives as -56. The result is a short, and a
     * caller storing it in an int gets it sign-extended.
     */
    public static native short i(int arg1, byte arg2, byte arg3, Object arg4);

    public static native short i(int arg1, byte arg2, int arg3, Object arg4);

    /**
     * The byte and short parameters follow the same narrowing rule: (short) 40000 arrives as
     * -25536. The short result covers -32768 to 32767 only.
     */
    public static native short i(int arg1, byte arg2, short arg3, byte arg4);

    /**
     * This is named i_83 rather than i because i_104 takes the same (int, Object) parameters and
     * returns void. Java cannot overload on return type alone, so two methods with one parameter
     * list need distinct names.
     */
    public static native short i_83(int arg1, Object arg2);

    /**
     * This shares its (int, Object, int) parameters with the void i_118, so it needs its own name.
     * Renaming either one to i would be a compile error.
     */
    public static native short i_84(int arg1, Object arg2, int arg3);

    public static native short i_85(int arg1, Object arg2, Object arg3);

    public static native short i(int arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, short arg7);

    public static native short i_86(int arg1, Object arg2, Object arg3, boolean arg4);

    /**
     * An int value passed as arg2 must be cast to short, which keeps the low 16 bits. For example,
     * (short) 65535 arrives as -1.
     */
    public static native short i_87(int arg1, short arg2);

    public static native void i_88(int arg1);

    /**
     * This has its own name, as do i_90(int, float) and i_101(int, long), so an int argument
     * cannot drift between them. Each call goes to exactly the method written.
     */
    public static native void i_89(int arg1, double arg2);

    public static native void i(int arg1, double arg2, double arg3, double arg4, double arg5, Object arg6);

    public static native void i_90(int arg1, float arg2);

    public static native void i_91(int arg1, float arg2, int arg3, Object arg4, Object arg5, Object arg6);

    public static native void i_92(int arg1, float arg2, Object arg3);

    public static native void i(int arg1, float arg2, Object arg3, float arg4, float arg5, boolean arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, int arg12, int arg13, int arg14);

    public static native void i(int arg1, float arg2, Object arg3, Object arg4);

    public static native void i(int arg1, float arg2, Object arg3, Object arg4, int arg5);

    public static native void i_93(int arg1, int arg2);

    public static native void i_94(int arg1, int arg2, int arg3, int arg4);

    public static native void i(int arg1, int arg2, int arg3, int arg4, Object arg5);

    public static native void i_95(int arg1, int arg2, int arg3, Object arg4);

    public static native void i_96(int arg1, int arg2, int arg3, Object arg4, Object arg5);

    public static native void i(int arg1, int arg2, int arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, boolean arg10);

    public static native void i(int arg1, int arg2, long arg3, long arg4, Object arg5, Object arg6, Object arg7, Object arg8, int arg9);

    public static native void i_97(int arg1, int arg2, Object arg3);

    public static native void i(int arg1, int arg2, Object arg3, int arg4, Object arg5);

    public static native void i_98(int arg1, int arg2, Object arg3, Object arg4);

    public static native void i_99(int arg1, int arg2, Object arg3, Object arg4, Object arg5);

    public static native void i(int arg1, int arg2, Object arg3, Object arg4, Object arg5, Object arg6);

    public static native void i(int arg1, int arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7);

    public static native void i_100(int arg1, int arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8);

    public static native void i(int arg1, int arg2, Object arg3, Object arg4, Object arg5, boolean arg6);

    public static native void i(int arg1, int arg2, Object arg3, Object arg4, boolean arg5);

    public static native void i(int arg1, int arg2, Object arg3, Object arg4, boolean arg5, Object arg6, Object arg7, Object arg8, int arg9);

    /**
     * An int argument widens to long here without a cast. For example, i_101(c, 5) passes 5L, so
     * callers cannot tell from the call site whether a long was intended.
     */
    public static native void i_101(int arg1, long arg2);

    public static native void i_102(int arg1, long arg2, long arg3);

    public static native void i_103(int arg1, long arg2, Object arg3, Object arg4);

    public static native void i(int arg1, long arg2, Object arg3, Object arg4, int arg5, Object arg6, int arg7);

    public static native void i_104(int arg1, Object arg2);

    /**
     * Only a byte third argument matches this overload. A char goes to i_105 and an int goes to
     * i_118, both under different names, so a char or int argument written against i does not
     * reach this method.
     */
    public static native void i(int arg1, Object arg2, byte arg3);

    public static native void i_105(int arg1, Object arg2, char arg3);

    public static native void i_106(int arg1, Object arg2, double arg3);

    public static native void i_107(int arg1, Object arg2, double arg3, double arg4);

    public static native void i(int arg1, Object arg2, double arg3, double arg4, double arg5);

    public static native void i_108(int arg1, Object arg2, double arg3, double arg4, double arg5, double arg6);

    public static native void i(int arg1, Object arg2, double arg3, double arg4, double arg5, double arg6, double arg7);

    public static native void i(int arg1, Object arg2, double arg3, double arg4, double arg5, double arg6, int arg7, Object arg8);

    public static native void i_109(int arg1, Object arg2, double arg3, double arg4, double arg5, long arg6);

    public static native void i(int arg1, Object arg2, double arg3, double arg4, double arg5, Object arg6);

    public static native void i(int arg1, Object arg2, double arg3, double arg4, float arg5, long arg6);

    public static native void i(int arg1, Object arg2, double arg3, double arg4, float arg5, boolean arg6, long arg7);

    public static native void i(int arg1, Object arg2, double arg3, double arg4, int arg5, long arg6, long arg7);

    public static native void i(int arg1, Object arg2, double arg3, double arg4, int arg5, long arg6, Object arg7, Object arg8);

    public static native void i(int arg1, Object arg2, double arg3, double arg4, int arg5, Object arg6);

    public static native void i(int arg1, Object arg2, double arg3, double arg4, long arg5, Object arg6);

    /**
     * Each of these (int, Object, double, double, ...) overloads differs only in its trailing
     * parameters. A float passed where a double is expected widens silently, and 1.0f arrives as
     * exactly 1.0.
     */
    public static native void i(int arg1, Object arg2, double arg3, double arg4, Object arg5, Object arg6, Object arg7);

    public static native void i(int arg1, Object arg2, double arg3, double arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13);

    public static native void i(int arg1, Object arg2, double arg3, int arg4, Object arg5);

    public static native void i(int arg1, Object arg2, double arg3, long arg4);

    public static native void i(int arg1, Object arg2, double arg3, long arg4, long arg5, long arg6);

    public static native void i_110(int arg1, Object arg2, double arg3, Object arg4);

    public static native void i(int arg1, Object arg2, double arg3, Object arg4, double arg5, Object arg6, double arg7);

    public static native void i(int arg1, Object arg2, double arg3, Object arg4, double arg5, Object arg6, Object arg7);

    public static native void i(int arg1, Object arg2, double arg3, Object arg4, int arg5, Object arg6);

    public static native void i_111(int arg1, Object arg2, double arg3, Object arg4, Object arg5);

    public static native void i(int arg1, Object arg2, double arg3, Object arg4, Object arg5, Object arg6, Object arg7);

    public static native void i(int arg1, Object arg2, double arg3, Object arg4, Object arg5, boolean arg6, Object arg7);

    public static native void i_112(int arg1, Object arg2, float arg3);

    public static native void i(int arg1, Object arg2, float arg3, float arg4);

    public static native void i(int arg1, Object arg2, float arg3, float arg4, float arg5);

    public static native void i_113(int arg1, Object arg2, float arg3, float arg4, float arg5, float arg6);

    /**
     * Nine floats are followed by three ints and four Objects. An int passed into a float slot
     * widens but loses precision above 2^24: 16777217 arrives as 16777216.0f.
     */
    public static native void i(int arg1, Object arg2, float arg3, float arg4, float arg5, float arg6, float arg7, float arg8, float arg9, int arg10, int arg11, int arg12, Object arg13, Object arg14, Object arg15, Object arg16);

    public static native void i_114(int arg1, Object arg2, float arg3, float arg4, float arg5, float arg6, int arg7);

    public static native void i(int arg1, Object arg2, float arg3, float arg4, float arg5, float arg6, Object arg7);

    public static native void i_115(int arg1, Object arg2, float arg3, float arg4, float arg5, int arg6, int arg7, int arg8);

    public static native void i(int arg1, Object arg2, float arg3, float arg4, float arg5, int arg6, int arg7, int arg8, int arg9, Object arg10);

    public static native void i(int arg1, Object arg2, float arg3, float arg4, float arg5, Object arg6);

    public static native void i(int arg1, Object arg2, float arg3, float arg4, long arg5);

    public static native void i(int arg1, Object arg2, float arg3, float arg4, boolean arg5, Object arg6, Object arg7, int arg8, int arg9);

    public static native void i(int arg1, Object arg2, float arg3, int arg4);

    public static native void i(int arg1, Object arg2, float arg3, int arg4, float arg5, int arg6, int arg7);

    public static native void i(int arg1, Object arg2, float arg3, int arg4, int arg5, long arg6, long arg7);

    public static native void i(int arg1, Object arg2, float arg3, int arg4, Object arg5, Object arg6, Object arg7, Object arg8, boolean arg9);

    public static native void i(int arg1, Object arg2, float arg3, long arg4, Object arg5, int arg6);

    public static native void i(int arg1, Object arg2, float arg3, long arg4, Object arg5, int arg6, int arg7);

    public static native void i_116(int arg1, Object arg2, float arg3, Object arg4);

    public static native void i(int arg1, Object arg2, float arg3, Object arg4, int arg5);

    public static native void i(int arg1, Object arg2, float arg3, Object arg4, long arg5);

    public static native void i(int arg1, Object arg2, float arg3, Object arg4, Object arg5, int arg6);

    public static native void i(int arg1, Object arg2, float arg3, Object arg4, Object arg5, Object arg6);

    public static native void i(int arg1, Object arg2, float arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, int arg9);

    public static native void i(int arg1, Object arg2, float arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, int arg10);

    public static native void i(int arg1, Object arg2, float arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, int arg17);

    public static native void i_117(int arg1, Object arg2, float arg3, Object arg4, boolean arg5);

    public static native void i(int arg1, Object arg2, float arg3, boolean arg4);

    /**
     * This is the void counterpart of i_84, with the same (int, Object, int) parameters. Callers
     * must pick it by name to get no return value.
     */
    public static native void i_118(int arg1, Object arg2, int arg3);

    public static native void i(int arg1, Object arg2, int arg3, byte arg4);

    public static native void i(int arg1, Object arg2, int arg3, double arg4);

    public static native void i(int arg1, Object arg2, int arg3, double arg4, double arg5);

    public static native void i(int arg1, Object arg2, int arg3, double arg4, double arg5, double arg6, double arg7, double arg8, double arg9);

    public static native void i(int arg1, Object arg2, int arg3, double arg4, double arg5, double arg6, double arg7, Object arg8);

    public static native void i(int arg1, Object arg2, int arg3, double arg4, double arg5, double arg6, long arg7, Object arg8);

    public static native void i(int arg1, Object arg2, int arg3, double arg4, double arg5, float arg6, long arg7);

    public static native void i(int arg1, Object arg2, int arg3, double arg4, double arg5, Object arg6);

    public static native void i(int arg1, Object arg2, int arg3, double arg4, double arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15);

    public static native void i(int arg1, Object arg2, int arg3, double arg4, Object arg5);

    public static native void i(int arg1, Object arg2, int arg3, double arg4, Object arg5, double arg6, Object arg7, double arg8);

    public static native void i(int arg1, Object arg2, int arg3, double arg4, Object arg5, double arg6, Object arg7, Object arg8);

    public static native void i(int arg1, Object arg2, int arg3, double arg4, Object arg5, Object arg6);

    public static native void i(int arg1, Object arg2, int arg3, double arg4, boolean arg5, long arg6, Object arg7);

    public static native void i_119(int arg1, Object arg2, int arg3, float arg4);

    public static native void i(int arg1, Object arg2, int arg3, float arg4, float arg5, float arg6, int arg7, int arg8, int arg9, Object arg10);

    public static native void i(int arg1, Object arg2, int arg3, float arg4, boolean arg5);

    public static native void i_120(int arg1, Object arg2, int arg3, int arg4);

    public static native void i(int arg1, Object arg2, int arg3, int arg4, char arg5);

    public static native void i(int arg1, Object arg2, int arg3, int arg4, double arg5, double arg6, long arg7, long arg8);

    public static native void i_121(int arg1, Object arg2, int arg3, int arg4, int arg5);

    public static native void i_122(int arg1, Object arg2, int arg3, int arg4, int arg5, int arg6);

    public static native void i(int arg1, Object arg2, int arg3, int arg4, int arg5, int arg6, float arg7);

    public static native void i(int arg1, Object arg2, int arg3, int arg4, int arg5, int arg6, int arg7, Object arg8);

    public static native void i(int arg1, Object arg2, int arg3, int arg4, int arg5, int arg6, Object arg7);

    public static native void i(int arg1, Object arg2, int arg3, int arg4, int arg5, Object arg6);

    public static native void i(int arg1, Object arg2, int arg3, int arg4, int arg5, Object arg6, Object arg7);

    public static native void i(int arg1, Object arg2, int arg3, int arg4, long arg5, Object arg6);

    public static native void i(int arg1, Object arg2, int arg3, int arg4, long arg5, Object arg6, Object arg7);

    /**
     * This has 38 parameters but takes 42 argument slots, because each long and double counts as
     * two. Here that is arg5, plus arg8 through arg10 (1 + 1 + 1 + 1 + 2 + 1 + 1 + 6 + 17 + 1 + 10
     * = 42). That is within the JVM limit of 255 slots for a static method.
     */
    public static native void i(int arg1, Object arg2, int arg3, int arg4, long arg5, Object arg6, Object arg7, double arg8, double arg9, double arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, Object arg18, Object arg19, Object arg20, Object arg21, Object arg22, Object arg23, Object arg24, Object arg25, Object arg26, Object arg27, boolean arg28, Object arg29, Object arg30, Object arg31, Object arg32, Object arg33, Object arg34, Object arg35, Object arg36, Object arg37, Object arg38);

    public static native void i(int arg1, Object arg2, int arg3, int arg4, long arg5, Object arg6, Object arg7, Object arg8);

    public static native void i_123(int arg1, Object arg2, int arg3, int arg4, Object arg5);

    public static native void i(int arg1, Object arg2, int arg3, int arg4, Object arg5, double arg6, boolean arg7);

    public static native void i_124(int arg1, Object arg2, int arg3, int arg4, Object arg5, int arg6);

    public static native void i(int arg1, Object arg2, int arg3, int arg4, Object arg5, int arg6, Object arg7);

    public static native void i(int arg1, Object arg2, int arg3, int arg4, Object arg5, long arg6, long arg7, long arg8);

    public static native void i_125(int arg1, Object arg2, int arg3, int arg4, Object arg5, Object arg6);

    public static native void i(int arg1, Object arg2, int arg3, int arg4, Object arg5, Object arg6, Object arg7);

    public static native void i(int arg1, Object arg2, int arg3, int arg4, Object arg5, Object arg6, Object arg7, Object arg8);

    public static native void i(int arg1, Object arg2, int arg3, int arg4, Object arg5, Object arg6, Object arg7, Object arg8, boolean arg9, boolean arg10);

    public static native void i(int arg1, Object arg2, int arg3, int arg4, Object arg5, Object arg6, boolean arg7, int arg8);

    public static native void i_126(int arg1, Object arg2, int arg3, int arg4, boolean arg5);

    public static native void i(int arg1, Object arg2, int arg3, int arg4, boolean arg5, Object arg6, Object arg7, int arg8);

    public static native void i(int arg1, Object arg2, int arg3, int arg4, boolean arg5, boolean arg6);

    public static native void i_127(int arg1, Object arg2, int arg3, long arg4);

    public static native void i(int arg1, Object arg2, int arg3, long arg4, double arg5, long arg6, Object arg7);

    public static native void i(int arg1, Object arg2, int arg3, long arg4, double arg5, Object arg6, double arg7, Object arg8, Object arg9);

    public static native void i(int arg1, Object arg2, int arg3, long arg4, double arg5, boolean arg6);

    public static native void i(int arg1, Object arg2, int arg3, long arg4, int arg5, Object arg6, Object arg7);

    public static native void i(int arg1, Object arg2, int arg3, long arg4, long arg5, double arg6, Object arg7, long arg8, long arg9);

    public static native void i(int arg1, Object arg2, int arg3, long arg4, long arg5, long arg6, long arg7);

    public static native void i(int arg1, Object arg2, int arg3, long arg4, long arg5, long arg6, long arg7, Object arg8);

    public static native void i(int arg1, Object arg2, int arg3, long arg4, long arg5, long arg6, long arg7, Object arg8, Object arg9);

    public static native void i(int arg1, Object arg2, int arg3, long arg4, long arg5, long arg6, Object arg7);

    public static native void i(int arg1, Object arg2, int arg3, long arg4, long arg5, Object arg6);

    public static native void i(int arg1, Object arg2, int arg3, long arg4, long arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11);

    /**
     * A null fifth argument resolves here without boxing, whereas the overload taking (int,
     * Object, int, Object, long) cannot accept null in its long slot.
     */
    public static native void i(int arg1, Object arg2, int arg3, long arg4, Object arg5);

    public static native void i(int arg1, Object arg2, int arg3, long arg4, Object arg5, double arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13);

    public static native void i(int arg1, Object arg2, int arg3, long arg4, Object arg5, int arg6, int arg7, Object arg8, boolean arg9, int arg10, int arg11, long arg12, Object arg13, boolean arg14);

    public static native void i(int arg1, Object arg2, int arg3, long arg4, Object arg5, int arg6, Object arg7, long arg8, long arg9, Object arg10, long arg11, long arg12, long arg13, boolean arg14, boolean arg15, Object arg16);

    public static native void i(int arg1, Object arg2, int arg3, long arg4, Object arg5, int arg6, Object arg7, Object arg8);

    public static native void i(int arg1, Object arg2, int arg3, long arg4, Object arg5, int arg6, Object arg7, Object arg8, int arg9, Object arg10, int arg11, Object arg12);

    public static native void i(int arg1, Object arg2, int arg3, long arg4, Object arg5, long arg6, long arg7, Object arg8, Object arg9, Object arg10);

    public static native void i(int arg1, Object arg2, int arg3, long arg4, Object arg5, Object arg6);

    /**
     * This has 34 parameters and 35 argument slots, since arg4 is a long and takes two. The float
     * at arg29 takes only one. Argument order must match the native signature exactly, because
     * many neighbouring parameters share the same type and a swap still compiles.
     */
    public static native void i(int arg1, Object arg2, int arg3, long arg4, Object arg5, Object arg6, int arg7, int arg8, int arg9, int arg10, int arg11, int arg12, int arg13, int arg14, int arg15, Object arg16, boolean arg17, boolean arg18, boolean arg19, Object arg20, boolean arg21, Object arg22, Object arg23, Object arg24, int arg25, int arg26, boolean arg27, boolean arg28, float arg29, Object arg30, boolean arg31, Object arg32, Object arg33, Object arg34);

    public static native void i(int arg1, Object arg2, int arg3, long arg4, Object arg5, Object arg6, int arg7, Object arg8, Object arg9);

    public static native void i(int arg1, Object arg2, int arg3, long arg4, Object arg5, Object arg6, int arg7, Object arg8, Object arg9, Object arg10);

    public static native void i(int arg1, Object arg2, int arg3, long arg4, Object arg5, Object arg6, Object arg7);

    public static native void i(int arg1, Object arg2, int arg3, long arg4, Object arg5, Object arg6, Object arg7, int arg8, boolean arg9, Object arg10, Object arg11, boolean arg12);

    public static native void i(int arg1, Object arg2, int arg3, long arg4, Object arg5, Object arg6, Object arg7, Object arg8);

    public static native void i(int arg1, Object arg2, int arg3, long arg4, Object arg5, Object arg6, Object arg7, Object arg8, double arg9, double arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16);

    /**
     * This has 26 parameters and 30 slots, because the four longs at arg4, arg9, arg16 and arg17
     * each take two. Swapping arg16 and arg17, or any two adjacent Object arguments, compiles
     * without warning.
     */
    public static native void i(int arg1, Object arg2, int arg3, long arg4, Object arg5, Object arg6, Object arg7, Object arg8, long arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, long arg16, long arg17, Object arg18, Object arg19, Object arg20, Object arg21, Object arg22, boolean arg23, Object arg24, boolean arg25, Object arg26);

    public static native void i(int arg1, Object arg2, int arg3, long arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9);

    public static native void i(int arg1, Object arg2, int arg3, long arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10);

    public static native void i(int arg1, Object arg2, int arg3, long arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17);

    public static native void i(int arg1, Object arg2, int arg3, long arg4, Object arg5, Object arg6, Object arg7, boolean arg8, long arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14);

    public static native void i(int arg1, Object arg2, int arg3, long arg4, Object arg5, Object arg6, boolean arg7, Object arg8, boolean arg9, Object arg10, Object arg11);

    public static native void i(int arg1, Object arg2, int arg3, long arg4, Object arg5, Object arg6, boolean arg7, boolean arg8, Object arg9, Object arg10, Object arg11);

    public static native void i(int arg1, Object arg2, int arg3, long arg4, Object arg5, Object arg6, boolean arg7, boolean arg8, Object arg9, boolean arg10);

    public static native void i_128(int arg1, Object arg2, int arg3, Object arg4);

    public static native void i(int arg1, Object arg2, int arg3, Object arg4, double arg5, double arg6, double arg7, double arg8, Object arg9, Object arg10);

    public static native void i(int arg1, Object arg2, int arg3, Object arg4, double arg5, double arg6, Object arg7, Object arg8);

    public static native void i(int arg1, Object arg2, int arg3, Object arg4, double arg5, double arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11);

    public static native void i(int arg1, Object arg2, int arg3, Object arg4, double arg5, double arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16);

    public static native void i(int arg1, Object arg2, int arg3, Object arg4, double arg5, long arg6, long arg7);

    public static native void i(int arg1, Object arg2, int arg3, Object arg4, double arg5, long arg6, Object arg7);

    public static native void i_129(int arg1, Object arg2, int arg3, Object arg4, int arg5);

    public static native void i(int arg1, Object arg2, int arg3, Object arg4, int arg5, int arg6);

    public static native void i(int arg1, Object arg2, int arg3, Object arg4, int arg5, int arg6, boolean arg7, int arg8, Object arg9);

    public static native void i(int arg1, Object arg2, int arg3, Object arg4, int arg5, Object arg6);

    public static native void i(int arg1, Object arg2, int arg3, Object arg4, int arg5, Object arg6, int arg7);

    public static native void i(int arg1, Object arg2, int arg3, Object arg4, int arg5, boolean arg6, Object arg7);

    /**
     * A call whose fourth and fifth arguments are both long, such as (c, o, 1, 2L, 3L), will not
     * compile. It needs boxing to match either this overload or the one taking (int, Object, int,
     * long, Object), and neither of those is more specific than the other. Pass null or a cast
     * Object in one of the two slots to pick one.
     */
    public static native void i(int arg1, Object arg2, int arg3, Object arg4, long arg5);

    public static native void i(int arg1, Object arg2, int arg3, Object arg4, long arg5, long arg6, Object arg7, Object arg8, Object arg9, Object arg10);

    public static native void i(int arg1, Object arg2, int arg3, Object arg4, long arg5, Object arg6);

    public static native void i(int arg1, Object arg2, int arg3, Object arg4, long arg5, Object arg6, int arg7, Object arg8);

    public static native void i(int arg1, Object arg2, int arg3, Object arg4, long arg5, Object arg6, long arg7, Object arg8);

    public static native void i(int arg1, Object arg2, int arg3, Object arg4, long arg5, Object arg6, Object arg7);

    public static native void i(int arg1, Object arg2, int arg3, Object arg4, long arg5, Object arg6, Object arg7, Object arg8, boolean arg9);

    public static native void i(int arg1, Object arg2, int arg3, Object arg4, long arg5, Object arg6, Object arg7, boolean arg8);

    public static native void i_130(int arg1, Object arg2, int arg3, Object arg4, Object arg5);

    public static native void i_131(int arg1, Object arg2, int arg3, Object arg4, Object arg5, int arg6);

    public static native void i(int arg1, Object arg2, int arg3, Object arg4, Object arg5, int arg6, Object arg7);

    public static native void i(int arg1, Object arg2, int arg3, Object arg4, Object arg5, int arg6, Object arg7, Object arg8);

    public static native void i_132(int arg1, Object arg2, int arg3, Object arg4, Object arg5, Object arg6);

    public static native void i(int arg1, Object arg2, int arg3, Object arg4, Object arg5, Object arg6, int arg7);

    public static native void i(int arg1, Object arg2, int arg3, Object arg4, Object arg5, Object arg6, long arg7, long arg8, Object arg9, Object arg10, Object arg11);

    public static native void i(int arg1, Object arg2, int arg3, Object arg4, Object arg5, Object arg6, long arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, Object arg18, Object arg19);

    public static native void i(int arg1, Object arg2, int arg3, Object arg4, Object arg5, Object arg6, Object arg7);

    public static native void i(int arg1, Object arg2, int arg3, Object arg4, Object arg5, Object arg6, Object arg7, double arg8, double arg9, Object arg10);

    public static native void i(int arg1, Object arg2, int arg3, Object arg4, Object arg5, Object arg6, Object arg7, int arg8);

    /**
     * This and the overload ending in a single int both take four Objects after the leading int,
     * Object, int. The only difference is the trailing int count, so dropping one argument
     * silently calls the other native entry.
     */
    public static native void i(int arg1, Object arg2, int arg3, Object arg4, Object arg5, Object arg6, Object arg7, int arg8, int arg9);
}
