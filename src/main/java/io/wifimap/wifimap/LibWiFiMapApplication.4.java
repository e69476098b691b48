package io.wifimap.wifimap;

/**
 * Holds only static native declarations and no fields, so it keeps no state of its own and every
 * call goes straight through JNI. A call throws UnsatisfiedLinkError if no loaded native library
 * supplies a matching implementation, so that library has to be loaded before the first call
 * reaches any of these methods.
 */
public class LibWiFiMapApplication {

	// Native bridge entry points
	public static native void i(int iOperationCode, Object param1, int param2, Object param3, Object param4, Object param5, Object param6, int param7, int param8, Object param9);
	/**
	 * The compiler picks an overload from the static argument types and their count, not at run
	 * time. If a call site drops or adds an argument and another signature accepts the new list,
	 * that signature is chosen silently instead of the call failing to compile.
	 */
	public static native void i(int iOperationCode, Object param1, int param2, Object param3, Object param4, Object param5, Object param6, Object param7);
	public static native void i(int iOperationCode, Object param1, int param2, Object param3, Object param4, Object param5, Object param6, Object param7, Object param8);
	public static native void i(int iOperationCode, Object param1, int param2, Object param3, Object param4, Object param5, Object param6, Object param7, Object param8, Object param9);
	public static native void i(int iOperationCode, Object param1, int param2, Object param3, Object param4, Object param5, Object param6, Object param7, Object param8, Object param9, Object param10, Object param11, Object param12, Object param13);
	public static native void i(int iOperationCode, Object param1, int param2, Object param3, Object param4, Object param5, Object param6, Object param7, Object param8, Object param9, Object param10, Object param11, Object param12, Object param13, Object param14);
	public static native void i(int iOperationCode, Object param1, int param2, Object param3, Object param4, Object param5, Object param6, Object param7, Object param8, Object param9, Object param10, Object param11, Object param12, Object param13, Object param14, Object param15);
	public static native void i(int iOperationCode, Object param1, int param2, Object param3, Object param4, Object param5, Object param6, Object param7, Object param8, Object param9, Object param10, Object param11, Object param12, Object param13, Object param14, Object param15, Object param16, Object param17);
	public static native void i(int iOperationCode, Object param1, int param2, Object param3, Object param4, Object param5, Object param6, Object param7, Object param8, Object param9, Object param10, Object param11, Object param12, Object param13, Object param14, Object param15, Object param16, Object param17, Object param18);
	public static native void i(int iOperationCode, Object param1, int param2, Object param3, Object param4, Object param5, Object param6, Object param7, Object param8, Object param9, Object param10, Object param11, Object param12, Object param13, Object param14, Object param15, Object param16, Object param17, Object param18, Object param19);
	public static native void i(int iOperationCode, Object param1, int param2, Object param3, Object param4, Object param5, Object param6, Object param7, Object param8, Object param9, Object param10, Object param11, Object param12, Object param13, Object param14, Object param15, Object param16, Object param17, Object param18, Object param19, Object param20, Object param21, Object param22);
	public static native void i(int iOperationCode, Object param1, int param2, Object param3, Object param4, Object param5, Object param6, Object param7, Object param8, Object param9, Object param10, Object param11, Object param12, Object param13, Object param14, Object param15, Object param16, Object param17, Object param18, Object param19, Object param20, Object param21, Object param22, Object param23, Object param24, Object param25, Object param26, Object param27, Object param28, Object param29, Object param30, Object param31);
	public static native void i(int iOperationCode, Object param1, int param2, Object param3, Object param4, Object param5, Object param6, Object param7, Object param8, Object param9, boolean param10, Object param11, Object param12, Object param13);
	public static native void i(int iOperationCode, Object param1, int param2, Object param3, Object param4, Object param5, Object param6, Object param7, boolean param8, boolean param9, Object param10);
	/**
	 * A boolean parameter only accepts a Boolean object through unboxing, and a null Boolean then
	 * throws NullPointerException before the native call starts. This holds wherever no
	 * Object-typed overload of the same shape exists.
	 */
	public static native void i(int iOperationCode, Object param1, int param2, Object param3, Object param4, Object param5, boolean param6);
	public static native void i(int iOperationCode, Object param1, int param2, Object param3, Object param4, Object param5, boolean param6, int param7);
	public static native void i(int iOperationCode, Object param1, int param2, Object param3, Object param4, Object param5, boolean param6, boolean param7, int param8, int param9, boolean param10, int param11, Object param12, Object param13, Object param14, Object param15, Object param16, Object param17, Object param18);
	public static native void i(int iOperationCode, Object param1, int param2, Object param3, Object param4, boolean param5);
	public static native void i(int iOperationCode, Object param1, int param2, Object param3, Object param4, boolean param5, Object param6);
	public static native void i(int iOperationCode, Object param1, int param2, Object param3, Object param4, boolean param5, boolean param6);
	public static native void i(int iOperationCode, Object param1, int param2, Object param3, Object param4, boolean param5, boolean param6, boolean param7, boolean param8, Object param9);
	/**
	 * This name differs from i, so it takes no part in overload resolution and callers must name
	 * it directly. In a JNI symbol an underscore in a method name is escaped as "_1", so the
	 * native name ends in i_1133. Renaming the method, class or package changes that symbol, and
	 * the same applies to every other i_NNN declaration.
	 */
	public static native void i_133(int iOperationCode, Object param1, int param2, Object param3, boolean param4);
	/**
	 * This overload and the one two lines down differ only in the fifth argument, long versus
	 * Object. A long value matches here. A Long object matches the Object form, because that form
	 * needs no unboxing and so wins in the first resolution phase.
	 */
	public static native void i(int iOperationCode, Object param1, int param2, Object param3, boolean param4, long param5, Object param6);
	public static native void i(int iOperationCode, Object param1, int param2, Object param3, boolean param4, Object param5);
	public static native void i(int iOperationCode, Object param1, int param2, Object param3, boolean param4, Object param5, Object param6);
	public static native void i(int iOperationCode, Object param1, int param2, Object param3, boolean param4, boolean param5, Object param6);
	public static native void i(int iOperationCode, Object param1, int param2, Object param3, boolean param4, boolean param5, boolean param6);
	public static native void i_134(int iOperationCode, Object param1, int param2, boolean param3);
	public static native void i(int iOperationCode, Object param1, int param2, boolean param3, double param4, double param5, Object param6);
	/**
	 * This overload and the ones taking int and long in the same position have the same shape. An
	 * int argument fits all three, and the int form is chosen as the most specific. A long
	 * argument fits the long and float forms, and the long form wins. Only a float or a value cast
	 * to float reaches this one.
	 */
	public static native void i(int iOperationCode, Object param1, int param2, boolean param3, float param4, Object param5);
	public static native void i(int iOperationCode, Object param1, int param2, boolean param3, int param4, int param5, int param6, Object param7);
	public static native void i(int iOperationCode, Object param1, int param2, boolean param3, int param4, int param5, Object param6, Object param7);
	public static native void i(int iOperationCode, Object param1, int param2, boolean param3, int param4, int param5, boolean param6, boolean param7, Object param8, int param9, Object param10);
	public static native void i(int iOperationCode, Object param1, int param2, boolean param3, int param4, Object param5);
	/**
	 * Resolution example for this shape: an int in the fifth position selects this overload, a
	 * long selects the one taking long there, and an Integer or Long object selects the one taking
	 * Object there. Changing a literal from 5 to 5L at a call site therefore switches the native
	 * entry point.
	 */
	public static native void i(int iOperationCode, Object param1, int param2, boolean param3, int param4, Object param5, Object param6);
	public static native void i(int iOperationCode, Object param1, int param2, boolean param3, int param4, Object param5, Object param6, int param7, int param8, Object param9);	
	public static native void i(int iOperationCode, Object param1, int param2, boolean param3, long param4, long param5, long param6, long param7, Object param8);
	public static native void i(int iOperationCode, Object param1, int param2, boolean param3, long param4, Object param5);
	public static native void i(int iOperationCode, Object param1, int param2, boolean param3, long param4, Object param5, int param6, Object param7, Object param8);
	
	public static native void i(int iOperationCode, Object param1, int param2, boolean param3, long param4, Object param5, Object param6);
	public static native void i_135(int iOperationCode, Object param1, int param2, boolean param3, Object param4);
	
	public static native void i(int iOperationCode, Object param1, int param2, boolean param3, Object param4, int param5, int param6, Object param7);
	public static native void i(int iOperationCode, Object param1, int param2, boolean param3, Object param4, long param5, long param6, long param7, Object param8, Object param9, long param10, long param11, Object param12);
	public static native void i(int iOperationCode, Object param1, int param2, boolean param3, Object param4, long param5, boolean param6, long param7, Object param8);
	public static native void i(int iOperationCode, Object param1, int param2, boolean param3, Object param4, Object param5);
	public static native void i(int iOperationCode, Object param1, int param2, boolean param3, Object param4, Object param5, Object param6);
	public static native void i(int iOperationCode, Object param1, int param2, boolean param3, Object param4, Object param5, Object param6, Object param7);
	public static native void i(int iOperationCode, Object param1, int param2, boolean param3, Object param4, Object param5, Object param6, Object param7, Object param8, Object param9, Object param10);
	public static native void i(int iOperationCode, Object param1, int param2, boolean param3, Object param4, Object param5, Object param6, boolean param7, Object param8, Object param9);
	public static native void i(int iOperationCode, Object param1, int param2, boolean param3, boolean param4);
	public static native void i(int iOperationCode, Object param1, int param2, boolean param3, boolean param4, int param5, Object param6, Object param7, Object param8, Object param9, Object param10, boolean param11, boolean param12, Object param13, Object param14, Object param15, Object param16);
	public static native void i(int iOperationCode, Object param1, int param2, boolean param3, boolean param4, long param5, boolean param6, boolean param7, boolean param8, Object param9, Object param10, Object param11, Object param12, Object param13);
	public static native void i_136(int iOperationCode, Object param1, int param2, boolean param3, boolean param4, Object param5);
	public static native void i(int iOperationCode, Object param1, int param2, boolean param3, boolean param4, Object param5, long param6);
	public static native void i(int iOperationCode, Object param1, int param2, boolean param3, boolean param4, Object param5, Object param6, Object param7, Object param8, Object param9);
	public static native void i(int iOperationCode, Object param1, int param2, boolean param3, boolean param4, Object param5, boolean param6, Object param7, Object param8, Object param9, Object param10, Object param11);
	public static native void i(int iOperationCode, Object param1, int param2, boolean param3, boolean param4, boolean param5, Object param6);
	public static native void i(int iOperationCode, Object param1, int param2, boolean param3, boolean param4, boolean param5, boolean param6);
	public static native void i(int iOperationCode, Object param1, int param2, boolean param3, boolean param4, boolean param5, boolean param6, Object param7);
	public static native void i(int iOperationCode, Object param1, int param2, boolean param3, boolean param4, boolean param5, boolean param6, boolean param7, boolean param8, boolean param9, boolean param10, boolean param11, boolean param12, boolean param13, boolean param14, Object param15);
	/**
	 * From here on the third argument is a long. An int value widens to long in the first
	 * resolution phase, so when an int-third and a long-third overload have the same remaining
	 * parameters the int one wins. A long value never reaches an int-third overload without an
	 * explicit cast.
	 */
	public static native void i_137(int iOperationCode, Object param1, long param2);
	public static native void i_138(int iOperationCode, Object param1, long param2, double param3);
	public static native void i(int iOperationCode, Object param1, long param2, double param3, double param4, Object param5, double param6, double param7);
	public static native void i(int iOperationCode, Object param1, long param2, double param3, double param4, Object param5, Object param6);
	public static native void i(int iOperationCode, Object param1, long param2, double param3, double param4, Object param5, Object param6, Object param7);
	public static native void i_139(int iOperationCode, Object param1, long param2, double param3, long param4);	
	public static native void i(int iOperationCode, Object param1, long param2, double param3, Object param4, double param5, double param6);
	public static native void i_140(int iOperationCode, Object param1, long param2, double param3, Object param4, double param5, Object param6);
	public static native void i(int iOperationCode, Object param1, long param2, double param3, boolean param4);
	/**
	 * A long or int passed in a float position is accepted by widening, with no cast and no
	 * warning. Above 2^24 it can lose precision, so 16,777,217 arrives as 16,777,216.
	 */
	public static native void i(int iOperationCode, Object param1, long param2, float param3, float param4, Object param5, int param6, int param7);
	public static native void i(int iOperationCode, Object param1, long param2, float param3, float param4, boolean param5, long param6, long param7, float param8, Object param9, int param10);
	/**
	 * This overload and the one taking long, long, long after the Object have the same shape. An
	 * int or long third argument picks the long form, and only a float picks this one.
	 */
	public static native void i(int iOperationCode, Object param1, long param2, float param3, long param4);
	public static native void i(int iOperationCode, Object param1, long param2, float param3, long param4, int param5, float param6, Object param7, int param8, int param9);	
	public static native void i(int iOperationCode, Object param1, long param2, float param3, long param4, Object param5, int param6);
	public static native void i_141(int iOperationCode, Object param1, long param2, int param3);
	public static native void i(int iOperationCode, Object param1, long param2, int param3, int param4);
	public static native void i_142(int iOperationCode, Object param1, long param2, int param3, Object param4);
	public static native void i(int iOperationCode, Object param1, long param2, int param3, Object param4, int param5, Object param6);
	public static native void i(int iOperationCode, Object param1, long param2, int param3, Object param4, Object param5, boolean param6, Object param7);
	/**
	 * This method and i_141 are separate names, so a call with an int fourth argument is not
	 * redirected here by widening. Each has to be named explicitly.
	 */
	public static native void i_143(int iOperationCode, Object param1, long param2, long param3);
	public static native void i(int iOperationCode, Object param1, long param2, long param3, double param4, double param5, double param6, double param7, Object param8, Object param9, Object param10);
	public static native void i(int iOperationCode, Object param1, long param2, long param3, int param4);
	public static native void i(int iOperationCode, Object param1, long param2, long param3, int param4, long param5);
	public static native void i(int iOperationCode, Object param1, long param2, long param3, int param4, Object param5);
	public static native void i(int iOperationCode, Object param1, long param2, long param3, long param4);
	public static native void i(int iOperationCode, Object param1, long param2, long param3, long param4, float param5, int param6, int param7);
	public static native void i(int iOperationCode, Object param1, long param2, long param3, long param4, float param5, Object param6, int param7, int param8);
	public static native void i_144(int iOperationCode, Object param1, long param2, long param3, long param4, long param5);
	public static native void i(int iOperationCode, Object param1, long param2, long param3, long param4, long param5, int param6, Object param7);
	/**
	 * Each of the 47 long parameters uses two argument slots. With the int and the Object that
	 * makes 2 + 47 × 2 = 96 of the 255 slots a JVM method descriptor allows. The method is static,
	 * so no receiver slot is used. Any long or double added here also counts twice.
	 */
	public static native void i(int iOperationCode, Object param1, long param2, long param3, long param4, long param5, long param6, long param7, long param8, long param9, long param10, long param11, long param12, long param13, long param14, long param15, long param16, long param17, long param18, long param19, long param20, long param21, long param22, long param23, long param24, long param25, long param26, long param27, long param28, long param29, long param30, long param31, long param32, long param33, long param34, long param35, long param36, long param37, long param38, long param39, long param40, long param41, long param42, long param43, long param44, long param45, long param46, long param47, long param48);
	public static native void i(int iOperationCode, Object param1, long param2, long param3, long param4, long param5, Object param6);	
	public static native void i(int iOperationCode, Object param1, long param2, long param3, long param4, long param5, Object param6, long param7);
	public static native void i(int iOperationCode, Object param1, long param2, long param3, long param4, Object param5, int param6);
	public static native void i(int iOperationCode, Object param1, long param2, long param3, long param4, Object param5, Object param6, long param7);
	public static native void i(int iOperationCode, Object param1, long param2, long param3, long param4, Object param5, Object param6, long param7, Object param8, Object param9, long param10, Object param11, Object param12, Object param13, Object param14, Object param15, Object param16);
	public static native void i(int iOperationCode, Object param1, long param2, long param3, long param4, Object param5, Object param6, Object param7, Object param8, Object param9);
	public static native void i(int iOperationCode, Object param1, long param2, long param3, long param4, boolean param5, float param6, long param7, long param8, boolean param9, int param10, Object param11, long param12, long param13);
	public static native void i(int iOperationCode, Object param1, long param2, long param3, long param4, boolean param5, boolean param6, Object param7, boolean param8);
	public static native void i(int iOperationCode, Object param1, long param2, long param3, Object param4, int param5, Object param6, Object param7, Object param8);
	public static native void i(int iOperationCode, Object param1, long param2, long param3, Object param4, Object param5);
	public static native void i(int iOperationCode, Object param1, long param2, long param3, Object param4, Object param5, int param6);
	public static native void i(int iOperationCode, Object param1, long param2, long param3, Object param4, Object param5, Object param6);
	public static native void i(int iOperationCode, Object param1, long param2, long param3, Object param4, Object param5, Object param6, Object param7, long param8, Object param9, int param10, long param11, Object param12, int param13);
	public static native void i(int iOperationCode, Object param1, long param2, long param3, Object param4, Object param5, Object param6, Object param7, Object param8, long param9, Object param10, Object param11, Object param12, long param13, Object param14, Object param15, int param16);
	public static native void i(int iOperationCode, Object param1, long param2, long param3, Object param4, Object param5, Object param6, Object param7, Object param8, Object param9);
	public static native void i_145(int iOperationCode, Object param1, long param2, long param3, boolean param4);
	public static native void i_146(int iOperationCode, Object param1, long param2, Object param3);
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, double param4, double param5, double param6);
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, double param4, double param5, double param6, long param7);
	/**
	 * Only the types and positions of the parameters reach the native side; names such as
	 * bShouldRegisterUser do not. This signature and the next one are identical up to param18.
	 * This one continues with a long where the next takes two Objects, so the argument count alone
	 * separates them.
	 */
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, double param4, double param5, Object param6, double param7, long param8, boolean param9, boolean bShouldRegisterUser, Object param11, Object param12, Object param13, Object param14, Object param15, boolean param16, boolean param17, boolean param18, long param19, double param20, double param21, Object param22, Object param23, Object param24, long param25, Object param26, Object param27, Object param28, Object param29, Object param30, Object param31, long param32, Object param33, Object param34, Object param35, Object param36, Object param37, Object param38);
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, double param4, double param5, Object param6, double param7, long param8, boolean param9, boolean param10, Object param11, Object param12, Object param13, Object param14, Object param15, boolean param16, boolean param17, boolean param18, Object param19, Object param20);
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, double param4, double param5, Object param6, Object param7, double param8, long param9, boolean param10, boolean param11, Object param12, Object param13, Object param14, Object param15, Object param16, Object param17, Object param18, Object param19, Object param20, boolean param21, boolean param22, boolean param23);
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, double param4, double param5, boolean param6);
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, double param4, Object param5, Object param6);
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, double param4, Object param5, Object param6, long param7, double param8, int param9, boolean param10);
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, float param4, Object param5, long param6, Object param7, Object param8);
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, int param4);
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, int param4, int param5);
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, int param4, int param5, Object param6, boolean param7, int param8, int param9, long param10, Object param11, boolean param12);
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, int param4, int param5, Object param6, boolean param7, long param8, Object param9, boolean param10);
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, int param4, long param5, Object param6);
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, int param4, Object param5);
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, int param4, Object param5, long param6, long param7, Object param8, Object param9, Object param10, Object param11, boolean param12, boolean param13);
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, int param4, Object param5, Object param6, int param7, Object param8, int param9, Object param10);
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, long param4);
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, long param4, long param5, Object param6, Object param7);
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, long param4, long param5, Object param6, Object param7, int param8, Object param9);
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, long param4, long param5, Object param6, Object param7, Object param8, Object param9, Object param10, Object param11);
	public static native void i_147(int iOperationCode, Object param1, long param2, Object param3, long param4, Object param5);
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, long param4, Object param5, Object param6);
	public static native void i_148(int iOperationCode, Object param1, long param2, Object param3, Object param4);
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, Object param4, double param5, double param6, double param7, Object param8, Object param9, Object param10, Object param11, Object param12, Object param13, Object param14, Object param15, Object param16, Object param17, Object param18, Object param19, Object param20, Object param21, Object param22, Object param23, boolean param24, Object param25,  Object param26, Object param27, Object param28, Object param29, Object param30, Object param31, Object param32, Object param33);
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, Object param4, int param5);
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, Object param4, int param5, int param6);
	/**
	 * The long list of int, boolean and float parameters is passed purely by position. Swapping
	 * two neighbouring ints at a call site still compiles and delivers the values to the wrong
	 * slots.
	 */
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, Object param4, int param5, int param6, int param7, int param8, int param9, int param10, int param11, int param12, int param13, Object param14, boolean param15, boolean param16, boolean param17, Object param18, boolean param19, Object param20, Object param21, Object param22, int param23, int param24, boolean param25, boolean param26, float param27, Object param28, boolean param29);
	/**
	 * This matches the previous signature through param29 and then adds an int and an Object.
	 * Callers choose between the two only by passing or omitting those trailing arguments.
	 */
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, Object param4, int param5, int param6, int param7, int param8, int param9, int param10, int param11, int param12, int param13, Object param14, boolean param15, boolean param16, boolean param17, Object param18, boolean param19, Object param20, Object param21, Object param22, int param23, int param24, boolean param25, boolean param26, float param27, Object param28, boolean param29, int param30, Object param31);
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, Object param4, int param5, Object param6, long param7, Object param8);
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, Object param4, int param5, Object param6, Object param7);
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, Object param4, int param5, Object param6, Object param7, Object param8);
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, Object param4, long param5, long param6, Object param7, boolean param8, Object param9);
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, Object param4, long param5, Object param6);
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, Object param4, long param5, Object param6, long param7);
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, Object param4, long param5, Object param6, Object param7);
	public static native void i_149(int iOperationCode, Object param1, long param2, Object param3, Object param4, Object param5);
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, Object param4, Object param5, long param6, Object param7);
	/**
	 * The repeated pattern of double, long and boolean is bound by position. Passing an int where
	 * a double is expected widens silently, while passing a Double object needs unboxing and
	 * throws NullPointerException if it is null.
	 */
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, Object param4, Object param5, long param6, boolean param7, Object param8, Object param9, long param10, long param11, long param12, Object param13, Object param14, Object param15, long param16, double param17, long param18, boolean param19, double param20, long param21, boolean param22, double param23, long param24, boolean param25, double param26, long param27, boolean param28, boolean param29);
	public static native void i_150(int iOperationCode, Object param1, long param2, Object param3, Object param4, Object param5, Object param6);
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, Object param4, Object param5, Object param6, double param7, double param8, double param9, Object param10, Object param11, Object param12, Object param13, Object param14, Object param15);
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, Object param4, Object param5, Object param6, double param7, double param8, Object param9, Object param10, Object param11, Object param12, double param13, Object param14);
	public static native void i_151(int iOperationCode, Object param1, long param2, Object param3, Object param4, Object param5, Object param6, double param7, double param8, Object param9, Object param10, Object param11, Object param12, Object param13);
	/**
	 * The names id and oVideoAd are not part of the JNI signature, so renaming them changes
	 * nothing in binding. The int in seventh position is what sets this overload apart from its
	 * neighbours taking a long there.
	 */
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, Object param4, Object param5, Object param6, int id, Object param8, Object param9, Object param10, Object oVideoAd);
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, Object param4, Object param5, Object param6, long param7, Object param8, Object param9, Object param10);
	/**
	 * The final boolean is part of the descriptor. Removing it, or changing it to Object, moves
	 * calls to a different symbol or to no symbol at all.
	 */
	public static native void i(int iOperationCode, Object param1, long param2, Object param3, Object param4, Object param5, Object param6, long param7, Object param8, Object param9, Object param10, Object param11, Object param12, Object param13, long param14, long param15, Object param16, Object param17, Object param18, Object param19, Object param20, boolean param21, Object param22, boolean bDisk);
}
