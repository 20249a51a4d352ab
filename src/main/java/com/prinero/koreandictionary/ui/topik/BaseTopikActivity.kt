package com.prinero.koreandictionary.ui.topik

import com.prinero.koreandictionary.base.BaseAppActivity

/**
 * Base of the TOPIK screens' host activity. It adds nothing to BaseAppActivity (EventBus and
 * trackEvent), and leaves initView to the subclass as a plain function.
 */
abstract class BaseTopikActivity : BaseAppActivity()
