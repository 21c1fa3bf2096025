// Stand-in for the Amazon ad SDK: plain placeholder, no network.
package com.amazon.device.ads;

public interface Ad {
}
