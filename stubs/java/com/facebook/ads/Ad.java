// Stand-in for the Facebook ad SDK: plain placeholder, no network.
package com.facebook.ads;

public interface Ad {
}
