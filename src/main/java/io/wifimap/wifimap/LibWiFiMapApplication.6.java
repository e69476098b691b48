package io.wifimap.wifimap;

// Native dispatch overloads; their implementations live in native code.
public class LibWiFiMapApplication {

	/**
	 * Every member is a static native void method. Calls link to native functions that receive
	 * this class rather than an instance, and no value comes back to the Java caller as a return.
	 * The library that supplies them must be loaded before the first call, or the JVM throws
	 * UnsatisfiedLinkError. Every declaration starts with the same four parameters in the same
	 * order: type, methodDefinition, returnType, flags.
	 */
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, long nativeType, int arg1, boolean arg2, Object arg3, boolean arg4, Object arg5, Object arg6, Object arg7, boolean arg8, Object arg9, boolean arg10, Object arg11);
	/**
	 * All methods named i are JNI overloads, so each one links by a native name that also encodes
	 * its parameter types. Changing a parameter's type, adding one or reordering them changes that
	 * name. The native side must change with it, or the call fails with UnsatisfiedLinkError on
	 * first use. An int argument widens to long, so a call can pass an int here without a cast.
	 */
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, long nativeType, long arg1);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, long nativeType, long arg1, Object arg2, Object arg3);
	/**
	 * An Object parameter also accepts a primitive argument through autoboxing. The compiler tries
	 * that only after no overload matches without boxing, and the native code then receives the
	 * wrapper object, not the primitive.
	 */
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, long nativeType, Object arg1);
	/**
	 * Object parameters accept null. A primitive parameter such as arg2 cannot take null: passing
	 * a null wrapper unboxes it and throws NullPointerException before the native call starts.
	 */
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, long nativeType, Object arg1, int arg2);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, long nativeType, Object arg1, int arg2, int arg3);
	/**
	 * The overloads up to here take long nativeType as the fifth parameter, and the rest take an
	 * Object there. The compiler picks the group from the static type of that argument. Adding an
	 * i overload can therefore rebind existing calls or make them ambiguous.
	 */
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, long nativeType, Object arg1, long arg2, Object arg3, Object arg4, long arg5, int arg6, boolean arg7, int arg8, Object arg9, Object arg10, int arg11, int arg12, int arg13);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, long nativeType, Object arg1, Object arg2, Object arg3);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, long nativeType, Object arg1, Object arg2, Object arg3, Object arg4);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, long nativeType, Object arg1, Object arg2, boolean arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, long nativeType, boolean arg1);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, long nativeType, boolean arg1, long arg2);
	/**
	 * This name is kept apart from the i overloads, so adding or removing an i overload never
	 * changes which method a call to it binds. A native that is not overloaded links by its short
	 * name, without a type suffix, so renaming it to i would change the symbol it needs.
	 */
	public static native void i_187(int type, Object methodDefinition, Object returnType, Object flags, Object arg1);
	/**
	 * A method call never narrows an int to byte, not even a constant, so a call reaches this
	 * overload only with a byte-typed value or an explicit cast.
	 */
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, byte arg2);
	/**
	 * int, long and float arguments all widen to double here, so a call with whole-number
	 * coordinates still binds to this overload.
	 */
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, double arg2, double arg3);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, double arg2, double arg3, double arg4, Object arg5);
	public static native void i_188(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, double arg2, Object arg3);
	/**
	 * int and long arguments widen to float, which loses precision above 2^24. For example,
	 * 16777217 arrives as 16777216.0f.
	 */
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, float arg2, float arg3, int arg4, boolean arg5, boolean arg6);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, float arg2, long arg3, Object arg4, Object arg5, boolean arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, int arg12, int arg13, int arg14);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, float arg2, Object arg3, Object arg4);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, float arg2, Object arg3, Object arg4, Object arg5, Object arg6, int arg7, int arg8);
	public static native void i_189(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, int arg2);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, int arg2, float arg3, Object arg4, Object arg5, boolean arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, int arg12, int arg13, int arg14);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, int arg2, int arg3);
	public static native void i_190(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, int arg2, int arg3, int arg4);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, int arg2, int arg3, Object arg4, int arg5, int arg6);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, int arg2, int arg3, Object arg4, Object arg5, int arg6, int arg7);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, int arg2, int arg3, Object arg4, boolean arg5, Object arg6, Object arg7);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, int arg2, int arg3, boolean arg4);
	public static native void i_191(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, int arg2, Object arg3);
	public static native void i_192(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, int arg2, Object arg3, int arg4);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, int arg2, Object arg3, Object arg4, int arg5);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, int arg2, Object arg3, Object arg4, Object arg5);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, int arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, boolean arg9, boolean arg10, Object arg11, Object arg12, int arg13, int arg14);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, int arg2, boolean arg3);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, int arg2, boolean arg3, Object arg4, Object arg5, boolean arg6);
	public static native void i_193(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, long arg2);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, long arg2, long arg3, long arg4, double arg5, double arg6);
	/**
	 * Each long and double parameter takes two of the 255 parameter slots the JVM allows; a static
	 * method has no receiver taking another. The six longs here make this 19-parameter declaration
	 * use 25 slots.
	 */
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, long arg2, long arg3, long arg4, long arg5, Object arg6, Object arg7, Object arg8, long arg9, long arg10, Object arg11, Object arg12, boolean arg13, boolean arg14, boolean arg15);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, long arg2, Object arg3);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, long arg2, Object arg3, long arg4, Object arg5, Object arg6, long arg7, int arg8, boolean arg9, int arg10, Object arg11, int arg12, int arg13, int arg14);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, long arg2, Object arg3, Object arg4);
	public static native void i_194(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, long arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, long arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, int arg14, Object arg15);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, long arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, boolean arg11, Object arg12);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, long arg2, boolean arg3);
	public static native void i_195(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2);
	public static native void i_196(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, double arg3, double arg4);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, float arg3, int arg4, Object arg5);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, float arg3, Object arg4, Object arg5, int arg6, int arg7);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, float arg3, Object arg4, boolean arg5, Object arg6, int arg7);
	public static native void i_197(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, int arg3);
	public static native void i_198(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, int arg3, int arg4);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, int arg3, int arg4, int arg5);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, int arg3, int arg4, int arg5, Object arg6);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, int arg3, int arg4, boolean arg5);
	public static native void i_199(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, int arg3, Object arg4);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, int arg3, Object arg4, int arg5, int arg6);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, int arg3, Object arg4, Object arg5, int arg6);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, int arg3, Object arg4, Object arg5, Object arg6);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, int arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, long arg3);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, long arg3, Object arg4, double arg5, Object arg6, Object arg7, Object arg8);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, long arg3, Object arg4, Object arg5);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, long arg3, Object arg4, Object arg5, long arg6, Object arg7);
	public static native void i_200(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, double arg4, Object arg5, Object arg6);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, double arg4, Object arg5, Object arg6, Object arg7, long arg8);
	/**
	 * This is one of the longest lists. It counts 38 slots: int type, three leading Objects, 33
	 * Object arguments, one float and one int, each taking one slot. Adding parameters must keep
	 * the total within 255, counting long and double as two slots.
	 */
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, float arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, Object arg18, Object arg19, Object arg20, Object arg21, Object arg22, Object arg23, Object arg24, Object arg25, Object arg26, Object arg27, Object arg28, Object arg29, Object arg30, Object arg31, Object arg32, Object arg33, int arg34);
	public static native void i_201(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, int arg4);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, int arg4, int arg5);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, int arg4, int arg5, int arg6);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, int arg4, Object arg5);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, int arg4, Object arg5, Object arg6);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, int arg4, boolean arg5, Object arg6, float arg7, long arg8, long arg9, long arg10, long arg11, long arg12, Object arg13, Object arg14, int arg15, int arg16, int arg17);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, long arg4, long arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11);
	public static native void i_202(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, int arg5);
	public static native void i_203(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, int arg5, int arg6);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, int arg5, int arg6, int arg7);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, int arg5, Object arg6);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, int arg5, Object arg6, Object arg7, Object arg8, Object arg9);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, long arg5, boolean arg6, Object arg7, Object arg8, Object arg9, Object arg10, int arg11, int arg12, int arg13);
	public static native void i_204(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, float arg6, int arg7, Object arg8);
	public static native void i_205(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, int arg6);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, int arg6, int arg7);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, int arg6, int arg7, int arg8);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, int arg6, int arg7, Object arg8, int arg9, Object arg10, Object arg11, int arg12, int arg13, int arg14, Object arg15, Object arg16, Object arg17, Object arg18);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, int arg6, Object arg7);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, long arg6, boolean arg7, Object arg8, Object arg9, Object arg10, int arg11, int arg12, int arg13);
	public static native void i_206(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6);
	public static native void i_207(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, int arg7);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, int arg7, int arg8);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, int arg7, int arg8, int arg9);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7);
	public static native void i_208(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, int arg8);
	public static native void i_209(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8);
	public static native void i_210(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, int arg9);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, int arg9, Object arg10);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, int arg12, int arg13);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, int arg15, int arg16);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16);
	public static native void i_211(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, int arg18, int arg19);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, Object arg18);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, Object arg18, Object arg19, int arg20, int arg21, int arg22);
	public static native void i_212(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, Object arg18, Object arg19, Object arg20);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, Object arg18, Object arg19, Object arg20, int arg21, int arg22, int arg23);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, Object arg18, Object arg19, Object arg20, Object arg21);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, Object arg18, Object arg19, Object arg20, Object arg21, Object arg22);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, Object arg18, Object arg19, Object arg20, Object arg21, Object arg22, Object arg23);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, Object arg18, Object arg19, Object arg20, Object arg21, Object arg22, Object arg23, Object arg24);
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, Object arg18, Object arg19, Object arg20, Object arg21, Object arg22, Object arg23, Object arg24, Object arg25, Object arg26, Object arg27, Object arg28);
	/**
	 * All 38 parameters here take one slot each, well within the 255-slot limit. Calls must pass
	 * exactly 34 arguments after flags to bind to this overload; one more or one fewer binds to a
	 * different overload or fails to compile.
	 */
	public static native void i(int type, Object methodDefinition, Object returnType, Object flags, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, Object arg18, Object arg19, Object arg20, Object arg21, Object arg22, Object arg23, Object arg24, Object arg25, Object arg26, Object arg27, Object arg28, Object arg29, Object arg30, Object arg31, Object arg32, Object arg33, Object arg34);
}
