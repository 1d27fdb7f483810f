/*
 * Holds three rendering modes, and OooO0O0 turns a mode plus an SDK level, a software-requirement
 * flag and a complexity value into a yes-or-no answer.
 */
package com.airbnb.lottie;

public enum RenderMode
{
    AUTOMATIC, 
    HARDWARE, 
    SOFTWARE;
    
    public boolean OooO0O0(final int sdkInt, final boolean requiresSoftware, final int complexity) {
        switch (this) {
            case SOFTWARE: {
                return true;
            }
            // True for SDK below 28 with requiresSoftware set, for complexity above 4, or for SDK
            // 25 or lower; for example SDK 27, no requirement and complexity 3 gives false.
            case AUTOMATIC: {
                if (requiresSoftware && sdkInt < 28) {
                    return true;
                }
                if (complexity > 4) {
                    return true;
                }
                if (sdkInt <= 25) {
                    return true;
                }
                return false;
            }
            default: {
                return false;
            }
        }
    }
}
