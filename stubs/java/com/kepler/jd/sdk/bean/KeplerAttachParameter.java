// Stand-in for the JD Kepler SDK's extra parameters (see KeplerApiManager); none are set.
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
