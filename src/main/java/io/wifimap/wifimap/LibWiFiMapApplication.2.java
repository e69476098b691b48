package io.wifimap.wifimap;

/**
 * Every member is a static native entry point whose body lives in a native library. This class
 * loads no library itself, so that library must already be loaded, through System.loadLibrary or
 * an equivalent, before the first call; otherwise the call throws UnsatisfiedLinkError. The native
 * side binds each method by its name and full parameter descriptor. Renaming a method, reordering
 * its parameters or changing any parameter type therefore breaks that binding, even while Java
 * callers still compile.
 */
public class LibWiFiMapApplication {

    ///Methods
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, double arg4, double arg5, Object arg6, Object arg7, double arg8, long arg9, boolean arg10, boolean arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, Object arg18, Object arg19, Object arg20, boolean arg21, boolean arg22, boolean arg23, Object arg24);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, double arg4, long arg5, Object arg6, Object arg7, Object arg8);
    /**
     * The forms of i differ only in parameter types, so the static types of the arguments fix at
     * compile time which native body runs. With a primitive int in the fifth position, i(id, a, b,
     * c, 5) binds here, i(id, a, b, c, 5L) binds to the long form and i(id, a, b, c, true) to the
     * boolean form. Changing a caller's argument type moves the call to another form instead of
     * failing to compile.
     */
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, int arg4);
    /**
     * Methods with their own names, such as i_79, i_80, i_81 and i_82, take no part in overload
     * resolution among the i forms. A call must name them explicitly, and their native binding
     * follows that distinct name, so folding one into i changes which native symbol it needs.
     */
    public static native Object i_79(int id, Object arg1, Object arg2, Object arg3, int arg4, int arg5);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, int arg4, int arg5, Object arg6);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, int arg4, int arg5, Object arg6, Object arg7);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, int arg4, Object arg5);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, int arg4, Object arg5, int arg6);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, int arg4, Object arg5, Object arg6);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, int arg4, Object arg5, Object arg6, Object arg7, Object arg8);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, int arg4, Object arg5, Object arg6, boolean arg7, Object arg8, Object arg9, int arg10, boolean arg11, Object arg12, Object arg13, Object arg14, Object arg15, int arg16, Object arg17, boolean arg18, Object arg19, Object arg20, int arg21);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, int arg4, Object arg5, boolean arg6, int arg7);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, int arg4, Object arg5, boolean arg6, Object arg7, Object arg8, int arg9, int arg10);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, int arg4, boolean arg5, int arg6);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, int arg4, boolean arg5, Object arg6, boolean arg7, int arg8);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, int arg4, boolean arg5, boolean arg6, boolean arg7, Object arg8, Object arg9, int arg10);
    /**
     * An int argument prefers the int form above and reaches this long form only when its static
     * type is long or it carries an L suffix.
     */
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, long arg4);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, long arg4, int arg5, Object arg6);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, long arg4, Object arg5, Object arg6);
    /**
     * A boxed argument picks this Object form over the primitive ones. Java tries every match
     * without unboxing first, so an Integer, Long or Boolean in the fifth position binds here.
     * Only an unboxed int, long or boolean reaches the primitive forms, and a null in that
     * position cannot bind to them at all.
     */
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, double arg5, Object arg6);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, float arg5, Object arg6, int arg7);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, int arg5);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, int arg5, int arg6, int arg7);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, int arg5, int arg6, Object arg7, Object arg8);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, int arg5, int arg6, Object arg7, boolean arg8, Object arg9, Object arg10, int arg11);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, int arg5, Object arg6);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, int arg5, Object arg6, int arg7);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, int arg5, boolean arg6, int arg7);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, long arg5);
    /**
     * Each long and double parameter occupies two of the 255 parameter slots a method descriptor
     * allows, so this form uses more slots than its count of arguments.
     */
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, long arg5, long arg6, Object arg7, Object arg8, Object arg9, long arg10, long arg11, Object arg12, Object arg13, boolean arg14, boolean arg15, boolean arg16, int arg17);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, long arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16);
    public static native Object i_80(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, double arg6, double arg7);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, int arg6);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, int arg6, int arg7);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, int arg6, int arg7, Object arg8, int arg9);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, int arg6, Object arg7);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, int arg6, Object arg7, int arg8);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, int arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, int arg15);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, double arg7, Object arg8);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, double arg7, Object arg8, Object arg9, Object arg10, long arg11, int arg12);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, int arg7);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, float arg8, Object arg9, Object arg10, Object arg11, boolean arg12, boolean arg13, Object arg14, Object arg15, Object arg16, Object arg17, boolean arg18, Object arg19, Object arg20, Object arg21, Object arg22, int arg23, boolean arg24, boolean arg25, Object arg26, Object arg27, Object arg28, boolean arg29, boolean arg30, Object arg31, Object arg32, Object arg33, boolean arg34, boolean arg35, boolean arg36, boolean arg37, Object arg38, Object arg39, Object arg40, Object arg41, Object arg42, boolean arg43, int arg44, int arg45, int arg46);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, int arg8, int arg9);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, int arg9);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, int arg10);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, int arg11);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, int arg12);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, Object arg18, Object arg19, Object arg20);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, Object arg18, Object arg19, Object arg20, Object arg21, Object arg22, Object arg23);
    /**
     * This form takes 52 arguments, all passed by reference. Adding parameters must keep the total
     * within the 255-slot descriptor limit, or the class fails to compile.
     */
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, Object arg18, Object arg19, Object arg20, Object arg21, Object arg22, Object arg23, Object arg24, Object arg25, Object arg26, Object arg27, Object arg28, Object arg29, Object arg30, Object arg31, Object arg32, Object arg33, Object arg34, Object arg35, Object arg36, Object arg37, Object arg38, Object arg39, Object arg40, Object arg41, Object arg42, Object arg43, Object arg44, Object arg45, Object arg46, Object arg47, Object arg48, Object arg49, Object arg50, Object arg51);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, boolean arg9, Object arg10, int arg11);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, boolean arg9, Object arg10, Object arg11);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, boolean arg9, boolean arg10, Object arg11, boolean arg12, boolean arg13, int arg14);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, boolean arg8, Object arg9, Object arg10, boolean arg11, Object arg12, Object arg13, boolean arg14, boolean arg15, boolean arg16, boolean arg17, boolean arg18, Object arg19);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, boolean arg8, boolean arg9, boolean arg10, boolean arg11, boolean arg12, boolean arg13, Object arg14);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, boolean arg8, boolean arg9, boolean arg10, boolean arg11, boolean arg12, boolean arg13, boolean arg14, boolean arg15, int arg16);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, boolean arg7, Object arg8);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, boolean arg7, Object arg8, Object arg9, Object arg10, Object arg11);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, boolean arg7, boolean arg8);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, boolean arg7, boolean arg8, Object arg9, Object arg10, boolean arg11, Object arg12, Object arg13, boolean arg14, boolean arg15, Object arg16, int arg17);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, boolean arg7, boolean arg8, boolean arg9, Object arg10, Object arg11, int arg12);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, boolean arg7, boolean arg8, boolean arg9, Object arg10, Object arg11, Object arg12, boolean arg13, int arg14);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, boolean arg6, int arg7);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, boolean arg6, Object arg7, int arg8);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, boolean arg6, Object arg7, Object arg8, Object arg9, boolean arg10, int arg11);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, boolean arg6, boolean arg7, int arg8);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, boolean arg5);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, boolean arg5, Object arg6);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, boolean arg5, Object arg6, int arg7);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, boolean arg5, Object arg6, int arg7, boolean arg8, Object arg9, Object arg10, int arg11);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, boolean arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, int arg11);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, boolean arg5, Object arg6, Object arg7, boolean arg8, int arg9);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, boolean arg5, Object arg6, Object arg7, boolean arg8, boolean arg9, int arg10);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, boolean arg5, boolean arg6, int arg7, int arg8, boolean arg9, int arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, boolean arg5, boolean arg6, Object arg7, int arg8);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, boolean arg5, boolean arg6, Object arg7, Object arg8, int arg9);
    /**
     * Only a primitive boolean binds to this form. A Boolean object in the same position goes to
     * the (Object, Object, Object, Object) form instead.
     */
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, boolean arg4);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, boolean arg4, int arg5);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, boolean arg4, Object arg5);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, boolean arg4, Object arg5, int arg6);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, boolean arg4, Object arg5, Object arg6, int arg7);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, boolean arg4, Object arg5, Object arg6, Object arg7, int arg8);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, boolean arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, int arg12);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, boolean arg4, Object arg5, Object arg6, Object arg7, boolean arg8, Object arg9, boolean arg10, int arg11);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, boolean arg4, Object arg5, Object arg6, boolean arg7, boolean arg8, int arg9);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, boolean arg4, Object arg5, boolean arg6, boolean arg7, Object arg8);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, boolean arg4, Object arg5, boolean arg6, boolean arg7, Object arg8, boolean arg9, Object arg10, Object arg11, boolean arg12, int arg13);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, boolean arg4, boolean arg5);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, boolean arg4, boolean arg5, Object arg6);
    public static native Object i(int id, Object arg1, Object arg2, Object arg3, boolean arg4, boolean arg5, Object arg6, Object arg7, boolean arg8, Object arg9, Object arg10);
    public static native Object i(int id, Object arg1, Object arg2, boolean arg3);
    public static native Object i(int id, Object arg1, Object arg2, boolean arg3, int arg4);
    public static native Object i(int id, Object arg1, Object arg2, boolean arg3, Object arg4);
    public static native Object i(int id, Object arg1, Object arg2, boolean arg3, Object arg4, int arg5);
    public static native Object i(int id, Object arg1, Object arg2, boolean arg3, Object arg4, Object arg5);
    public static native Object i(int id, Object arg1, Object arg2, boolean arg3, Object arg4, Object arg5, int arg6);
    public static native Object i(int id, Object arg1, Object arg2, boolean arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, int arg10);
    public static native Object i(int id, Object arg1, Object arg2, boolean arg3, Object arg4, Object arg5, Object arg6, boolean arg7, boolean arg8, int arg9);
    public static native Object i(int id, Object arg1, Object arg2, boolean arg3, Object arg4, Object arg5, boolean arg6, int arg7);
    public static native Object i(int id, Object arg1, Object arg2, boolean arg3, Object arg4, Object arg5, boolean arg6, boolean arg7, int arg8);
    public static native Object i(int id, Object arg1, Object arg2, boolean arg3, Object arg4, boolean arg5, Object arg6, Object arg7, int arg8);
    public static native Object i(int id, Object arg1, Object arg2, boolean arg3, Object arg4, boolean arg5, Object arg6, Object arg7, Object arg8, Object arg9, boolean arg10, Object arg11, Object arg12, boolean arg13, int arg14);
    public static native Object i(int id, Object arg1, Object arg2, boolean arg3, boolean arg4);
    public static native Object i(int id, Object arg1, Object arg2, boolean arg3, boolean arg4, int arg5);
    public static native Object i(int id, Object arg1, Object arg2, boolean arg3, boolean arg4, Object arg5, int arg6);
    public static native Object i(int id, Object arg1, Object arg2, boolean arg3, boolean arg4, Object arg5, boolean arg6, Object arg7, boolean arg8, boolean arg9, boolean arg10, boolean arg11, Object arg12, int arg13);
    public static native Object i(int id, Object arg1, Object arg2, boolean arg3, boolean arg4, boolean arg5);
    public static native Object i_81(int id, Object arg1, boolean arg2);
    /**
     * A char value binds here ahead of the int and float forms, which it could also widen to. An
     * int value goes to the int form and never reaches this one without a (char) cast.
     */
    public static native Object i(int id, Object arg1, boolean arg2, char arg3);
    public static native Object i(int id, Object arg1, boolean arg2, double arg3, double arg4);
    /**
     * A double such as 1.5 never narrows to float, so i(id, o, true, 1.5) skips this form. It
     * binds to the (Object, boolean, Object) form as a boxed Double instead; write 1.5f to reach
     * this one. A long argument, by contrast, widens to float and lands here with possible
     * precision loss: 16777217L arrives as 16777216.0f.
     */
    public static native Object i(int id, Object arg1, boolean arg2, float arg3);
    public static native Object i(int id, Object arg1, boolean arg2, int arg3);
    public static native Object i(int id, Object arg1, boolean arg2, int arg3, int arg4, Object arg5);
    public static native Object i(int id, Object arg1, boolean arg2, int arg3, Object arg4);
    public static native Object i(int id, Object arg1, boolean arg2, int arg3, Object arg4, int arg5);
    public static native Object i(int id, Object arg1, boolean arg2, long arg3, long arg4, long arg5, long arg6);
    public static native Object i(int id, Object arg1, boolean arg2, long arg3, Object arg4);
    public static native Object i(int id, Object arg1, boolean arg2, long arg3, Object arg4, int arg5, Object arg6);
    public static native Object i(int id, Object arg1, boolean arg2, Object arg3);
    public static native Object i(int id, Object arg1, boolean arg2, Object arg3, int arg4);
    public static native Object i(int id, Object arg1, boolean arg2, Object arg3, long arg4, long arg5, long arg6, Object arg7, Object arg8, long arg9, long arg10);
    public static native Object i(int id, Object arg1, boolean arg2, Object arg3, long arg4, boolean arg5, long arg6);
    public static native Object i(int id, Object arg1, boolean arg2, Object arg3, Object arg4);
    public static native Object i(int id, Object arg1, boolean arg2, Object arg3, Object arg4, double arg5, boolean arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, boolean arg12, Object arg13);
    public static native Object i(int id, Object arg1, boolean arg2, Object arg3, Object arg4, int arg5);
    public static native Object i(int id, Object arg1, boolean arg2, Object arg3, Object arg4, Object arg5);
    public static native Object i(int id, Object arg1, boolean arg2, Object arg3, Object arg4, Object arg5, int arg6);
    public static native Object i(int id, Object arg1, boolean arg2, Object arg3, Object arg4, Object arg5, Object arg6, int arg7);
    public static native Object i(int id, Object arg1, boolean arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8);
    public static native Object i(int id, Object arg1, boolean arg2, Object arg3, Object arg4, Object arg5, Object arg6, boolean arg7, Object arg8, Object arg9, int arg10);
    public static native Object i(int id, Object arg1, boolean arg2, Object arg3, Object arg4, Object arg5, boolean arg6, Object arg7);
    public static native Object i(int id, Object arg1, boolean arg2, Object arg3, Object arg4, boolean arg5, boolean arg6, int arg7);
    public static native Object i(int id, Object arg1, boolean arg2, Object arg3, boolean arg4, Object arg5, int arg6);
    public static native Object i(int id, Object arg1, boolean arg2, Object arg3, boolean arg4, Object arg5, int arg6, Object arg7, int arg8);
    public static native Object i(int id, Object arg1, boolean arg2, boolean arg3);
    public static native Object i(int id, Object arg1, boolean arg2, boolean arg3, int arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, boolean arg10, boolean arg11, Object arg12, Object arg13, Object arg14);
    public static native Object i(int id, Object arg1, boolean arg2, boolean arg3, long arg4, boolean arg5, boolean arg6, boolean arg7, Object arg8, Object arg9, Object arg10, Object arg11);
    public static native Object i(int id, Object arg1, boolean arg2, boolean arg3, Object arg4, boolean arg5, Object arg6);
    public static native Object i(int id, Object arg1, boolean arg2, boolean arg3, Object arg4, boolean arg5, Object arg6, Object arg7, Object arg8, Object arg9);
    public static native Object i(int id, Object arg1, boolean arg2, boolean arg3, boolean arg4);
    public static native Object i(int id, Object arg1, boolean arg2, boolean arg3, boolean arg4, Object arg5, Object arg6, Object arg7, boolean arg8, int arg9);
    public static native Object i(int id, Object arg1, boolean arg2, boolean arg3, boolean arg4, boolean arg5, boolean arg6, boolean arg7, boolean arg8, boolean arg9, boolean arg10, boolean arg11, boolean arg12, boolean arg13);
    /**
     * The short parameter accepts no int literal. i(id, 3) does not compile, because method calls
     * never narrow int constants, so callers must write i(id, (short) 3). A byte argument widens
     * to short and binds here.
     */
    public static native Object i(int id, short arg1);
    /**
     * This entry point is reachable only by its own name. i(id, true) matches no form of i, since
     * the only two-argument i takes a short.
     */
    public static native Object i_82(int id, boolean arg1);
    public static native Object i(int id, boolean arg1, Object arg2);
    public static native Object i(int id, boolean arg1, Object arg2, int arg3);
}
