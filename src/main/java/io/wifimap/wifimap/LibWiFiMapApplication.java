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
}
