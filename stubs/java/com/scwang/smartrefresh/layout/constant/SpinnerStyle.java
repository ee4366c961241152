// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.constant.SpinnerStyle): how
// a header moves while pulled; Translate moves it down with the content.
package com.scwang.smartrefresh.layout.constant;

/**
 * Only Translate here, unlike the library's enum, which also has Scale, FixedBehind, FixedFront
 * and MatchLayout.
 */
public enum SpinnerStyle {
    Translate
}
