package com.wy.ui;

/**
 * 基础的Acitivity
 *
 */
public interface IBaseActivity extends IActivity {

}
