/*
 * Empty class whose only role is to carry the BindingBuildInfo annotation.
 */
package com.dramezo.stickynotepad;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
