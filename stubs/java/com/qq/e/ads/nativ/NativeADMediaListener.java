// Stand-in for the GDT ad SDK's video event listener (com.qq.e.ads.nativ.NativeADMediaListener).
package com.qq.e.ads.nativ;

public interface NativeADMediaListener {
}
