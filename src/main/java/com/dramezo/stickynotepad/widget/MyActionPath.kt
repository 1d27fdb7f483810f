package com.dramezo.stickynotepad.widget

import android.graphics.Path

/** One stroke of the drawing pad; each finished stroke is a key of DrawingPad's path maps. */
class MyActionPath : Path()
