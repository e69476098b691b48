package io.wifimap.wifimap;

/**
 * Native method declarations; the implementations live in the app's native library.
 */
public class LibWiFiMapApplication {

	/**
	 * Every overload here is bound by name plus full parameter descriptor. Reordering, retyping,
	 * adding or removing a parameter changes the JNI lookup key, and the first call then throws
	 * UnsatisfiedLinkError instead of failing at compile time. This class loads no library itself,
	 * so any call made before the library is loaded and linked throws the same error.
	 */
	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11,
		Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, Object arg18,
		Object arg19, Object arg20, Object arg21, Object arg22, Object arg23, Object arg24, Object arg25,
		Object arg26, Object arg27, Object arg28, Object arg29, Object arg30, Object arg31, Object arg32,
		Object arg33, Object arg34, Object arg35, Object arg36, Object arg37, Object arg38, Object arg39,
		Object arg40, Object arg41, Object arg42, Object arg43, Object arg44, int arg45);

	/**
	 * The only difference from the previous overload is the type at position 45, plus two extra
	 * Object parameters. Overload choice is made at compile time from the static argument types,
	 * so a call site with an int in that position binds to the earlier declaration.
	 */
	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11,
		Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, Object arg18,
		Object arg19, Object arg20, Object arg21, Object arg22, Object arg23, Object arg24, Object arg25,
		Object arg26, Object arg27, Object arg28, Object arg29, Object arg30, Object arg31, Object arg32,
		Object arg33, Object arg34, Object arg35, Object arg36, Object arg37, Object arg38, Object arg39,
		Object arg40, Object arg41, Object arg42, Object arg43, Object arg44, Object arg45, Object arg46,
		Object arg47);

	/**
	 * The suffixed name makes this a separate native symbol from every overload of i. Renaming it
	 * to i, or the reverse, changes which implementation the runtime looks up, even though the
	 * Java signature stays the same.
	 */
	public static native void i_213(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11,
		Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, Object arg18,
		Object arg19, Object arg20, Object arg21, Object arg22, Object arg23, Object arg24, Object arg25,
		Object arg26, Object arg27, Object arg28, Object arg29, Object arg30, Object arg31, Object arg32,
		Object arg33, Object arg34, Object arg35, Object arg36, Object arg37, Object arg38, Object arg39,
		Object arg40, Object arg41, Object arg42, Object arg43, Object arg44, Object arg45, Object arg46,
		Object arg47, Object arg48, Object arg49, Object arg50, Object arg51);

	/**
	 * Here positions 52 and 53 are int and position 54 is Object. A call that passes Integer
	 * objects there still compiles, but only by unboxing them, and it throws NullPointerException
	 * if either is null.
	 */
	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11,
		Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, Object arg18,
		Object arg19, Object arg20, Object arg21, Object arg22, Object arg23, Object arg24, Object arg25,
		Object arg26, Object arg27, Object arg28, Object arg29, Object arg30, Object arg31, Object arg32,
		Object arg33, Object arg34, Object arg35, Object arg36, Object arg37, Object arg38, Object arg39,
		Object arg40, Object arg41, Object arg42, Object arg43, Object arg44, Object arg45, Object arg46,
		Object arg47, Object arg48, Object arg49, Object arg50, Object arg51, int arg52, int arg53,
		Object arg54);

	/**
	 * A boolean parameter reaches the native side as an unsigned 8-bit value. Only true or false
	 * can be passed from Java, so no other value appears in that slot.
	 */
	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11,
		Object arg12, Object arg13, boolean arg14);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11,
		boolean arg12);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, boolean arg10);

	/**
	 * A long parameter takes two local-variable slots in the method descriptor, and so does the
	 * double at the overload declared further down. The descriptor limit of 255 slots, counting
	 * the int func as one, is far above the widest overload here.
	 */
	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, boolean arg10, long arg11,
		Object arg12);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, boolean arg10, Object arg11);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, boolean arg10, boolean arg11,
		Object arg12, boolean arg13, boolean arg14);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, boolean arg10, boolean arg11,
		boolean arg12, boolean arg13, boolean arg14, boolean arg15, boolean arg16, boolean arg17);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, Object arg6, Object arg7, Object arg8, boolean arg9);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, Object arg6, Object arg7, Object arg8, boolean arg9, long arg10, boolean arg11,
		Object arg12);

	/**
	 * This suffixed declaration shares its leading shape with the neighbouring overloads of i but
	 * is a distinct native method. Callers must name i_214 explicitly, because no argument list
	 * passed to i ever resolves to it.
	 */
	public static native void i_214(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, Object arg6, Object arg7, Object arg8, boolean arg9, Object arg10, Object arg11);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, Object arg6, Object arg7, Object arg8, boolean arg9, Object arg10, Object arg11,
		int arg12, Object arg13);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, Object arg6, Object arg7, Object arg8, boolean arg9, Object arg10, boolean arg11,
		Object arg12, Object arg13);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, Object arg6, Object arg7, boolean arg8);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, Object arg6, Object arg7, boolean arg8, Object arg9);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, Object arg6, Object arg7, boolean arg8, Object arg9, Object arg10, int arg11,
		int arg12);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, Object arg6, Object arg7, boolean arg8, Object arg9, Object arg10, Object arg11,
		int arg12);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, Object arg6, Object arg7, boolean arg8, Object arg9, boolean arg10, Object arg11);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, Object arg6, Object arg7, boolean arg8, boolean arg9, boolean arg10, boolean arg11,
		boolean arg12, boolean arg13, Object arg14, Object arg15, Object arg16, Object arg17, int arg18,
		int arg19);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, Object arg6, boolean arg7);

	public static native void i_215(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, Object arg6, boolean arg7, Object arg8);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, Object arg6, boolean arg7, Object arg8, int arg9, int arg10);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, Object arg6, boolean arg7, Object arg8, Object arg9, Object arg10);

	/**
	 * This is the only declaration with a double parameter. A float argument is widened to double
	 * at position 12, and an int literal there is widened as well.
	 */
	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, Object arg6, boolean arg7, Object arg8, Object arg9, Object arg10, Object arg11,
		double arg12, long arg13, Object arg14, Object arg15, Object arg16, boolean arg17);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, Object arg6, boolean arg7, Object arg8, Object arg9, boolean arg10, boolean arg11);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, Object arg6, boolean arg7, Object arg8, boolean arg9);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, Object arg6, boolean arg7, Object arg8, boolean arg9, boolean arg10);

	public static native void i_216(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, Object arg6, boolean arg7, boolean arg8);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, Object arg6, boolean arg7, boolean arg8, int arg9, Object arg10);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, Object arg6, boolean arg7, boolean arg8, boolean arg9, Object arg10, Object arg11,
		Object arg12);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, Object arg6, boolean arg7, boolean arg8, boolean arg9, boolean arg10, boolean arg11,
		boolean arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, int arg18,
		int arg19);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, boolean arg6);

	public static native void i_217(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, boolean arg6, int arg7);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, boolean arg6, int arg7, int arg8);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, boolean arg6, Object arg7);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, boolean arg6, Object arg7, int arg8, int arg9);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, boolean arg6, Object arg7, Object arg8, int arg9);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, boolean arg6, Object arg7, Object arg8, int arg9, int arg10);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, boolean arg6, Object arg7, Object arg8, Object arg9, int arg10, int arg11);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, boolean arg6, Object arg7, Object arg8, Object arg9, Object arg10);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, boolean arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11,
		Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, Object arg18);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, boolean arg6, Object arg7, Object arg8, Object arg9, boolean arg10);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, boolean arg6, Object arg7, Object arg8, boolean arg9);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, boolean arg6, Object arg7, boolean arg8, boolean arg9, Object arg10, Object arg11,
		int arg12);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, boolean arg6, boolean arg7);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, boolean arg6, boolean arg7, Object arg8, Object arg9);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, boolean arg6, boolean arg7, boolean arg8);

	/**
	 * This overload and the one declared at 276 both take 34 Object parameters followed by two
	 * ints. They differ only in the number of booleans after the fifth Object, so a call's arity
	 * and boolean count decide which one it binds to.
	 */
	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, boolean arg6, boolean arg7, boolean arg8, Object arg9, Object arg10, Object arg11,
		Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, Object arg18,
		Object arg19, Object arg20, Object arg21, Object arg22, Object arg23, Object arg24, Object arg25,
		Object arg26, Object arg27, Object arg28, Object arg29, Object arg30, Object arg31, Object arg32,
		Object arg33, Object arg34, int arg35, int arg36);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, boolean arg6, boolean arg7, boolean arg8, Object arg9, Object arg10, boolean arg11);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		Object arg5, boolean arg6, boolean arg7, boolean arg8, boolean arg9, Object arg10, boolean arg11,
		Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, int arg18,
		int arg19, int arg20);

	/**
	 * The numbered suffixes are part of the method names and nothing more. No rule in this class
	 * ties the number to the parameter list, so keep each call site's name exactly as declared.
	 */
	public static native void i_218(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		boolean arg5);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		boolean arg5, int arg6, int arg7);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		boolean arg5, long arg6);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		boolean arg5, long arg6, Object arg7, Object arg8, Object arg9, int arg10, int arg11);

	public static native void i_219(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		boolean arg5, Object arg6);

	public static native void i_220(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		boolean arg5, Object arg6, int arg7);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		boolean arg5, Object arg6, int arg7, int arg8);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		boolean arg5, Object arg6, int arg7, boolean arg8, Object arg9, Object arg10);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		boolean arg5, Object arg6, Object arg7, int arg8, int arg9);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		boolean arg5, Object arg6, Object arg7, Object arg8);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		boolean arg5, Object arg6, Object arg7, Object arg8, int arg9);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		boolean arg5, Object arg6, Object arg7, Object arg8, Object arg9);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		boolean arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		boolean arg5, Object arg6, Object arg7, Object arg8, Object arg9, boolean arg10, Object arg11,
		boolean arg12);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		boolean arg5, Object arg6, boolean arg7, boolean arg8, Object arg9, Object arg10, Object arg11,
		int arg12);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		boolean arg5, boolean arg6);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		boolean arg5, boolean arg6, int arg7);

	public static native void i_221(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		boolean arg5, boolean arg6, int arg7, int arg8, boolean arg9, int arg10, Object arg11,
		Object arg12, Object arg13, Object arg14, Object arg15, Object arg16);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		boolean arg5, boolean arg6, Object arg7, Object arg8, Object arg9, boolean arg10);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		boolean arg5, boolean arg6, boolean arg7, Object arg8, Object arg9, Object arg10, Object arg11,
		Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, Object arg18,
		Object arg19, Object arg20, Object arg21, Object arg22, Object arg23, Object arg24, Object arg25,
		Object arg26, Object arg27, Object arg28, Object arg29, Object arg30, Object arg31, Object arg32,
		Object arg33, Object arg34, int arg35, int arg36);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, Object arg4,
		boolean arg5, boolean arg6, boolean arg7, boolean arg8);

	/**
	 * Overloads that differ only by one trailing parameter are chosen by the compiler from the
	 * argument count and static types. Removing a declaration can therefore silently rebind an
	 * existing call to another overload, when boxing or widening makes it applicable, rather than
	 * failing to compile.
	 */
	public static native void i_222(int func, Object arg1, Object arg2, Object arg3, boolean arg4);

	public static native void i_223(int func, Object arg1, Object arg2, Object arg3, boolean arg4,
		int arg5);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, boolean arg4,
		int arg5, int arg6);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, boolean arg4,
		int arg5, Object arg6);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, boolean arg4,
		long arg5);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, boolean arg4,
		long arg5, Object arg6, Object arg7, int arg8, int arg9);

	public static native void i_224(int func, Object arg1, Object arg2, Object arg3, boolean arg4,
		Object arg5);

	public static native void i_225(int func, Object arg1, Object arg2, Object arg3, boolean arg4,
		Object arg5, int arg6);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, boolean arg4,
		Object arg5, Object arg6);

	public static native void i_226(int func, Object arg1, Object arg2, Object arg3, boolean arg4,
		Object arg5, Object arg6, int arg7);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, boolean arg4,
		Object arg5, Object arg6, int arg7, int arg8);

	/**
	 * Positions 7 and 11 are long. An int argument is widened without complaint, but an Object
	 * argument whose static type is Long is unboxed and throws NullPointerException when null.
	 */
	public static native void i(int func, Object arg1, Object arg2, Object arg3, boolean arg4,
		Object arg5, Object arg6, long arg7, boolean arg8, Object arg9, Object arg10, long arg11,
		Object arg12, boolean arg13, boolean arg14);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, boolean arg4,
		Object arg5, Object arg6, Object arg7, Object arg8, int arg9, int arg10);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, boolean arg4,
		Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, int arg11,
		int arg12);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, boolean arg4,
		Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, long arg11,
		Object arg12, Object arg13);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, boolean arg4,
		Object arg5, Object arg6, Object arg7, boolean arg8, Object arg9);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, boolean arg4,
		Object arg5, Object arg6, Object arg7, boolean arg8, Object arg9, Object arg10, Object arg11,
		int arg12, int arg13);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, boolean arg4,
		Object arg5, Object arg6, Object arg7, boolean arg8, Object arg9, boolean arg10);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, boolean arg4,
		Object arg5, Object arg6, boolean arg7);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, boolean arg4,
		Object arg5, boolean arg6, boolean arg7, Object arg8, boolean arg9, Object arg10, Object arg11,
		boolean arg12);

	public static native void i_227(int func, Object arg1, Object arg2, Object arg3, boolean arg4,
		boolean arg5);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, boolean arg4,
		boolean arg5, int arg6);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, boolean arg4,
		boolean arg5, int arg6, int arg7);

	public static native void i_228(int func, Object arg1, Object arg2, Object arg3, boolean arg4,
		boolean arg5, Object arg6);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, boolean arg4,
		boolean arg5, Object arg6, int arg7);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, boolean arg4,
		boolean arg5, Object arg6, Object arg7, Object arg8, int arg9);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, boolean arg4,
		boolean arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11,
		boolean arg12, Object arg13, Object arg14, Object arg15, boolean arg16, int arg17, int arg18,
		Object arg19, Object arg20, Object arg21, int arg22, int arg23, int arg24);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, boolean arg4,
		boolean arg5, Object arg6, Object arg7, Object arg8, boolean arg9, int arg10, int arg11,
		Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, int arg18,
		int arg19, int arg20);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, boolean arg4,
		boolean arg5, Object arg6, Object arg7, boolean arg8, Object arg9, Object arg10, Object arg11,
		Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, Object arg18,
		int arg19, int arg20, int arg21);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, boolean arg4,
		boolean arg5, Object arg6, boolean arg7);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, boolean arg4,
		boolean arg5, boolean arg6, boolean arg7);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, boolean arg4,
		boolean arg5, boolean arg6, boolean arg7, int arg8);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, boolean arg4,
		boolean arg5, boolean arg6, boolean arg7, int arg8, Object arg9);

	/**
	 * There are two consecutive long parameters here, each taking two descriptor slots. Swapping
	 * them with the Object at position 10 changes the descriptor and breaks linking.
	 */
	public static native void i(int func, Object arg1, Object arg2, Object arg3, boolean arg4,
		boolean arg5, boolean arg6, boolean arg7, long arg8, long arg9, Object arg10);

	public static native void i(int func, Object arg1, Object arg2, Object arg3, boolean arg4,
		boolean arg5, boolean arg6, boolean arg7, Object arg8, boolean arg9, Object arg10, Object arg11,
		boolean arg12, boolean arg13, Object arg14, Object arg15, boolean arg16, Object arg17, int arg18,
		int arg19, int arg20);

	/**
	 * Null is accepted at every Object position because no check happens on the Java side. What
	 * null means to the implementation is decided entirely in native code.
	 */
	public static native void i_229(int func, Object arg1, Object arg2, boolean arg3);

	public static native void i_230(int func, Object arg1, Object arg2, boolean arg3, int arg4);

	public static native void i(int func, Object arg1, Object arg2, boolean arg3, int arg4,
		int arg5);

	public static native void i(int func, Object arg1, Object arg2, boolean arg3, int arg4,
		Object arg5);

	public static native void i(int func, Object arg1, Object arg2, boolean arg3, int arg4,
		Object arg5, Object arg6, int arg7, int arg8, int arg9);

	/**
	 * The parameter sequence here, three Objects' worth of prefix and then boolean and long, must
	 * stay distinct from every other overload of i. Two overloads with identical parameter types
	 * do not compile, and that collision is why any new overload needs a unique type sequence or a
	 * new name.
	 */
	public static native void i(int func, Object arg1, Object arg2, boolean arg3, long arg4);

	public static native void i(int func, Object arg1, Object arg2, boolean arg3, long arg4,
		int arg5, Object arg6);

	public static native void i(int func, Object arg1, Object arg2, boolean arg3, long arg4,
		long arg5, boolean arg6, int arg7, Object arg8, Object arg9, Object arg10);

	public static native void i(int func, Object arg1, Object arg2, boolean arg3, long arg4,
		Object arg5, Object arg6, Object arg7, int arg8, int arg9);

	public static native void i_231(int func, Object arg1, Object arg2, boolean arg3, Object arg4);

	public static native void i_232(int func, Object arg1, Object arg2, boolean arg3, Object arg4,
		int arg5);

	public static native void i(int func, Object arg1, Object arg2, boolean arg3, Object arg4,
		int arg5, int arg6);

	public static native void i(int func, Object arg1, Object arg2, boolean arg3, Object arg4,
		int arg5, int arg6, int arg7);

	/**
	 * The last overload mirrors the one declared at 297 with one fewer Object before the boolean.
	 * Treat each parameter list as a fixed contract with the native implementation, not as
	 * something to merge or simplify.
	 */
	public static native void i(int func, Object arg1, Object arg2, boolean arg3, Object arg4,
		long arg5);

}
