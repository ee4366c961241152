// Stand-in for the JD Kepler SDK's task handle (see KeplerApiManager); the link is already handed on.
package com.kepler.jd.sdk.bean;

public class KelperTask {
}
