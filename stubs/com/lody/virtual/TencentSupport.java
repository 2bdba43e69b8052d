/*
 * Stand-in for com.lody.virtual.TencentSupport of the virtual app host (not on Maven Central):
 * the Tencent apps that the host treats specially.
 */
package com.lody.virtual;

import java.util.Arrays;
import java.util.List;

public class TencentSupport {
    /** Apps that start without the script service. */
    public static final List<String> TENCENT_APP = Arrays.asList("com.tencent.mm", "com.tencent.mobileqq");
    /** Apps whose data is kept when they are repaired. */
    public static final List<String> TENCENT_APP1 = Arrays.asList("com.tencent.mm", "com.tencent.mobileqq");
}
