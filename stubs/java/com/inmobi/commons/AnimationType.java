// Stand-in for the InMobi ad SDK: plain placeholder, no network.
package com.inmobi.commons;

public enum AnimationType {
	ROTATE_HORIZONTAL_AXIS
}
