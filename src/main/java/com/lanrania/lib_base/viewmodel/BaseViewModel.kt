/*
 * Empty common parent for view models, the type MVVMBaseFragment requires.
 */
package com.lanrania.lib_base.viewmodel

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
