/*
 * Adds nothing to BaseViewModel, so all its behaviour comes from that base class.
 */
package com.simple.music.application.ui.main.viewmodel;

import com.simple.music.application.base.BaseViewModel;

public class MainViewModel extends BaseViewModel {
}
