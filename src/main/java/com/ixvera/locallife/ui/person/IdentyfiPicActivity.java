package com.ixvera.locallife.ui.person;

/**
 * 实名认证（EatimateAmountActivity 用这个名字打开）
 */
public class IdentyfiPicActivity extends IdentifyActivity {
}
