// Stand-in for the InMobi ad SDK: plain placeholder, no network.
package com.inmobi.monetization;

public enum IMErrorCode {
	NO_FILL, NETWORK_ERROR
}
