package com.raltatia.datacollection;

import com.raltatia.datacollection.stetho.FakeStethoHelper;
import com.raltatia.datacollection.stetho.StethoHelper;

public final class BuildConfig {
    public static final Integer sdkVersion = 45;
    public static final StethoHelper stethoHelper = new FakeStethoHelper();
}
