package io.wifimap.wifimap;

/**
 * Static entry points whose bodies are implemented in native code.
 */
public class LibWiFiMapApplication {
    /**
     * Every method here is static and native, and every one takes an int as its first parameter.
     * No Java body exists for any of them. A call throws UnsatisfiedLinkError if no native
     * implementation is bound to that exact name and signature when it runs. Changing the package,
     * the class name, a method name, any parameter type, or the return type changes what the
     * native side has to match, and that binding breaks.
     */
    public static native byte i(int i, byte b, byte b2, byte b3, Object obj, Object obj2);

    public static native byte i(int i, byte b, Object obj);

    public static native byte i(int i, Object obj);

    /**
     * Overloads are chosen at compile time, by the most specific match, before any boxing. For
     * example, i(n, 'a') binds here and returns char. i(n, (short) 3) has no short overload, so it
     * widens to int and binds to i(int, int), which returns double. Adding a new overload can
     * silently send an existing call to a different native entry.
     */
    public static native char i(int i, char c);

    /**
     * The numbered suffix is needed because Java does not allow two methods that differ only in
     * return type. i_4(int, Object) returns char, while i(int, Object) above returns byte, so
     * renaming i_4 to i will not compile. The other suffixed names follow the same rule.
     */
    public static native char i_4(int i, Object obj);

    public static native char i(int i, Object obj, int i2);

    /**
     * If natives are found by exported symbol rather than registered, an overloaded name needs the
     * JNI long form. That form appends the mangled argument descriptor after a double underscore,
     * so this one resolves as Java_io_wifimap_wifimap_LibWiFiMapApplication_i__I.
     */
    public static native double i(int i);

    /**
     * A double literal picks this overload. i(n, 1.0) returns double through this entry, while
     * i(n, 1.0f) binds to i(int, float) and returns float.
     */
    public static native double i(int i, double d);

    public static native double i(int i, double d, double d2);

    public static native double i(int i, double d, double d2, double d3, double d4);

    public static native double i(int i, double d, double d2, double d3, boolean z);

    /**
     * Plain int arguments land here. i(n, 7) returns double from this method, not an int from i_18
     * and not a float from i(int, long). Reaching those needs the suffixed name or a long argument
     * such as 7L.
     */
    public static native double i(int i, int i2);

    public static native double i(int i, int i2, int i3, int i4, int i5, Object obj);

    public static native double i_5(int i, Object obj);

    public static native double i(int i, Object obj, double d, double d2);

    public static native double i_6(int i, Object obj, int i2);

    public static native double i(int i, Object obj, Object obj2);

    public static native double i(int i, Object obj, Object obj2, int i2);

    /**
     * In JNI symbol names an underscore in the method name is written as "_1". So i_7 resolves as
     * Java_io_wifimap_wifimap_LibWiFiMapApplication_i_17, which can be mistaken for a method named
     * i_17. The same applies to every suffixed method here.
     */
    public static native float i_7(int i);

    public static native float i(int i, float f);

    public static native float i(int i, float f, float f2);

    public static native float i(int i, float f, float f2, float f3);

    public static native float i(int i, float f, float f2, float f3, float f4);

    public static native float i_8(int i, int i2);

    /**
     * Only an argument whose static type is long reaches this overload. An int literal prefers
     * widening to i(int, int) over widening to long, because the int overload is more specific.
     */
    public static native float i(int i, long j);

    public static native float i_9(int i, Object obj);

    public static native float i(int i, Object obj, float f);

    public static native float i_10(int i, Object obj, int i2);

    public static native float i(int i, Object obj, int i2, float f);

    public static native float i(int i, Object obj, long j);

    public static native float i_11(int i, Object obj, Object obj2);

    public static native float i(int i, Object obj, Object obj2, float f);

    public static native float i_12(int i, Object obj, Object obj2, int i2);

    public static native float i(int i, Object obj, Object obj2, Object obj3, int i2, float f);

    public static native int i_13(int i);

    public static native int i(int i, byte b, Object obj, int i2, int i3, Object obj2, int i4);

    public static native int i(int i, byte b, short s, Object obj, int i2);

    public static native int i(int i, char c, int i2);

    public static native int i_14(int i, double d);

    public static native int i_15(int i, double d, double d2);

    public static native int i(int i, double d, int i2, int i3);

    public static native int i_16(int i, float f);

    public static native int i_17(int i, float f, float f2);

    public static native int i(int i, float f, int i2, int i3);

    /**
     * This method has the same parameter list as i(int, int), which returns double, so it must
     * keep its suffix. Callers who want an int result for two ints have to name i_18 explicitly.
     */
    public static native int i_18(int i, int i2);

    public static native int i(int i, int i2, int i3);

    public static native int i(int i, int i2, int i3, int i4);

    public static native int i(int i, int i2, int i3, int i4, int i5);

    public static native int i(int i, int i2, int i3, long j);

    public static native int i(int i, int i2, int i3, Object obj);

    public static native int i(int i, int i2, int i3, boolean z);

    public static native int i(int i, int i2, Object obj);

    public static native int i(int i, int i2, Object obj, Object obj2);

    public static native int i(int i, int i2, Object obj, Object obj2, Object obj3);

    public static native int i(int i, int i2, Object obj, Object obj2, Object obj3, int i3, int i4);

    public static native int i_19(int i, long j);

    public static native int i(int i, long j, long j2);

    public static native int i_20(int i, Object obj);

    public static native int i(int i, Object obj, char c, int i2, boolean z, int i3);

    public static native int i_21(int i, Object obj, float f);

    public static native int i_22(int i, Object obj, int i2);

    public static native int i(int i, Object obj, int i2, int i3);

    public static native int i(int i, Object obj, int i2, int i3, Object obj2);

    public static native int i(int i, Object obj, int i2, Object obj2);

    public static native int i_23(int i, Object obj, long j);

    public static native int i_24(int i, Object obj, Object obj2);

    public static native int i_25(int i, Object obj, Object obj2, int i2);

    public static native int i(int i, Object obj, Object obj2, int i2, int i3);

    public static native int i(int i, Object obj, Object obj2, int i2, int i3, Object obj3);

    public static native int i(int i, Object obj, Object obj2, int i2, int i3, Object obj3, int i4);

    public static native int i(int i, Object obj, Object obj2, int i2, Object obj3, Object obj4, Object obj5);

    public static native int i(int i, Object obj, Object obj2, int i2, boolean z, int i3);

    public static native int i(int i, Object obj, Object obj2, Object obj3);

    public static native int i(int i, Object obj, Object obj2, Object obj3, int i2, int i3);

    public static native int i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5);

    public static native int i(int i, short s, byte b, byte b2, byte b3, Object obj, Object obj2, int i2, int i3, Object obj3, int i4);

    /**
     * A boolean argument binds only here or to overloads with a boolean in that position. Java
     * never converts boolean to or from a numeric type, so i(n, 0) cannot reach this method.
     */
    public static native int i(int i, boolean z);

    public static native long i_26(int i);

    public static native long i_27(int i, double d);

    public static native long i(int i, double d, Object obj);

    public static native long i_28(int i, float f, float f2);

    public static native long i(int i, float f, long j);

    public static native long i_29(int i, int i2);

    public static native long i_30(int i, int i2, int i3);

    public static native long i_31(int i, int i2, int i3, int i4, int i5);

    public static native long i_32(int i, int i2, int i3, long j);

    public static native long i_33(int i, int i2, Object obj);

    public static native long i_34(int i, long j);

    public static native long i(int i, long j, float f, long j2);

    public static native long i(int i, long j, int i2, int i3, int i4, int i5, int i6);

    public static native long i_35(int i, long j, long j2);

    public static native long i(int i, long j, long j2, long j3);

    public static native long i(int i, long j, Object obj);

    public static native long i_36(int i, Object obj);

    public static native long i_37(int i, Object obj, float f);

    public static native long i_38(int i, Object obj, int i2);

    public static native long i_39(int i, Object obj, long j);

    public static native long i(int i, Object obj, long j, long j2, Object obj2);

    public static native long i(int i, Object obj, long j, Object obj2);

    public static native long i_40(int i, Object obj, Object obj2);

    public static native long i_41(int i, Object obj, Object obj2, int i2);

    public static native long i(int i, Object obj, Object obj2, long j);

    public static native long i(int i, Object obj, Object obj2, long j, int i2);

    public static native long i(int i, Object obj, Object obj2, long j, boolean z, Object obj3);

    public static native long i_42(int i, Object obj, Object obj2, Object obj3);

    public static native long i(int i, Object obj, boolean z);

    /**
     * Object results have to be cast by the caller. A wrong cast fails with ClassCastException at
     * the call site, not inside native code.
     */
    public static native Object i_43(int i);

    /**
     * A byte argument binds here and returns Object. i(n, (byte) 1) reaches this method, while
     * i(n, 1) goes to i(int, int) and returns double.
     */
    public static native Object i(int i, byte b);

    public static native Object i_44(int i, char c);

    public static native Object i_45(int i, char c, int i2);

    public static native Object i(int i, char c, Object obj);

    public static native Object i(int i, char c, Object obj, Object obj2);

    public static native Object i_46(int i, double d);

    public static native Object i_47(int i, double d, double d2);

    public static native Object i(int i, double d, double d2, long j, Object obj);

    public static native Object i(int i, double d, long j);

    public static native Object i(int i, double d, long j, double d2, double d3, int i2, int i3, int i4);

    public static native Object i_48(int i, double d, Object obj);

    public static native Object i_49(int i, float f);

    public static native Object i(int i, float f, float f2, float f3, float f4, float f5, int i2);

    public static native Object i(int i, float f, float f2, float f3, float f4, float f5, Object obj, int i2, int i3);

    public static native Object i(int i, float f, float f2, float f3, float f4, int i2);

    public static native Object i(int i, float f, float f2, Object obj);

    public static native Object i(int i, float f, float f2, Object obj, int i2);

    public static native Object i(int i, float f, int i2);

    public static native Object i(int i, float f, int i2, Object obj, Object obj2, Object obj3);

    public static native Object i_50(int i, float f, long j);

    public static native Object i(int i, float f, Object obj);

    public static native Object i(int i, float f, Object obj, Object obj2, Object obj3, int i2, int i3);

    public static native Object i(int i, float f, Object obj, boolean z);

    public static native Object i_51(int i, int i2);

    public static native Object i_52(int i, int i2, int i3);

    public static native Object i_53(int i, int i2, int i3, long j);

    public static native Object i_54(int i, int i2, int i3, Object obj);

    public static native Object i(int i, int i2, int i3, Object obj, int i4);

    public static native Object i(int i, int i2, int i3, Object obj, Object obj2);

    public static native Object i(int i, int i2, int i3, Object obj, boolean z);

    public static native Object i(int i, int i2, long j);

    public static native Object i(int i, int i2, long j, Object obj);

    public static native Object i_55(int i, int i2, Object obj);

    public static native Object i(int i, int i2, Object obj, int i3);

    public static native Object i_56(int i, int i2, Object obj, Object obj2);

    public static native Object i(int i, int i2, Object obj, Object obj2, int i3, int i4);

    public static native Object i(int i, int i2, Object obj, Object obj2, int i3, Object obj3);

    public static native Object i(int i, int i2, Object obj, Object obj2, Object obj3, int i3);

    public static native Object i(int i, int i2, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6);

    public static native Object i(int i, int i2, Object obj, boolean z);

    public static native Object i(int i, int i2, short s);

    public static native Object i_57(int i, long j);

    public static native Object i(int i, long j, float f, Object obj, Object obj2, int i2);

    public static native Object i(int i, long j, int i2);

    public static native Object i_58(int i, long j, long j2);

    public static native Object i(int i, long j, long j2, int i2, float f, float f2, int i3);

    /**
     * The JVM allows at most 255 parameter slots per method, and long and double take two slots
     * each. This static method uses 1 + 36 × 2 + 2 = 75 slots, which is within the limit. Adding
     * parameters to any of the long-heavy signatures must stay under 255.
     */
    public static native Object i(int i, long j, long j2, long j3, long j4, long j5, long j6, long j7, long j8, long j9, long j10, long j11, long j12, long j13, long j14, long j15, long j16, long j17, long j18, long j19, long j20, long j21, long j22, long j23, long j24, long j25, long j26, long j27, long j28, long j29, long j30, long j31, long j32, long j33, long j34, long j35, long j36, int i2, int i3);

    public static native Object i(int i, long j, long j2, long j3, long j4, long j5, long j6, long j7, long j8, long j9, long j10, long j11, long j12, Object obj, int i2);

    public static native Object i(int i, long j, long j2, long j3, long j4, Object obj, int i2);

    public static native Object i(int i, long j, long j2, long j3, long j4, Object obj, int i2, int i3);

    public static native Object i(int i, long j, long j2, Object obj, int i2, int i3);

    public static native Object i_59(int i, long j, Object obj);

    public static native Object i(int i, long j, Object obj, int i2);

    public static native Object i(int i, long j, Object obj, Object obj2);

    public static native Object i(int i, long j, Object obj, Object obj2, Object obj3);

    public static native Object i(int i, long j, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6);

    /**
     * Object parameters accept primitives only through boxing, which overload resolution tries
     * last. i_60(n, 7) passes an Integer. The unsuffixed i(n, 7) never boxes, because i(int, int)
     * matches first.
     */
    public static native Object i_60(int i, Object obj);

    public static native Object i(int i, Object obj, char c);

    public static native Object i(int i, Object obj, double d);

    public static native Object i(int i, Object obj, double d, char c);

    public static native Object i_61(int i, Object obj, double d, double d2);

    public static native Object i(int i, Object obj, double d, double d2, double d3, double d4);

    public static native Object i(int i, Object obj, double d, double d2, double d3, long j);

    public static native Object i(int i, Object obj, double d, double d2, int i2);

    public static native Object i(int i, Object obj, double d, double d2, Object obj2);

    public static native Object i(int i, Object obj, double d, double d2, Object obj2, Object obj3);

    public static native Object i(int i, Object obj, double d, Object obj2);

    public static native Object i(int i, Object obj, double d, Object obj2, Object obj3);

    public static native Object i_62(int i, Object obj, float f);

    public static native Object i(int i, Object obj, float f, char c);

    public static native Object i(int i, Object obj, float f, float f2, float f3, float f4);

    public static native Object i(int i, Object obj, float f, float f2, float f3, float f4, int i2);

    public static native Object i(int i, Object obj, float f, float f2, float f3, float f4, Object obj2, int i2);

    public static native Object i(int i, Object obj, float f, float f2, float f3, int i2, int i3, int i4);

    public static native Object i(int i, Object obj, float f, float f2, int i2);

    public static native Object i(int i, Object obj, float f, float f2, Object obj2, Object obj3, Object obj4, int i2, int i3);

    public static native Object i(int i, Object obj, float f, long j, Object obj2);

    public static native Object i(int i, Object obj, float f, Object obj2);

    public static native Object i(int i, Object obj, float f, Object obj2, Object obj3);

    public static native Object i(int i, Object obj, float f, Object obj2, Object obj3, float f2);

    public static native Object i(int i, Object obj, float f, Object obj2, boolean z);

    public static native Object i(int i, Object obj, float f, Object obj2, boolean z, long j, long j2, int i2);

    public static native Object i_63(int i, Object obj, int i2);

    public static native Object i(int i, Object obj, int i2, char c);

    public static native Object i_64(int i, Object obj, int i2, int i3);

    public static native Object i(int i, Object obj, int i2, int i3, int i4);

    public static native Object i(int i, Object obj, int i2, int i3, int i4, int i5);

    public static native Object i(int i, Object obj, int i2, int i3, int i4, int i5, Object obj2, boolean z);

    public static native Object i_65(int i, Object obj, int i2, int i3, Object obj2);

    public static native Object i(int i, Object obj, int i2, int i3, Object obj2, int i4);

    public static native Object i(int i, Object obj, int i2, int i3, Object obj2, Object obj3);

    public static native Object i(int i, Object obj, int i2, int i3, Object obj2, boolean z);

    public static native Object i(int i, Object obj, int i2, int i3, boolean z);

    public static native Object i(int i, Object obj, int i2, long j);

    public static native Object i_66(int i, Object obj, int i2, Object obj2);

    public static native Object i(int i, Object obj, int i2, Object obj2, int i3);

    public static native Object i(int i, Object obj, int i2, Object obj2, int i3, Object obj3, Object obj4);

    public static native Object i(int i, Object obj, int i2, Object obj2, Object obj3);

    public static native Object i(int i, Object obj, int i2, Object obj2, Object obj3, int i3);

    public static native Object i(int i, Object obj, int i2, Object obj2, Object obj3, Object obj4);

    public static native Object i(int i, Object obj, int i2, Object obj2, Object obj3, Object obj4, int i3, int i4);

    public static native Object i(int i, Object obj, int i2, Object obj2, boolean z);

    public static native Object i(int i, Object obj, int i2, Object obj2, boolean z, int i3);

    public static native Object i(int i, Object obj, int i2, boolean z);

    public static native Object i(int i, Object obj, int i2, boolean z, Object obj2);

    public static native Object i(int i, Object obj, int i2, boolean z, boolean z2, Object obj2);

    public static native Object i_67(int i, Object obj, long j);

    public static native Object i(int i, Object obj, long j, char c);

    public static native Object i(int i, Object obj, long j, double d);

    public static native Object i(int i, Object obj, long j, double d, double d2, Object obj2);

    public static native Object i(int i, Object obj, long j, double d, long j2);

    public static native Object i(int i, Object obj, long j, double d, long j2, Object obj2);

    public static native Object i(int i, Object obj, long j, double d, Object obj2, double d2, Object obj3);

    public static native Object i(int i, Object obj, long j, int i2);

    public static native Object i(int i, Object obj, long j, int i2, int i3, Object obj2);

    public static native Object i(int i, Object obj, long j, int i2, Object obj2);

    public static native Object i(int i, Object obj, long j, long j2);

    public static native Object i(int i, Object obj, long j, long j2, long j3, long j4);

    /**
     * This signature uses 1 + 1 + 12 × 2 = 26 slots. The count changes by two for each long or
     * double added or removed.
     */
    public static native Object i(int i, Object obj, long j, long j2, long j3, long j4, long j5, long j6, long j7, long j8, long j9, long j10, long j11, long j12);

    public static native Object i(int i, Object obj, long j, long j2, long j3, long j4, long j5, long j6, long j7, long j8, Object obj2, long j9, long j10, long j11, int i2);

    public static native Object i(int i, Object obj, long j, long j2, long j3, long j4, Object obj2, Object obj3);

    public static native Object i_68(int i, Object obj, long j, long j2, Object obj2);

    public static native Object i(int i, Object obj, long j, long j2, Object obj2, Object obj3, long j3, int i2, long j4, Object obj4, Object obj5, int i3);

    public static native Object i(int i, Object obj, long j, long j2, boolean z);

    public static native Object i_69(int i, Object obj, long j, Object obj2);

    public static native Object i(int i, Object obj, long j, Object obj2, long j2, Object obj3);

    public static native Object i(int i, Object obj, long j, Object obj2, Object obj3);

    public static native Object i(int i, Object obj, long j, Object obj2, Object obj3, Object obj4);

    public static native Object i(int i, Object obj, long j, Object obj2, Object obj3, Object obj4, Object obj5);

    public static native Object i(int i, Object obj, long j, Object obj2, Object obj3, Object obj4, Object obj5, double d, double d2, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10);

    public static native Object i(int i, Object obj, long j, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, Object obj16, Object obj17, Object obj18, Object obj19, Object obj20, Object obj21, Object obj22);

    public static native Object i(int i, Object obj, long j, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, Object obj16, Object obj17, Object obj18, Object obj19, Object obj20, Object obj21, Object obj22, int i2, Object obj23);

    public static native Object i(int i, Object obj, long j, Object obj2, Object obj3, Object obj4, boolean z, long j2, Object obj5, Object obj6, Object obj7, Object obj8);

    public static native Object i(int i, Object obj, long j, Object obj2, Object obj3, boolean z, Object obj4, boolean z2, Object obj5);

    public static native Object i(int i, Object obj, long j, Object obj2, Object obj3, boolean z, boolean z2, Object obj4, Object obj5);

    public static native Object i(int i, Object obj, long j, Object obj2, boolean z, int i2);

    /**
     * This method has the same parameters as the i(int, Object, Object) overloads that return
     * double and float. Only the suffix separates them, so callers must name i_70 to get an Object
     * back.
     */
    public static native Object i_70(int i, Object obj, Object obj2);

    public static native Object i(int i, Object obj, Object obj2, char c);

    public static native Object i(int i, Object obj, Object obj2, double d, double d2, Object obj3, Object obj4, Object obj5, Object obj6);

    public static native Object i(int i, Object obj, Object obj2, double d, long j);

    public static native Object i_71(int i, Object obj, Object obj2, float f);

    public static native Object i(int i, Object obj, Object obj2, float f, Object obj3);

    public static native Object i_72(int i, Object obj, Object obj2, int i2);

    public static native Object i_73(int i, Object obj, Object obj2, int i2, int i3);

    public static native Object i(int i, Object obj, Object obj2, int i2, int i3, int i4);

    public static native Object i_74(int i, Object obj, Object obj2, int i2, int i3, Object obj3);

    public static native Object i_75(int i, Object obj, Object obj2, int i2, int i3, Object obj3, int i4);

    public static native Object i(int i, Object obj, Object obj2, int i2, int i3, Object obj3, Object obj4);

    public static native Object i(int i, Object obj, Object obj2, int i2, int i3, boolean z, int i4);

    public static native Object i(int i, Object obj, Object obj2, int i2, int i3, boolean z, Object obj3, Object obj4, Object obj5, Object obj6);

    public static native Object i(int i, Object obj, Object obj2, int i2, Object obj3);

    public static native Object i(int i, Object obj, Object obj2, int i2, Object obj3, int i3);

    public static native Object i(int i, Object obj, Object obj2, int i2, Object obj3, Object obj4);

    public static native Object i(int i, Object obj, Object obj2, int i2, Object obj3, Object obj4, Object obj5, Object obj6);

    public static native Object i(int i, Object obj, Object obj2, int i2, boolean z);

    public static native Object i(int i, Object obj, Object obj2, int i2, boolean z, float f, float f2, Object obj3, int i3);

    public static native Object i(int i, Object obj, Object obj2, int i2, boolean z, Object obj3, int i3);

    public static native Object i(int i, Object obj, Object obj2, int i2, boolean z, Object obj3, Object obj4, int i3);

    public static native Object i(int i, Object obj, Object obj2, int i2, boolean z, boolean z2, Object obj3, Object obj4, int i3);

    public static native Object i_76(int i, Object obj, Object obj2, long j);

    public static native Object i_77(int i, Object obj, Object obj2, long j, int i2);

    public static native Object i(int i, Object obj, Object obj2, long j, long j2);

    public static native Object i(int i, Object obj, Object obj2, long j, long j2, int i2);

    public static native Object i(int i, Object obj, Object obj2, long j, long j2, Object obj3);

    public static native Object i(int i, Object obj, Object obj2, long j, Object obj3);

    public static native Object i(int i, Object obj, Object obj2, long j, Object obj3, long j2);

    public static native Object i(int i, Object obj, Object obj2, long j, Object obj3, Object obj4);

    public static native Object i(int i, Object obj, Object obj2, long j, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7);

    public static native Object i_78(int i, Object obj, Object obj2, Object obj3);

    /**
 * Every member is a static native entry point whose body lives in a native library. This class
 * loads no library itself, so that library must already be loaded, through System.loadLibrary or
 * an equivalent, before the first call; otherwise the call throws UnsatisfiedLinkError. The native
 * side binds each method by its name and full parameter descriptor. Renaming a method, reordering
 * its parameters or changing any parameter type therefore breaks that binding, even while Java
 * callers still compile.
 */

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

    // Native dispatch entry points that take an integer code followed by arguments
    // of various types and return an object, a short, or nothing.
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

    /**
 * Holds only static native declarations and no fields, so it keeps no state of its own and every
 * call goes straight through JNI. A call throws UnsatisfiedLinkError if no loaded native library
 * supplies a matching implementation, so that library has to be loaded before the first call
 * reaches any of these methods.
 */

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

    /**
 * Native overloads that hand calls, picked by method id, to the native layer.
 */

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

    // Native dispatch overloads; their implementations live in native code.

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

    /**
 * Native method declarations; the implementations live in the app's native library.
 */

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
